/*
 * Pairs a long dId with a boolean onOff. The constructors set neither field, dId only, or both,
 * and any field not passed keeps the Java default of 0 or false.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table MUSIC_ONOFF.
 */
public class MusicOnoff {

    private long dId;
    private boolean onOff;

    public MusicOnoff() {
    }

    public MusicOnoff(long dId) {
        this.dId = dId;
    }

    public MusicOnoff(long dId, boolean onOff) {
        this.dId = dId;
        this.onOff = onOff;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    @Override
    public String toString() {
        return "MusicOnoff [dId=" + dId + ", onOff=" + onOff + "]";
    }

}
