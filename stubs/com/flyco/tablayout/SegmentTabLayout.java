/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout.SegmentTabLayout): a row of text tabs, one per
 * title, see TabStrip.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabStrip {
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        clearTabs();
        for (String title : titles) {
            addTab(title, 0, 0);
        }
    }
}
