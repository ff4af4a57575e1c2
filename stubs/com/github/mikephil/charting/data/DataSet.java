/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.data.DataSet): a labelled list of
 * entries; its colour and value-text settings act on nothing, as no chart is drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> mYVals;
    private final String mLabel;

    DataSet(List<T> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public void setColor(int color) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
