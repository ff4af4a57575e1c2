package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 手环步数圆环：最大值是目标步数，中间写整数步数
 */
public class WatchRingProgressBar extends RingProgressBar {

    public WatchRingProgressBar(Context context) {
        super(context);
    }

    public WatchRingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getCenterText() {
        return String.valueOf((long) getProgress());
    }
}
