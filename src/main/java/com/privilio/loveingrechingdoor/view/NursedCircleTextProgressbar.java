package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 护理后的水分进度圈，和护理前（CircleTextProgressbar）用不同的颜色
 */
public class NursedCircleTextProgressbar extends CircleTextProgressbar {

    public NursedCircleTextProgressbar(Context context) {
        this(context, null);
    }

    public NursedCircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgressColor(Color.parseColor("#ff8a65"));
    }
}
