package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角为 10 的图片
 */
public class RoundImageViewTen extends XCRoundRectImageView {

    public RoundImageViewTen(Context context) {
        super(context);
    }

    public RoundImageViewTen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
