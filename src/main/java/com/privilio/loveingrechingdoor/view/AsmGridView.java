package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 显示全部行的 GridView（见 FullGridView）
 */
public class AsmGridView extends FullGridView {

    public AsmGridView(Context context) {
        super(context);
    }

    public AsmGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
