/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting.components.ComponentBase): what an
 * axis or legend shares, whether it is shown and its text colour. No chart is drawn, so these
 * settings have nothing to act on.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
