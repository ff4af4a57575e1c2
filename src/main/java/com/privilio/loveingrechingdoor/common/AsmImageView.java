package com.privilio.loveingrechingdoor.common;

import android.content.Context;
import android.util.AttributeSet;

import com.privilio.loveingrechingdoor.view.CircleImageViewsss;

/**
 * 头像图片，画成圆形
 */
public class AsmImageView extends CircleImageViewsss {

    public AsmImageView(Context context) {
        super(context);
    }

    public AsmImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
