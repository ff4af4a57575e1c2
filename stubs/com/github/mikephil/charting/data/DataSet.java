/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.data.DataSet): a labelled list of
 * entries with the colour and value-text settings given to it.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> mYVals;
    private final String mLabel;
    private int mColor;
    private ValueFormatter mValueFormatter;
    private int mValueTextColor;
    private float mValueTextSize;
    private boolean mDrawValues = true;

    DataSet(List<T> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
