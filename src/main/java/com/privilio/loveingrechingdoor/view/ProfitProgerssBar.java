package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 收益进度条（横向）
 */
public class ProfitProgerssBar extends ProgressBar {

    public ProfitProgerssBar(Context context) {
        this(context, null);
    }

    public ProfitProgerssBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
