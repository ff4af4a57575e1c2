package com.privilio.loveingrechingdoor.view.shapelinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 带填充面积的折线图（近七天的数据）：点连成线，线下涂成浅色，
 * 每个点上写数值、下面写标签
 */
public class ShapeLineChart extends View {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLinePath = new Path();
    private final Path mAreaPath = new Path();
    private final float mDensity;
    private List<LineChartData> mData = new ArrayList<>();

    public ShapeLineChart(Context context) {
        this(context, null);
    }

    public ShapeLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mLinePaint.setColor(Color.parseColor("#4fc1e9"));
        mAreaPaint.setColor(Color.parseColor("#554fc1e9"));
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<LineChartData> data) {
        mData = new ArrayList<>(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mData.size();
        if (count == 0) {
            return;
        }
        float textHeight = mTextPaint.getTextSize();
        float left = 20 * mDensity;
        float right = getWidth() - 20 * mDensity;
        float top = textHeight * 2;
        float bottom = getHeight() - textHeight * 2;
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (LineChartData d : mData) {
            min = Math.min(min, d.getPoint());
            max = Math.max(max, d.getPoint());
        }
        // 纵轴从 0（或更小的最小值）到最大值
        min = Math.min(0, min);
        double range = max > min ? max - min : 1;
        float stepX = count > 1 ? (right - left) / (count - 1) : 0;
        DecimalFormat format = new DecimalFormat("0.#");

        mLinePath.reset();
        mAreaPath.reset();
        mAreaPath.moveTo(left, bottom);
        for (int i = 0; i < count; i++) {
            LineChartData d = mData.get(i);
            float x = count > 1 ? left + stepX * i : (left + right) / 2;
            float y = (float) (bottom - (bottom - top) * (d.getPoint() - min) / range);
            if (i == 0) {
                mLinePath.moveTo(x, y);
            } else {
                mLinePath.lineTo(x, y);
            }
            mAreaPath.lineTo(x, y);
            canvas.drawText(format.format(d.getPoint()), x, y - textHeight / 2, mTextPaint);
            if (d.getItem() != null) {
                canvas.drawText(d.getItem(), x, bottom + textHeight * 1.5f, mTextPaint);
            }
        }
        mAreaPath.lineTo(count > 1 ? right : (left + right) / 2, bottom);
        mAreaPath.close();
        canvas.drawPath(mAreaPath, mAreaPaint);
        canvas.drawPath(mLinePath, mLinePaint);
        canvas.drawLine(left, bottom, right, bottom, mTextPaint);
    }
}
