package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 手环睡眠圆环：进度是睡眠分钟数，中间写页面给的文字（如 “7小时30分”）
 */
public class SleepRingProgressBar extends RingProgressBar {
    private String mProgressTxt = "";

    public SleepRingProgressBar(Context context) {
        super(context);
    }

    public SleepRingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressTxt(String progressTxt) {
        mProgressTxt = progressTxt;
        postInvalidate();
    }

    @Override
    protected String getCenterText() {
        return mProgressTxt;
    }
}
