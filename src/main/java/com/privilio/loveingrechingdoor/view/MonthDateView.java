package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 月历（见 KCalendar）
 */
public class MonthDateView extends KCalendar {

    public MonthDateView(Context context) {
        super(context);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
