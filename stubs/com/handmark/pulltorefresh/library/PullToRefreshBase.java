/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase): a
 * refreshable view under a loading layout. Pulling the view down while it is at its top (or up
 * while it is at its end, as the Mode allows) shows the loading layout and calls the refresh
 * listener; onRefreshComplete hides it again. No pull animation.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    final T mRefreshableView;
    private final LoadingLayout mLoadingLayout;
    private final PullDetector mPullDetector;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;

    PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPullDetector = new PullDetector(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mLoadingLayout = new LoadingLayout(context);
        addRefreshableView(mRefreshableView, mLoadingLayout);
    }

    abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Places the loading layout above the refreshable view, which takes the rest of the height. */
    void addRefreshableView(T refreshableView, LoadingLayout loadingLayout) {
        addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public LoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayout;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** A layout here cannot set the mode, so a listener for both pulls gets both. */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mMode = Mode.BOTH;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mLoadingLayout.setVisibility(GONE);
    }

    private void refresh(boolean fromStart) {
        // With no listener a pull does nothing here; the library still shows its refreshing state.
        if (mRefreshing || (mOnRefreshListener == null && mOnRefreshListener2 == null)) {
            return;
        }
        mRefreshing = true;
        mLoadingLayout.setVisibility(VISIBLE);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (fromStart) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        } else {
            mOnRefreshListener2.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handlePull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handlePull(ev);
        return true;
    }

    private boolean handlePull(MotionEvent ev) {
        int pull = mPullDetector.onTouchEvent(ev, mRefreshableView, mMode != Mode.PULL_FROM_END, mMode != Mode.PULL_FROM_START);
        // Refresh starts once a pull passes the touch slop; the library waits until the pull
        // passes its threshold and is released.
        if (pull != PullDetector.NONE) {
            refresh(pull == PullDetector.PULL_DOWN);
        }
        return mPullDetector.isPulled();
    }
}
