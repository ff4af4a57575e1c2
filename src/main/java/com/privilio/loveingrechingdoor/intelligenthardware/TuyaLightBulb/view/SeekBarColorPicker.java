package com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * 横条取色器：色条从左到右是色相 0～360 度的全彩色，拖动滑块选颜色，
 * 把选中的颜色和它的网页写法（"#rrggbb"）回调给页面
 */
public class SeekBarColorPicker extends View {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();
    private final float mThumbRadius;
    /** 滑块位置 0～1 */
    private float mFraction;
    private SeekBarColorPickerChangeListener mListener;

    public SeekBarColorPicker(Context context) {
        this(context, null);
    }

    public SeekBarColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = 10 * getResources().getDisplayMetrics().density;
        mThumbPaint.setStyle(Paint.Style.STROKE);
        mThumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mThumbPaint.setColor(Color.WHITE);
    }

    public void setSeekBarColorPickerChangeListener(SeekBarColorPickerChangeListener listener) {
        mListener = listener;
    }

    private static int colorAt(float fraction) {
        return Color.HSVToColor(new float[]{360 * fraction, 1, 1});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float barHeight = mThumbRadius;
        mBarRect.set(mThumbRadius, (h - barHeight) / 2, w - mThumbRadius, (h + barHeight) / 2);
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = colorAt(i / 6f);
        }
        mBarPaint.setShader(new LinearGradient(mBarRect.left, 0, mBarRect.right, 0, colors, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mBarRect, mBarRect.height() / 2, mBarRect.height() / 2, mBarPaint);
        canvas.drawCircle(mBarRect.left + mBarRect.width() * mFraction, getHeight() / 2f, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = mBarRect.width();
                mFraction = width > 0 ? Math.max(0, Math.min(1, (event.getX() - mBarRect.left) / width)) : 0;
                invalidate();
                if (mListener != null) {
                    int color = colorAt(mFraction);
                    mListener.onProgressChange(this, color, String.format(Locale.US, "#%06x", color & 0xffffff));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface SeekBarColorPickerChangeListener {
        /**
         * @param color   选中的颜色
         * @param htmlRgb 颜色的网页写法 "#rrggbb"
         */
        void onProgressChange(SeekBarColorPicker seekBarColorPicker, int color, String htmlRgb);
    }
}
