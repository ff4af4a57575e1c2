/*
 * Plain holder for two ints, rate and ledSelect, reachable both as public fields and through
 * getters and setters; toString prints both values.
 */
package com.solmeza.multi.nativedatabase;

public class HrSensorParam {
    public int rate;
    public int ledSelect;

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getLedSelect() {
        return ledSelect;
    }

    public void setLedSelect(int ledSelect) {
        this.ledSelect = ledSelect;
    }

    @Override
    public String toString() {
        return "HrSensorParam [rate=" + rate + ", ledSelect=" + ledSelect + "]";
    }

}
