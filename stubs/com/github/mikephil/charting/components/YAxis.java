/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.components.YAxis): a chart's y-axis
 * settings.
 */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition mPosition;
    private boolean mStartAtZero = true;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }
}
