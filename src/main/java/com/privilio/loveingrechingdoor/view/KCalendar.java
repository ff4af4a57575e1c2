package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 月历：一行星期，六行七列日期（从星期日开始，前后补上邻月的日期）。
 * 日期一律是 "yyyy-MM-dd"；可给某天涂底色、给某些天加标记，点某天时回调行、列和日期。
 */
public class KCalendar extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mCellHeight;
    private final Map<String, Integer> mBgColors = new HashMap<>();
    private final Set<String> mMarks = new HashSet<>();
    private int mYear;
    /** 1～12 */
    private int mMonth;
    private OnCalendarClickListener mClickListener;
    private OnCalendarDateChangedListener mDateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCellHeight = 40 * density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
    }

    public int getCalendarYear() {
        return mYear;
    }

    public int getCalendarMonth() {
        return mMonth;
    }

    /**
     * 显示某年某月（month 为 1～12）
     */
    public void showCalendar(int year, int month) {
        mYear = year;
        mMonth = month;
        invalidate();
        if (mDateChangedListener != null) {
            mDateChangedListener.onCalendarDateChanged(year, month);
        }
    }

    public void lastMonth() {
        if (mMonth == 1) {
            showCalendar(mYear - 1, 12);
        } else {
            showCalendar(mYear, mMonth - 1);
        }
    }

    public void nextMonth() {
        if (mMonth == 12) {
            showCalendar(mYear + 1, 1);
        } else {
            showCalendar(mYear, mMonth + 1);
        }
    }

    /**
     * 给某天涂底色
     *
     * @param colorRes 颜色资源 id
     */
    public void setCalendarDayBgColor(String date, int colorRes) {
        mBgColors.put(date, getResources().getColor(colorRes));
        invalidate();
    }

    public void removeAllBgColor() {
        mBgColors.clear();
        invalidate();
    }

    /**
     * 给这些天加标记（日期下面一个小圆点）
     *
     * @param id 标记样式，只有默认的圆点（0）
     */
    public void addMarks(List<String> dates, int id) {
        mMarks.addAll(dates);
        invalidate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        mDateChangedListener = listener;
    }

    /**
     * 第 row 行第 col 列格子里的日期
     */
    private Calendar dayAt(int row, int col) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(mYear, mMonth - 1, 1);
        day.add(Calendar.DAY_OF_MONTH, row * 7 + col - (day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        return day;
    }

    private static String format(Calendar day) {
        return String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (mCellHeight * (ROWS + 1)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float textOffset = -(mTextPaint.descent() + mTextPaint.ascent()) / 2;
        mTextPaint.setColor(Color.GRAY);
        for (int col = 0; col < 7; col++) {
            canvas.drawText(WEEK[col], cellWidth * (col + 0.5f), mCellHeight / 2 + textOffset, mTextPaint);
        }
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 7; col++) {
                Calendar day = dayAt(row, col);
                String date = format(day);
                float cx = cellWidth * (col + 0.5f);
                float cy = mCellHeight * (row + 1.5f);
                Integer bg = mBgColors.get(date);
                if (bg != null) {
                    mFillPaint.setColor(bg);
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, mCellHeight) / 2 - 2, mFillPaint);
                }
                boolean inMonth = day.get(Calendar.MONTH) == mMonth - 1;
                mTextPaint.setColor(inMonth ? Color.parseColor("#333333") : Color.LTGRAY);
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy + textOffset, mTextPaint);
                if (mMarks.contains(date)) {
                    mFillPaint.setColor(Color.parseColor("#ff6a6a"));
                    canvas.drawCircle(cx, cy + mCellHeight / 3, mCellHeight / 16, mFillPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / mCellHeight) - 1;
            int col = (int) (event.getX() / (getWidth() / 7f));
            if (row >= 0 && row < ROWS && col >= 0 && col < 7 && mClickListener != null) {
                mClickListener.onCalendarClick(row, col, format(dayAt(row, col)));
            }
        }
        return true;
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
