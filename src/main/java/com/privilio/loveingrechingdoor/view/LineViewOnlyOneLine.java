package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只有一条折线的折线图（见 LineView）
 */
public class LineViewOnlyOneLine extends LineView {

    public LineViewOnlyOneLine(Context context) {
        super(context);
    }

    public LineViewOnlyOneLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
