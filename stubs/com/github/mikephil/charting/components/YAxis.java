/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.components.YAxis): a chart's y-axis
 * settings, which act on nothing: no chart is drawn.
 */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setStartAtZero(boolean startAtZero) {
    }
}
