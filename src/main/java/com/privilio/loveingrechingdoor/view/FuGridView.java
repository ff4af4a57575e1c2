package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 显示全部行的 GridView（见 FullGridView）
 */
public class FuGridView extends FullGridView {

    /**
     * Adds nothing to FullGridView; only the name differs.
     */
    public FuGridView(Context context) {
        super(context);
    }

    public FuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
