/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.components.MarkerView): the view a
 * chart would show over a highlighted value, inflated from a layout. The stand-in chart highlights
 * nothing, so it is only kept.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }
}
