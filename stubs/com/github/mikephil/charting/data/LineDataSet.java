/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.data.LineDataSet): a line's
 * entries; its line and circle settings act on nothing, as no chart is drawn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
    }

    public void setCircleSize(float size) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleColorHole(int color) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
