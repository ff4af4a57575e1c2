/*
 * Stand-in for com.wg.util.MyMarkerView: a chart MarkerView from a layout. No chart is drawn, so no
 * value is ever highlighted, and the dates of the x values and the unit have nothing to label.
 */
package com.wg.util;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

public class MyMarkerView extends MarkerView {
    public MyMarkerView(Context context, int layoutResource, String[] xDates, String unit) {
        super(context, layoutResource);
    }
}
