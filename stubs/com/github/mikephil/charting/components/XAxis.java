/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.components.XAxis): a chart's x-axis
 * settings, which act on nothing: no chart is drawn.
 */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setSpaceBetweenLabels(int characters) {
    }
}
