/*
 * Stand-in for HorizontalNavigationBar (com.liuyk.widget.HorizontalNavigationBar): a sideways
 * scrolling row of channels, one text per item (its title from getItemTitle, which the app's bar
 * gives), split by thin lines where asked. setCurrentChannelItem marks the current channel; a tap
 * on a channel makes it current and tells each OnHorizontalNavigationSelectListener.
 */
package com.liuyk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class HorizontalNavigationBar<T> extends HorizontalScrollView {
    public interface OnHorizontalNavigationSelectListener {
        void select(int index);
    }

    private static final int ITEM_PADDING = 24;

    private final LinearLayout mItemsLayout;
    private final List<OnHorizontalNavigationSelectListener> mListeners = new ArrayList<>();
    private final List<TextView> mItemViews = new ArrayList<>();
    private List<T> mItems = new ArrayList<>();
    private boolean mChannelSplit;

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** The text shown for an item. */
    protected abstract String getItemTitle(T item);

    public void setChannelSplit(boolean channelSplit) {
        mChannelSplit = channelSplit;
    }

    public void addOnHorizontalNavigationSelectListener(OnHorizontalNavigationSelectListener listener) {
        mListeners.add(listener);
    }

    public void setItems(List<T> items) {
        mItems = items;
        mItemsLayout.removeAllViews();
        mItemViews.clear();
        for (int i = 0; i < items.size(); i++) {
            if (mChannelSplit && i > 0) {
                View split = new View(getContext());
                split.setBackgroundColor(Color.LTGRAY);
                mItemsLayout.addView(split, new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            TextView itemView = new TextView(getContext());
            itemView.setText(getItemTitle(items.get(i)));
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(ITEM_PADDING, 0, ITEM_PADDING, 0);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentChannelItem(index);
                    for (OnHorizontalNavigationSelectListener listener : mListeners) {
                        listener.select(index);
                    }
                }
            });
            mItemsLayout.addView(itemView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mItemViews.add(itemView);
        }
    }

    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public void setCurrentChannelItem(int position) {
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setSelected(i == position);
        }
        if (position >= 0 && position < mItemViews.size()) {
            final View current = mItemViews.get(position);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
                }
            });
        }
    }
}
