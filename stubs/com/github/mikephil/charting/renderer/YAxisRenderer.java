/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.renderer.YAxisRenderer): holds the
 * left y-axis line paint and the value range computed for the axis; it draws no labels.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

public class YAxisRenderer {
    private final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mAxisMinimum;
    private float mAxisMaximum;

    public Paint getPaintAxisLine() {
        return mAxisLinePaint;
    }

    public void computeAxis(float yMin, float yMax) {
        mAxisMinimum = Math.min(yMin, yMax);
        mAxisMaximum = Math.max(yMin, yMax);
    }

    /** The stand-in renders no chart, so no labels are drawn. */
    public void renderAxisLabels(Canvas canvas) {
    }
}
