package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 圆形水波进度：圆里的水面高度是 进度/最大值，水面是一道正弦波，
 * setWaveRun(true) 时波浪向前流动；中间写百分比
 */
public class CircleWaveProgress extends View {
    /** 每帧波浪前移的相位 */
    private static final float WAVE_STEP = 0.15f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCirclePath = new Path();
    private final Path mWavePath = new Path();
    private int mMax = 100;
    private float mProgress;
    private boolean mWaveRun;
    private float mPhase;

    public CircleWaveProgress(Context context) {
        this(context, null);
    }

    public CircleWaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 24 scaled pixels, so the text follows the user's font size setting.
        mTextPaint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * A max of 0 or less makes onDraw treat the level as 0.
     */
    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setWaveRun(boolean waveRun) {
        mWaveRun = waveRun;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half fits the circle inside the view; a 200×100 view gives radius 50.
        float radius = Math.min(cx, cy);
        mCirclePath.reset();
        mCirclePath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mCirclePath);
        mPaint.setColor(Color.parseColor("#cdeffb"));
        canvas.drawPaint(mPaint);

        // Clamped to 0..1: progress 30 of 100 gives 0.3, and 150 of 100 gives 1.
        float level = mMax > 0 ? Math.max(0, Math.min(1, mProgress / mMax)) : 0;
        // Bottom of the circle minus level × diameter; cy 50, radius 50, level 0.3 gives 100 − 30
        // = 70.
        float waterTop = cy + radius - 2 * radius * level;
        float amplitude = radius / 12;
        mWavePath.reset();
        mWavePath.moveTo(cx - radius, cy + radius);
        // One full sine period across the diameter, sampled every 2 px; the wave swings radius/12
        // above and below waterTop.
        for (float x = cx - radius; x <= cx + radius; x += 2) {
            double angle = 2 * Math.PI * (x - cx + radius) / (2 * radius) + mPhase;
            mWavePath.lineTo(x, waterTop + (float) (amplitude * Math.sin(angle)));
        }
        // The path closes along the bottom edge, and the clip trims its corners to the circle.
        mWavePath.lineTo(cx + radius, cy + radius);
        mWavePath.close();
        mPaint.setColor(Color.parseColor("#4fc1e9"));
        canvas.drawPath(mWavePath, mPaint);
        canvas.restore();

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shows the clamped level rather than the raw progress. Shifting by half of ascent +
        // descent centres the text vertically on cy.
        canvas.drawText(new DecimalFormat("0.0").format(level * 100) + "%", cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);

        // Each frame requests the next one, so setWaveRun(false) stops the wave after the current
        // frame.
        if (mWaveRun) {
            mPhase += WAVE_STEP;
            postInvalidateOnAnimation();
        }
    }
}
