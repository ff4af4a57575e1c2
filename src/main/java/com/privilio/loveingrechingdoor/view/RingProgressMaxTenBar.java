package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 最大值为 10 的圆环进度条（血糖值）
 */
public class RingProgressMaxTenBar extends RingProgressBar {

    public RingProgressMaxTenBar(Context context) {
        this(context, null);
    }

    public RingProgressMaxTenBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(10);
    }
}
