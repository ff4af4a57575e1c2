/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.renderer.YAxisRenderer): holds the
 * left y-axis line paint; it draws no axis, so it computes no value range and draws no labels.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

public class YAxisRenderer {
    private final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint getPaintAxisLine() {
        return mAxisLinePaint;
    }

    /** No axis is drawn, so there is no range to work out. */
    public void computeAxis(float yMin, float yMax) {
    }

    /** The stand-in renders no chart, so no labels are drawn. */
    public void renderAxisLabels(Canvas canvas) {
    }
}
