/*
 * Stand-in for ProgressActivity (com.vlonjatg.progressactivity.ProgressFrameLayout): a frame whose
 * children are its content. showEmpty hides the content and shows an empty state (image, title
 * and description); showContent shows the content again.
 */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProgressFrameLayout extends FrameLayout {
    private LinearLayout mEmptyView;
    private ImageView mEmptyImage;
    private TextView mEmptyTitle;
    private TextView mEmptyDescription;

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        showContent(true);
    }

    public void showEmpty(int emptyImageDrawable, String emptyTextTitle, String emptyTextContent) {
        if (mEmptyView == null) {
            mEmptyView = new LinearLayout(getContext());
            mEmptyView.setOrientation(LinearLayout.VERTICAL);
            mEmptyView.setGravity(Gravity.CENTER);
            mEmptyImage = new ImageView(getContext());
            mEmptyTitle = new TextView(getContext());
            mEmptyDescription = new TextView(getContext());
            mEmptyView.addView(mEmptyImage);
            mEmptyView.addView(mEmptyTitle);
            mEmptyView.addView(mEmptyDescription);
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mEmptyImage.setImageResource(emptyImageDrawable);
        mEmptyTitle.setText(emptyTextTitle);
        mEmptyDescription.setText(emptyTextContent);
        showContent(false);
    }

    private void showContent(boolean content) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == mEmptyView) != content ? VISIBLE : GONE);
        }
    }
}
