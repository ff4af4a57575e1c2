/*
 * Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout.BGARefreshLayout): wraps one
 * content view. A pull down while the content is at its top begins refreshing (the delegate's
 * onBGARefreshLayoutBeginRefreshing, a header shows until endRefreshing); a pull up while it is
 * at its end asks the delegate to load more (a footer shows until endLoadingMore). No sticky
 * header drawing or animation.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BGARefreshLayout extends FrameLayout {
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return whether more is being loaded (then endLoadingMore ends it) */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int mTouchSlop;
    private BGARefreshLayoutDelegate mDelegate;
    private BGAStickinessRefreshViewHolder mRefreshViewHolder;
    private View mContentView;
    private TextView mRefreshHeaderView;
    private TextView mLoadingMoreView;
    private boolean mPullDownRefreshEnable = true;
    private boolean mIsShowLoadingMoreView = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    private boolean mPulled;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        mLoadingMoreView = new TextView(getContext());
        mLoadingMoreView.setGravity(Gravity.CENTER);
        mLoadingMoreView.setText("加载中...");
        mLoadingMoreView.setVisibility(GONE);
        addView(mLoadingMoreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGAStickinessRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        if (mRefreshHeaderView != null) {
            removeView(mRefreshHeaderView);
        }
        mRefreshHeaderView = refreshViewHolder.createRefreshHeaderView();
        mRefreshHeaderView.setVisibility(mRefreshing ? VISIBLE : GONE);
        addView(mRefreshHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        mPullDownRefreshEnable = pullDownRefreshEnable;
    }

    public void setIsShowLoadingMoreView(boolean isShowLoadingMoreView) {
        mIsShowLoadingMoreView = isShowLoadingMoreView;
    }

    /** What a pull down does: shows the header and has the delegate refresh. */
    public void beginRefreshing() {
        if (mRefreshing || mLoadingMore || mDelegate == null) {
            return;
        }
        mRefreshing = true;
        if (mRefreshHeaderView != null) {
            mRefreshHeaderView.setVisibility(VISIBLE);
        }
        mDelegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        mRefreshing = false;
        if (mRefreshHeaderView != null) {
            mRefreshHeaderView.setVisibility(GONE);
        }
    }

    private void beginLoadingMore() {
        if (mRefreshing || mLoadingMore || mDelegate == null
                || mRefreshViewHolder == null || !mRefreshViewHolder.isLoadingMoreEnabled()) {
            return;
        }
        mLoadingMore = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        if (mLoadingMore && mIsShowLoadingMoreView && mLoadingMoreView != null) {
            mLoadingMoreView.setVisibility(VISIBLE);
        }
    }

    public void endLoadingMore() {
        mLoadingMore = false;
        if (mLoadingMoreView != null) {
            mLoadingMoreView.setVisibility(GONE);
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

    /** Takes the touch once the content, already at its top (or end), is pulled further that way. */
    private boolean handlePull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mPulled && mContentView != null) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mPullDownRefreshEnable && !canScroll(mContentView, -1)) {
                mPulled = true;
                beginRefreshing();
            } else if (dy < -mTouchSlop && !canScroll(mContentView, 1)) {
                mPulled = true;
                beginLoadingMore();
            }
        }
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
