/*
 * Implements a pull-to-refresh list. A header row supplied by a subclass grows as the user drags
 * down while the first item is at the top, and its label and arrow switch between pull and release
 * prompts. onInterceptTouchEvent and onTouchEvent classify each gesture as horizontal or vertical
 * and resize the header, and onScroll drives the refresh-state changes. On release the header
 * either starts a refresh or slides shut, with SlidingAnimationTask publishing each shrinking step
 * to setHeaderHeight. init must run before setAdapter, and callers end a refresh through
 * onRefreshComplete or hideRefreshView.
 */
package com.lornera.elementlib.view.custom;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.OnRefreshListener;

public abstract class ElementListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Statuses for SlidingAnimationTask, chosen by target height: RELEASE_BACK and REFRESH_BACK
     * slide to zero and RELEASE_REFRESH slides to the full header height. They are a separate set
     * from the refresh states below, even where the values match.
     */
    private static final int RELEASE_BACK = 0;
    private static final int RELEASE_REFRESH = 1;
    private static final int REFRESH_BACK = 2;
    protected final String TAG = ElementListView.class.getSimpleName();

    /*** 记录列表滑动状态 */
    private int mCurrentScrollState;

    /*** 箭头动画 */
    private RotateAnimation mFlipAnimation;

    /*** 箭头动画 */
    private RotateAnimation mReverseFlipAnimation;

    /**
     * The caller's scroll listener. The list registers itself with the superclass and forwards
     * events here only while the adapter has items.
     */
    private OnScrollListener mOnScrollListener;

    /*** 刷新状态 */
    private int mRefreshState;

    private OnRefreshListener mOnRefreshListener;

    /*** 刷新区容器 */
    protected LinearLayout mRefreshViewContainer;
    /*** 刷新区布局 */
    protected LinearLayout mRefreshView;
    /*** 刷新区箭头 */
    protected ImageView mArrow;
    /*** 刷新区文字 */
    protected TextView mRefreshViewText;
    /*** 刷新区 */
    protected ProgressBar mRefreshViewProgress;

    /*** 刷新区高度 */
    private int mRefreshViewHeight;

    /*** 再松手就能刷新的状态 */
    private static final int RELEASE_TO_REFRESH = 3;
    /*** 正在刷新中 */
    private static final int REFRESHING = 4;
    /*** 下拉可以刷新状态 */
    private static final int PULL_TO_REFRESH = 2;
    /*** 准备开始刷新状态 */
    private static final int READY_TO_REFRESH = 1;
    /*** Y轴距离 */
    private float mY = 0;
    /**
     * 箭头ID
     */
    private int arrowId;
    /**
     * 拉取时标签ID
     */
    private int pullLabelId;
    /**
     * 释放时标签ID
     */
    private int releaseLabelId;
    /**
     * 刷新时标签ID
     */
    private int refreshingLabelId;

    /**
     * Set when a fling reaches the top, so later fling callbacks keep forcing the header to zero
     * even after the first item leaves view; cleared at the start of each touch event and when
     * scrolling goes idle.
     */
    private boolean mBounceHack;
    /**
     * True from ACTION_DOWN until the first move whose horizontal and vertical distances differ
     * decides the gesture's direction.
     */
    private boolean injudge = false;
    /**
     * True once a gesture is judged vertical; it is what onInterceptTouchEvent returns, and it
     * gates header resizing and release handling.
     */
    private boolean shouldMove = false;

    /**
     * Kept so that touch and scroll handling can check that the list has items; with a missing or
     * empty adapter no pulling happens.
     */
    private BaseAdapter adapter;

    public ElementListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void setHeaderView();

    /**
     * Order matters: setHeaderView must assign the container, inner layout, arrow, text and
     * progress views before they are added and measured. The measured height becomes the full
     * header height that separates pull from release. Any exception is logged, not thrown.
     */
    public void init(int arrowId, int pullLabelId, int releaseLabelId, int refreshingLabelId) {
        try {
            this.arrowId = arrowId;
            this.pullLabelId = pullLabelId;
            this.releaseLabelId = releaseLabelId;
            this.refreshingLabelId = refreshingLabelId;

            // Both arrow rotations pivot on the view centre, run 250 ms and keep their end angle,
            // so the arrow stays flipped until the reverse animation or clearAnimation.
            mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mFlipAnimation.setInterpolator(new LinearInterpolator());
            mFlipAnimation.setDuration(250);
            mFlipAnimation.setFillAfter(true);
            mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
            mReverseFlipAnimation.setDuration(250);
            mReverseFlipAnimation.setFillAfter(true);

            setHeaderView();

            mRefreshState = READY_TO_REFRESH;

            addHeaderView(mRefreshViewContainer);
            measureView(mRefreshViewContainer);
            mRefreshViewHeight = mRefreshViewContainer.getMeasuredHeight();

            // Registers this on the superclass directly, because the overridden
            // setOnScrollListener only stores the caller's listener.
            super.setOnScrollListener(this);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Collapses the header to zero and shows the pull label and the arrow; it relies on init
     * having created those views.
     */
    public void setAdapter(BaseAdapter adapter) {
        try {
            this.adapter = adapter;
            super.setAdapter(adapter);

            setHeaderHeight(0);
            mRefreshViewProgress.setVisibility(View.INVISIBLE);
            mRefreshViewText.setText(pullLabelId);
            mArrow.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Does not register with the superclass; the stored listener receives events forwarded from
     * onScroll and onScrollStateChanged.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    private float mLastMotionX = 0;
    private float mLastMotionY = 0;

    /**
     * Takes the gesture from child views only on the move that judges it vertical. Once no
     * judgement is pending, every event except ACTION_DOWN returns false at once.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean back = false;
        try {
            if (ev.getAction() != MotionEvent.ACTION_DOWN && !injudge) {
                return back;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i(TAG, "ACTION_DOWN");
                    injudge = true;
                    shouldMove = false;
                    mLastMotionX = ev.getX();
                    mLastMotionY = ev.getY();
                    // Resets the drag baseline and the recorded maximum header height for the new
                    // gesture.
                    mY = ev.getY();
                    mMoveHeight = -1;
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    Log.i(TAG, "ACTION_UP");
                    injudge = false;
                    shouldMove = false;
                    mLastMotionX = 0;
                    mLastMotionY = 0;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (injudge) {
                        Log.i(TAG, "ACTION_MOVE");
                        final float x = ev.getX();
                        final float y = ev.getY();
                        final int xDiff = (int) Math.abs(x - mLastMotionX);
                        final int yDiff = (int) Math.abs(y - mLastMotionY);
                        // A move with equal distances, e.g. dx 3 and dy 3, decides nothing and
                        // only moves the baseline, so the next move is compared from here.
                        if (xDiff > yDiff) {
                            // 横向移动禁止垂直移动
                            injudge = false;
                            shouldMove = false;
                            Log.i(TAG, "should not move");
                        } else if (yDiff > xDiff) {
                            injudge = false;
                            shouldMove = true;
                            Log.i(TAG, "should move");
                            mCurrentScrollState = SCROLL_STATE_TOUCH_SCROLL;
                        } else {
                            mLastMotionX = x;
                            mLastMotionY = y;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
        back = shouldMove;
        return back;
    }

    /**
     * 记录头部拉伸的最大高度
     */
    private int mMoveHeight = -1;

    /**
     * Handles drags only while the adapter has items. Direction is judged here too for gestures
     * the intercept did not settle, and a gesture judged horizontal still turns vertical on any
     * later move whose vertical distance is larger. Without items, the event goes to the
     * superclass only while a judgement is pending or the gesture is vertical.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean back = false;
        try {
            // Cleared on every touch event, so fling collapsing from an earlier gesture stops once
            // the user touches again.
            mBounceHack = false;

            if (adapter != null && adapter.getCount() > 0) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Log.i(TAG, "ACTION_MOVE");
                    final float x = event.getX();
                    final float y = event.getY();
                    final int xDiff = (int) Math.abs(x - mLastMotionX);
                    final int yDiff = (int) Math.abs(y - mLastMotionY);

                    if (injudge) {
                        injudge = false;

                        if (xDiff > yDiff) {
                            // 横向移动禁止垂直移动
                            shouldMove = false;
                            Log.i(TAG, "should not move");
                        } else if (yDiff > xDiff) {
                            shouldMove = true;
                            Log.i(TAG, "should move");
                            mCurrentScrollState = SCROLL_STATE_TOUCH_SCROLL;
                        }
                    } else if (!shouldMove) {
                        if (yDiff > xDiff) {
                            shouldMove = true;
                            Log.i(TAG, "should not continue gesture");
                            mCurrentScrollState = SCROLL_STATE_TOUCH_SCROLL;
                        }
                    }

                    mLastMotionX = x;
                    mLastMotionY = y;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i(TAG, "onTouchEvent ACTION_DOWN");
                        mY = event.getY();
                        mMoveHeight = -1;
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "onTouchEvent ACTION_UP");

                        // Restores the scroll bar and scrolling cache that dragging switched off.
                        if (!isVerticalScrollBarEnabled()) {
                            setVerticalScrollBarEnabled(true);
                        }
                        if (!isScrollingCacheEnabled()) {
                            setScrollingCacheEnabled(true);
                        }
                        // Past the full header height, with the release state already set by
                        // onScroll, releasing starts a refresh. At or below that height the header
                        // slides back to zero. A taller header without the release state is left
                        // as it is here.
                        if (shouldMove && getFirstVisiblePosition() == 0 && mRefreshState != REFRESHING) {
                            if (mRefreshViewContainer.getHeight() > mRefreshViewHeight
                                    && mRefreshState == RELEASE_TO_REFRESH) {
                                startToRefresh();
                            } else {
                                if (mRefreshViewContainer.getHeight() <= mRefreshViewHeight) {
                                    startSlidingAnimation(RELEASE_BACK, mRefreshViewContainer.getHeight());
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.i(TAG, "onTouchEvent ACTION_MOVE x: " + event.getX() + " y: " + event.getY());

                        // Each move adds the finger's travel divided by 2.5 to the header height:
                        // a 50 px move down grows it by 20 px, and a 25 px move up shrinks it by
                        // 10. Resizing is skipped while a slide runs or a refresh is active.
                        if (shouldMove && getFirstVisiblePosition() == 0 && mRefreshState != REFRESHING
                                && !mInAnimation) {
                            if (isVerticalScrollBarEnabled()) {
                                setVerticalScrollBarEnabled(false);
                            }

                            if (isScrollingCacheEnabled()) {
                                setScrollingCacheEnabled(false);
                            }

                            setHeaderHeight(mRefreshViewContainer.getHeight() + (int) ((event.getY() - mY) / 2.5));
                        }
                        // The baseline moves on every move, even when the header was not resized,
                        // so a later pull starts from the current finger position.
                        mY = event.getY();
                        break;
                }

                // With items, cancel and release always return the superclass's result, bypassing
                // the judgement check below.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    return super.onTouchEvent(event);
                }
            }

            back = injudge || shouldMove ? super.onTouchEvent(event) : false;
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }

        return back;
    }

    // 修改头高度
    private void setHeaderHeight(int headHeight) {
        // Sets the container to headHeight and shifts the inner layout up by the rest. With a full
        // height of 80 and headHeight 30, the top margin is -50, so only the inner layout's bottom
        // 30 px show. A height of zero or less hides the inner layout.
        try {
            Log.i(TAG, " show headHeight:" + headHeight);

            // Tracks the largest height reached in this gesture; each new gesture resets it to -1.
            mMoveHeight = mMoveHeight > headHeight ? mMoveHeight : headHeight;

            if (headHeight > 0) {
                if (mRefreshView.getVisibility() != View.VISIBLE) {
                    mRefreshView.setVisibility(View.VISIBLE);
                }
            } else {
                mRefreshView.setVisibility(View.GONE);
            }

            // 更改listView头View高度
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mRefreshViewContainer.getLayoutParams();
            if (lp == null) {
                lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.height = headHeight;
            mRefreshViewContainer.setLayoutParams(lp);

            // 更改对应LinearLayout位置
            LinearLayout.LayoutParams headerLp = (LinearLayout.LayoutParams) mRefreshView.getLayoutParams();
            if (headerLp == null) {
                headerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            headerLp.topMargin = -mRefreshViewHeight + headHeight;
            mRefreshView.setLayoutParams(headerLp);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    // 重置头
    private void resetHeader() {
        // Does nothing if the header is already in the ready state, so scrolling away from the top
        // does not reset it again each time. It also restores the arrow image that
        // prepareForRefresh cleared.
        try {
            if (mRefreshState != READY_TO_REFRESH) {
                mRefreshState = READY_TO_REFRESH;

                mRefreshViewProgress.setVisibility(View.INVISIBLE);
                mRefreshViewText.setText(pullLabelId);
                mArrow.setImageResource(arrowId);
                mArrow.clearAnimation();
                mArrow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Height is measured unconstrained unless the layout params give a positive height, so the
     * result is the header's natural height.
     */
    private void measureView(View child) {
        try {
            ViewGroup.LayoutParams p = child.getLayoutParams();
            if (p == null) {
                p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
            int lpHeight = p.height;
            int childHeightSpec;
            if (lpHeight > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            if (adapter != null && adapter.getCount() > 0) {
                Log.i(TAG, "mCurrentScrollState: " + mCurrentScrollState + " -- mRefreshState: " + mRefreshState);

                if (mCurrentScrollState == SCROLL_STATE_TOUCH_SCROLL && mRefreshState != REFRESHING) {
                    if (firstVisibleItem == 0) {
                        mArrow.setVisibility(View.VISIBLE);
                        if (mRefreshViewContainer.getHeight() > mRefreshViewHeight && mRefreshState != RELEASE_TO_REFRESH) {
                            mRefreshViewText.setText(releaseLabelId);
                            mArrow.clearAnimation();
                            mArrow.startAnimation(mFlipAnimation);
                            mRefreshState = RELEASE_TO_REFRESH;
                        } else if (mRefreshViewContainer.getHeight() <= mRefreshViewHeight && mRefreshState != PULL_TO_REFRESH) {
                            mRefreshViewText.setText(pullLabelId);
                            if (mRefreshState != READY_TO_REFRESH) {
                                mArrow.clearAnimation();
                                mArrow.startAnimation(mReverseFlipAnimation);
                            }
                            mRefreshState = PULL_TO_REFRESH;
                        }
                    } else {
                        mArrow.setVisibility(View.INVISIBLE);
                        resetHeader();
                    }
                } else if (mCurrentScrollState == SCROLL_STATE_FLING && firstVisibleItem == 0
                        && mRefreshState != REFRESHING) {
                    setHeaderHeight(0);
                    mBounceHack = true;
                } else if (mBounceHack && mCurrentScrollState == SCROLL_STATE_FLING) {
                    setHeaderHeight(0);
                }

                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        try {
            Log.i(TAG, "onScrollStateChanged scrollState: " + scrollState);

            if (adapter != null && adapter.getCount() > 0) {
                mCurrentScrollState = scrollState;

                if (mCurrentScrollState == SCROLL_STATE_IDLE) {
                    mBounceHack = false;
                }

                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Guards against starting twice. prepareForRefresh runs before the listener is called, so the
     * header already shows the progress state when loading begins.
     */
    public void startToRefresh() {
        try {
            if (mRefreshState != REFRESHING) {
                mRefreshState = REFRESHING;
                prepareForRefresh();
                onRefresh();
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    public void prepareForRefresh() {
        try {
            // Slides from the current height to the full header height, where the refreshing label
            // and progress bar stay until onRefreshComplete or hideRefreshView.
            startSlidingAnimation(RELEASE_REFRESH, mRefreshViewContainer.getHeight());
            mArrow.setVisibility(View.INVISIBLE);
            mArrow.setImageDrawable(null);
            mRefreshViewProgress.setVisibility(View.VISIBLE);
            mRefreshViewText.setText(refreshingLabelId);
            mRefreshState = REFRESHING;
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Public and overridable; by default it only calls the refresh listener when one is set.
     */
    public void onRefresh() {
        Log.d(TAG, "onRefresh");

        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * Acts only while the inner header is visible. The header is cut to zero and reset at once,
     * then a slide from full height to zero runs, and that slide's end marks the adapter's data
     * invalid.
     */
    public void onRefreshComplete() {
        try {
            if (mRefreshView.getVisibility() == View.VISIBLE) {
                Log.d(TAG, "onRefreshComplete");

                setHeaderHeight(0);
                resetHeader();

                mInAnimation = true;
                startSlidingAnimation(REFRESH_BACK, mRefreshViewHeight);
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Collapses the header without animation and clears the animation flag, so dragging can resize
     * the header again.
     */
    public void hideRefreshView() {
        try {
            if (mRefreshView.getVisibility() == View.VISIBLE) {
                setHeaderHeight(0);
                resetHeader();

                mInAnimation = false;

                if (!isVerticalScrollBarEnabled()) {
                    setVerticalScrollBarEnabled(true);
                }
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Set while a slide runs; dragging does not resize the header during that time.
     */
    private boolean mInAnimation = false;

    private void startSlidingAnimation(int status, int headHeight) {
        new SlidingAnimationTask(status, headHeight).execute();
    }

    /**
     * Steps are computed on a background thread, and each published value is applied on the UI
     * thread through setHeaderHeight.
     */
    private class SlidingAnimationTask extends AsyncTask<String, Integer, String> {

        int status;
        int headHeight;

        public SlidingAnimationTask(int status, int headHeight) {
            this.status = status;
            this.headHeight = headHeight;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Blocks drag resizing and hides the scroll bar for the length of the slide.
            mInAnimation = true;

            if (isVerticalScrollBarEnabled()) {
                setVerticalScrollBarEnabled(false);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                int limit = 0;
                switch (status) {
                    case RELEASE_BACK:
                        limit = 0;
                        break;

                    case RELEASE_REFRESH:
                        limit = mRefreshViewHeight;
                        break;

                    case REFRESH_BACK:
                        limit = 0;
                        break;
                }

                // Each step removes a quarter of the remaining distance, at least 1, and the final
                // value is clamped to the limit. From 100 to 0 the heights are 75, 57, 43, 33, 25,
                // 19, 15, 12, 9, 7, 6, then 1 less each step down to 0. Starting at or below the
                // limit, the first step already meets it and only the limit is published: from 0
                // to a full height of 80, the step is -20 and 80 is published at once.
                while (true) {
                    int mStep = (headHeight - limit) / 4;
                    mStep = mStep != 0 ? mStep : 1;

                    headHeight -= mStep;
                    if (headHeight <= limit) {
                        publishProgress(limit);
                        break;
                    } else {
                        publishProgress(headHeight);
                    }
                }
            } catch (Exception e) {
                LogTool.e(TAG, e);
            }
            
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            setHeaderHeight(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                super.onPostExecute(result);
                mInAnimation = false;
                if (!isVerticalScrollBarEnabled()) {
                    setVerticalScrollBarEnabled(true);
                }
                // Only the slide that follows a finished refresh tells the adapter's observers
                // that its data is no longer valid.
                if (status == REFRESH_BACK && adapter != null) {
                    adapter.notifyDataSetInvalidated();
                }
            } catch (Exception e) {
                LogTool.e(TAG, e);
            }
        }
    }
}
