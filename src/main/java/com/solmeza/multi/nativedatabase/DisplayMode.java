/*
 * Holds a display mode as an int keyed by a long dId, with public fields and matching accessors.
 * The no-argument constructor leaves both fields at 0.
 */
package com.solmeza.multi.nativedatabase;

/**
 * entity mapped to table "DISPLAY_MODE".
 */
public class DisplayMode {

    public long dId;
    public int mode;

    public DisplayMode() {
    }

    public DisplayMode(long dId) {
        this.dId = dId;
    }

    public DisplayMode(long dId, int mode) {
        this.dId = dId;
        this.mode = mode;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

	@Override
	public String toString() {
		// Produces, for example, DisplayMode [dId=3, mode=1] for dId 3 and mode 1.
		return "DisplayMode [dId=" + dId + ", mode=" + mode + "]";
	}
    

}
