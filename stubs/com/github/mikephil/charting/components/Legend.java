/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.components.Legend): a chart's
 * legend settings.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        CIRCLE
    }

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private LegendForm mForm;
    private LegendPosition mPosition;
    private float mFormSize;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }
}
