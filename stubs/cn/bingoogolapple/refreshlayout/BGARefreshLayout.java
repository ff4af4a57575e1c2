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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullDetector;

public class BGARefreshLayout extends FrameLayout {
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return whether more is being loaded (then endLoadingMore ends it) */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final PullDetector mPullDetector;
    private BGARefreshLayoutDelegate mDelegate;
    private BGAStickinessRefreshViewHolder mRefreshViewHolder;
    private View mContentView;
    private TextView mRefreshHeaderView;
    private TextView mLoadingMoreView;
    private boolean mPullDownRefreshEnable = true;
    private boolean mIsShowLoadingMoreView = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDetector = new PullDetector(context);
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

    private boolean handlePull(MotionEvent ev) {
        int pull = mPullDetector.onTouchEvent(ev, mContentView, mPullDownRefreshEnable, true);
        if (pull == PullDetector.PULL_DOWN) {
            beginRefreshing();
        } else if (pull == PullDetector.PULL_UP) {
            beginLoadingMore();
        }
        return mPullDetector.isPulled();
    }
}
