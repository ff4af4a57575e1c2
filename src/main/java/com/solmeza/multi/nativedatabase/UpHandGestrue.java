/*
 * Holds, for one dId, a boolean onOff flag and an integer showSecond, with getters, setters and a
 * toString. UpHandGestrueDao stores onOff as 1 or 0.
 */
package com.solmeza.multi.nativedatabase;

public class UpHandGestrue {
    public long dId;
    public boolean onOff;	//1;0
    public int showSecond;
    
    /**
     * Leaves dId at 0, onOff false and showSecond 0.
     */
    public UpHandGestrue() {}
    
    /**
     * Sets only the key, so the flag starts false and showSecond starts at 0.
     */
    public UpHandGestrue(long dId) {
        this.dId = dId;
    }
    
    
    public UpHandGestrue(long dId, boolean onOff, int showSecond) {
        this.dId = dId;
        this.onOff = onOff;
        this.showSecond = showSecond;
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
    
    public int getShowSecond() {
        return showSecond;
    }
    
    public void setShowSecond(int showSecond) {
        this.showSecond = showSecond;
    }

    @Override
    public String toString() {
        return "UpHandGestrue [" +
                "dId=" + dId +
                ", onOff=" + onOff +
                ", showSecond=" + showSecond +
                "]";
    }
}
