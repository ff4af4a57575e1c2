package com.solmeza.multi.entity;

/**
 * Pairs two int readings, tempValue and normalValue. Both must be given at construction, since
 * there is no no-argument constructor, and setters can change them afterwards. toString labels the
 * object EarlyWarning.
 */
public class EarlyWarn {

    private int tempValue;
    private int normalValue;

    public EarlyWarn(int tempValue, int normalValue) {
        this.tempValue = tempValue;
        this.normalValue = normalValue;
    }

    public int getTempValue() {
        return tempValue;
    }

    public void setTempValue(int tempValue) {
        this.tempValue = tempValue;
    }

    public int getNormalValue() {
        return normalValue;
    }

    public void setNormalValue(int normalValue) {
        this.normalValue = normalValue;
    }

    @Override
    public String toString() {
        return "EarlyWarning{" +
                "tempValue=" + tempValue +
                ", normalValue=" + normalValue +
                '}';
    }
}
