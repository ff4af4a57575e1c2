/*
 * Stand-in for com.wg.util.MyMarkerView: a chart MarkerView from a layout that keeps the dates of
 * the x values and the unit it would show a highlighted value with.
 */
package com.wg.util;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

public class MyMarkerView extends MarkerView {
    private final String[] mXDates;
    private final String mUnit;

    public MyMarkerView(Context context, int layoutResource, String[] xDates, String unit) {
        super(context, layoutResource);
        mXDates = xDates;
        mUnit = unit;
    }
}
