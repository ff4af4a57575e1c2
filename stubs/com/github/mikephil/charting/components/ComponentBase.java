/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.components.ComponentBase): what an
 * axis or legend shares, whether it is shown and its text colour.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean mEnabled = true;
    private int mTextColor;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
