package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 折线图：两组数据（如护理前、护理后的水分）各画一条折线，
 * 横轴写标签，纵轴按 dataFactor 分格
 */
public class LineView extends View {
    private static final int[] LINE_COLORS = {Color.parseColor("#4fc1e9"), Color.parseColor("#ff8a65")};

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float[][] mData = new float[0][];
    private String[] mLables = new String[0];
    private String mxTitle = "";
    private String myTitle = "";
    private int mDataFactor = 10;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStrokeWidth(2 * mDensity);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(float[] data, float[] data2) {
        mData = new float[][]{data, data2};
        invalidate();
    }

    public void setLables(String[] lables) {
        mLables = lables;
        invalidate();
    }

    public void setxTitle(String xTitle) {
        mxTitle = xTitle;
        invalidate();
    }

    public void setyTitle(String yTitle) {
        myTitle = yTitle;
        invalidate();
    }

    /**
     * 纵轴每一格的数值
     */
    public void setDataFactor(int dataFactor) {
        mDataFactor = dataFactor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = mTextPaint.getTextSize();
        float left = 30 * mDensity;
        float top = textHeight * 2;
        float right = getWidth() - 10 * mDensity;
        float bottom = getHeight() - textHeight * 2;
        int count = mLables.length;
        float max = 0;
        for (float[] line : mData) {
            count = Math.max(count, line.length);
            for (float value : line) {
                max = Math.max(max, value);
            }
        }
        int factor = Math.max(1, mDataFactor);
        int steps = Math.max(1, (int) Math.ceil(max / factor));
        float yMax = steps * factor;

        // 纵轴刻度与横向格线
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mLinePaint.setColor(Color.LTGRAY);
        for (int i = 0; i <= steps; i++) {
            float y = bottom - (bottom - top) * i / steps;
            canvas.drawLine(left, y, right, y, mLinePaint);
            canvas.drawText(String.valueOf(i * factor), left - 4 * mDensity, y + textHeight / 3, mTextPaint);
        }
        canvas.drawText(myTitle, left, textHeight, mTextPaint);
        canvas.drawText(mxTitle, right, getHeight() - 2, mTextPaint);

        float stepX = count > 1 ? (right - left) / (count - 1) : 0;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mLables.length; i++) {
            canvas.drawText(mLables[i], left + stepX * i, bottom + textHeight * 1.2f, mTextPaint);
        }
        for (int l = 0; l < mData.length; l++) {
            mLinePaint.setColor(LINE_COLORS[l]);
            float[] line = mData[l];
            for (int i = 0; i < line.length; i++) {
                float x = left + stepX * i;
                float y = bottom - (bottom - top) * line[i] / yMax;
                canvas.drawCircle(x, y, 3 * mDensity, mLinePaint);
                if (i > 0) {
                    canvas.drawLine(left + stepX * (i - 1), bottom - (bottom - top) * line[i - 1] / yMax, x, y, mLinePaint);
                }
            }
        }
    }
}
