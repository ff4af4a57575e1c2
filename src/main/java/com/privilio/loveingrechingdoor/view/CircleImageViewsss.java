package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）：按内切圆裁剪
 */
public class CircleImageViewsss extends XCRoundRectImageView {

    public CircleImageViewsss(Context context) {
        super(context);
    }

    public CircleImageViewsss(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getCornerRadius(float width, float height) {
        return Math.min(width, height) / 2;
    }
}
