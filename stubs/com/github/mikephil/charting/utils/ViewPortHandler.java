/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.utils.ViewPortHandler): the chart
 * area a ValueFormatter is told of; the stand-in draws no chart, so it holds nothing.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
