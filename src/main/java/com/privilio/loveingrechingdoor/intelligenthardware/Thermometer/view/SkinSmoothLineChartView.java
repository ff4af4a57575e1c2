package com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 平滑曲线图（近七次的体温、血糖）：各节点用曲线连起来，可涂曲线下的面积；
 * 点一个节点就选中它，选中的节点上方显示标签图片和数值，节点下方写横轴文字
 */
public class SkinSmoothLineChartView extends View {
    /** 当前选中的节点 */
    public int mSelectedNode = -1;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;
    private List<Float> mValues = new ArrayList<>();
    private List<String> mLabels = new ArrayList<>();
    private float[] mNodeX = new float[0];
    private float[] mNodeY = new float[0];
    private boolean mCustomBorder;
    private boolean mShowTag;
    private boolean mDrawArea;
    private Drawable mTagDrawable;
    private int mLineColor = Color.parseColor("#4fc1e9");
    private int mCircleColor = Color.parseColor("#4fc1e9");
    private int mInnerCircleColor = Color.WHITE;
    private int mNodeStyle;
    private float mTextOffset;
    private int mMinY = 0;
    private int mMaxY = 100;

    public SkinSmoothLineChartView(Context context) {
        this(context, null);
    }

    public SkinSmoothLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.GRAY);
        setTextSize(10);
        setTextOffset(4);
    }

    /**
     * true：图自己在上下留出标签和横轴文字的位置；false：只用控件的 padding
     */
    public void setCustomBorder(boolean customBorder) {
        mCustomBorder = customBorder;
    }

    public void setTagDrawable(int resId) {
        mTagDrawable = getResources().getDrawable(resId);
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    /**
     * 文字大小（sp）
     */
    public void setTextSize(int sp) {
        mTextPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 标签和节点之间的距离（dp）
     */
    public void setTextOffset(int dp) {
        mTextOffset = dp * mDensity;
    }

    public void setMinY(int minY) {
        mMinY = minY;
    }

    public void setMaxY(int maxY) {
        mMaxY = maxY;
    }

    public void enableShowTag(boolean showTag) {
        mShowTag = showTag;
    }

    public void enableDrawArea(boolean drawArea) {
        mDrawArea = drawArea;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setInnerCircleColor(int color) {
        mInnerCircleColor = color;
    }

    /**
     * 0：实心圆点；1：空心圆点（外圈 circleColor，里面 innerCircleColor）
     */
    public void setNodeStyle(int nodeStyle) {
        mNodeStyle = nodeStyle;
    }

    /**
     * @param values 各节点的数值
     * @param labels 各节点下方的横轴文字
     */
    public void setData(List<Float> values, List<String> labels) {
        mValues = new ArrayList<>(values);
        mLabels = new ArrayList<>(labels);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mValues.size();
        if (count == 0) {
            return;
        }
        float radius = 4 * mDensity;
        float textHeight = mTextPaint.getTextSize();
        float top = getPaddingTop() + radius;
        float bottom = getHeight() - getPaddingBottom() - radius;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        if (mCustomBorder) {
            top += textHeight * 2 + mTextOffset;
            bottom -= textHeight * 1.5f;
            left += textHeight;
            right -= textHeight;
        }
        float range = mMaxY > mMinY ? mMaxY - mMinY : 1;
        mNodeX = new float[count];
        mNodeY = new float[count];
        for (int i = 0; i < count; i++) {
            mNodeX[i] = count > 1 ? left + (right - left) * i / (count - 1) : (left + right) / 2;
            mNodeY[i] = bottom - (bottom - top) * (mValues.get(i) - mMinY) / range;
        }

        // 相邻节点之间用三次贝塞尔曲线连接，控制点取两点横向的中点
        mPath.reset();
        mPath.moveTo(mNodeX[0], mNodeY[0]);
        for (int i = 1; i < count; i++) {
            float midX = (mNodeX[i - 1] + mNodeX[i]) / 2;
            mPath.cubicTo(midX, mNodeY[i - 1], midX, mNodeY[i], mNodeX[i], mNodeY[i]);
        }
        if (mDrawArea) {
            Path area = new Path(mPath);
            area.lineTo(mNodeX[count - 1], bottom);
            area.lineTo(mNodeX[0], bottom);
            area.close();
            mFillPaint.setColor(mLineColor);
            mFillPaint.setAlpha(60);
            canvas.drawPath(area, mFillPaint);
        }
        mLinePaint.setColor(mLineColor);
        canvas.drawPath(mPath, mLinePaint);

        for (int i = 0; i < count; i++) {
            boolean selected = i == mSelectedNode;
            float r = selected ? radius * 1.5f : radius;
            mFillPaint.setColor(mCircleColor);
            canvas.drawCircle(mNodeX[i], mNodeY[i], r, mFillPaint);
            if (mNodeStyle == 1) {
                mFillPaint.setColor(mInnerCircleColor);
                canvas.drawCircle(mNodeX[i], mNodeY[i], r / 2, mFillPaint);
            }
            if (i < mLabels.size()) {
                canvas.drawText(mLabels.get(i), mNodeX[i], bottom + radius + textHeight * 1.2f, mTextPaint);
            }
            if (selected && mShowTag) {
                drawTag(canvas, mNodeX[i], mNodeY[i] - r - mTextOffset, String.valueOf(mValues.get(i)));
            }
        }
    }

    /**
     * 在 (x, bottom) 上方画标签：标签图片上写数值
     */
    private void drawTag(Canvas canvas, float x, float bottom, String text) {
        float textWidth = mTextPaint.measureText(text);
        float textHeight = mTextPaint.getTextSize();
        float halfWidth = textWidth / 2 + textHeight / 2;
        float top = bottom - textHeight * 2;
        if (mTagDrawable != null) {
            mTagDrawable.setBounds((int) (x - halfWidth), (int) top, (int) (x + halfWidth), (int) bottom);
            mTagDrawable.draw(canvas);
        }
        canvas.drawText(text, x, (top + bottom) / 2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mNodeX.length > 0) {
            int nearest = 0;
            for (int i = 1; i < mNodeX.length; i++) {
                if (Math.abs(mNodeX[i] - event.getX()) < Math.abs(mNodeX[nearest] - event.getX())) {
                    nearest = i;
                }
            }
            mSelectedNode = nearest;
            invalidate();
        }
        return true;
    }
}
