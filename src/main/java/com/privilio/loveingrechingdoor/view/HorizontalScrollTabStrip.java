package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动的标签栏
 */
public class HorizontalScrollTabStrip extends HorizontalScrollView {

    public HorizontalScrollTabStrip(Context context) {
        super(context);
    }

    public HorizontalScrollTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 选中的标签改变时，指示线移到该标签
     */
    public interface TagChangeListener {
        void changeLine(int position, boolean anim);
    }
}
