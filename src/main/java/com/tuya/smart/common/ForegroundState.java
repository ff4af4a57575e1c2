/*
 * Immutable holder of one foreground flag, set at construction and read through isForeground.
 */
package com.tuya.smart.common;

public class ForegroundState {
    private final boolean foreground;

    public ForegroundState(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
