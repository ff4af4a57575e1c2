/*
 * Stand-in for Android-PullToRefresh (the loading layout and its proxy): the plain text shown
 * while a PullToRefresh view refreshes, with the last-updated label under it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class LoadingLayout extends TextView {
    private CharSequence mLastUpdatedLabel;

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        showLabel();
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdatedLabel = label;
        showLabel();
    }

    private void showLabel() {
        setText(TextUtils.isEmpty(mLastUpdatedLabel) ? "正在刷新..." : "正在刷新...\n" + mLastUpdatedLabel);
    }
}
