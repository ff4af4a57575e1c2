/*
 * Stand-in for AndroidPicker (cn.addapp.pickers.common.LineConfig): the colour, alpha and width
 * ratio of a picker's divider lines, kept for the picker.
 */
package cn.addapp.pickers.common;

public class LineConfig {
    private int mColor;
    private int mAlpha;
    private float mRatio;

    public void setColor(int color) {
        mColor = color;
    }

    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }
}
