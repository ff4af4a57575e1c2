/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.data.ChartData): the x labels and
 * the data sets a chart shows.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<String> mXVals;
    private final List<T> mDataSets;

    ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    /** Removes all data sets. */
    public void clearValues() {
        mDataSets.clear();
    }
}
