/*
 * Stand-in for FlycoTabLayout: the row of tabs that CommonTabLayout and SegmentTabLayout share.
 * Each tab is a text (with an icon above it where one is given); tapping a tab makes it the
 * current one (selected) and tells the OnTabSelectListener. No indicator or animation.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

abstract class TabStrip extends LinearLayout {
    private final List<int[]> mIcons = new ArrayList<>();
    private int mCurrentTab;
    private int mIconMargin;
    private OnTabSelectListener mListener;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    void clearTabs() {
        removeAllViews();
        mIcons.clear();
        mCurrentTab = 0;
    }

    void addTab(String title, int selectedIcon, int unselectedIcon) {
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        mIcons.add(new int[]{selectedIcon, unselectedIcon});
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        updateTabs();
    }

    void setIconMarginPx(int margin) {
        mIconMargin = margin;
        updateTabs();
    }

    private void selectTab(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        mCurrentTab = position;
        updateTabs();
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, mIcons.get(i)[selected ? 0 : 1], 0, 0);
            tab.setCompoundDrawablePadding(mIconMargin);
        }
    }
}
