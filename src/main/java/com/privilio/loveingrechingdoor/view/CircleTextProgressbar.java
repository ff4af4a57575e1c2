package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 中间是文字、外面一圈是进度（0～100）的圆形进度条
 */
public class CircleTextProgressbar extends TextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mRingWidth;
    private int mProgressColor = Color.parseColor("#4fc1e9");
    private float mProgress;
    private ProgressType mProgressType = ProgressType.COUNT;
    private int mListenerWhat;
    private OnCountdownProgressListener mProgressListener;

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingWidth = 4 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        setGravity(Gravity.CENTER);
    }

    protected void setProgressColor(int color) {
        mProgressColor = color;
    }

    public void setProgressType(ProgressType progressType) {
        mProgressType = progressType;
        invalidate();
    }

    /**
     * 倒计时走进度时的回调，what 用来区分是哪个进度条；直接 setProgress 时不回调
     */
    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        mListenerWhat = what;
        mProgressListener = listener;
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mRingWidth / 2;
        mArcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawOval(mArcRect, mPaint);
        mPaint.setColor(mProgressColor);
        // COUNT：从顶端顺时针画出已完成的部分
        canvas.drawArc(mArcRect, -90, 360 * mProgress / 100, false, mPaint);
        super.onDraw(canvas);
    }

    public enum ProgressType {
        /** 进度从 0 往上数 */
        COUNT
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, float progress);
    }
}
