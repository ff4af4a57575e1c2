/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout.CommonTabLayout): a row of tabs made from
 * CustomTabEntity items (title and selected/unselected icon), see TabStrip.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        clearTabs();
        for (CustomTabEntity entity : tabEntities) {
            addTab(entity.getTabTitle(), entity.getTabSelectedIcon(), entity.getTabUnselectedIcon());
        }
    }

    /** The space between a tab's icon and its title, in dp. */
    public void setIconMargin(float iconMargin) {
        setIconMarginPx((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconMargin,
                getResources().getDisplayMetrics()));
    }
}
