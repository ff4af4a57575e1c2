/*
 * Stand-in for AndroidPicker (cn.addapp.pickers.common.LineConfig): the colour, alpha and width
 * ratio of a picker's divider lines. The stand-in picker draws no lines, so they act on nothing.
 */
package cn.addapp.pickers.common;

public class LineConfig {
    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }

    public void setRatio(float ratio) {
    }
}
