package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 圆环进度条：灰色底环上按 进度/最大值 画出彩色圆弧，中间写进度值。
 * setProgress 可在子线程里调用（用 postInvalidate 重画）。
 */
public class RingProgressBar extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mRingWidth;
    private int mRingColor = Color.parseColor("#e5e5e5");
    private int mRingProgressColor = Color.parseColor("#4fc1e9");
    private int mMax = 100;
    private volatile double mProgress;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingWidth = 10 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRingProgressColor(int color) {
        mRingProgressColor = color;
        postInvalidate();
    }

    public void setMax(int max) {
        mMax = max;
        postInvalidate();
    }

    /**
     * 中间文字的大小（像素）
     */
    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
        postInvalidate();
    }

    public void setProgress(double progress) {
        mProgress = progress;
        postInvalidate();
    }

    protected double getProgress() {
        return mProgress;
    }

    /**
     * 圆环中间的文字：保留一位小数的进度值
     */
    protected String getCenterText() {
        return new DecimalFormat("0.0").format(mProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size + mRingWidth) / 2;
        float top = (getHeight() - size + mRingWidth) / 2;
        mArcRect.set(left, top, left + size - mRingWidth, top + size - mRingWidth);
        mRingPaint.setColor(mRingColor);
        canvas.drawOval(mArcRect, mRingPaint);
        if (mMax > 0) {
            mRingPaint.setColor(mRingProgressColor);
            // 超过最大值时画满一圈
            float sweep = (float) (360 * Math.max(0, Math.min(mMax, mProgress)) / mMax);
            canvas.drawArc(mArcRect, -90, sweep, false, mRingPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(getCenterText(), mArcRect.centerX(), mArcRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
