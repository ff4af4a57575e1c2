/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.components.Legend): a chart's
 * legend settings, which act on nothing: no chart is drawn.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        CIRCLE
    }

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    public void setForm(LegendForm form) {
    }

    public void setPosition(LegendPosition position) {
    }

    public void setFormSize(float size) {
    }
}
