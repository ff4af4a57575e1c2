/*
 * Stand-in helper shared by the pull-to-refresh stand-ins (PullToRefreshBase here and
 * cn.bingoogolapple.refreshlayout.BGARefreshLayout): tells from a layout's touch events when its
 * content, already at its top (or end), is pulled further that way.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PullDetector {
    public static final int NONE = 0;
    public static final int PULL_DOWN = 1;
    public static final int PULL_UP = 2;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mPulled;

    public PullDetector(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** @return PULL_DOWN or PULL_UP the first time in a gesture that the content is pulled so, else NONE */
    public int onTouchEvent(MotionEvent ev, View content, boolean pullDownAllowed, boolean pullUpAllowed) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mPulled && content != null) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && pullDownAllowed && !canScroll(content, -1)) {
                mPulled = true;
                return PULL_DOWN;
            }
            if (dy < -mTouchSlop && pullUpAllowed && !canScroll(content, 1)) {
                mPulled = true;
                return PULL_UP;
            }
        }
        return NONE;
    }

    /** Whether the current gesture is a pull (the layout then keeps the touch). */
    public boolean isPulled() {
        return mPulled;
    }

    /** Whether the view, or a scrolling view inside it, can still scroll up (-1) or down (1). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
