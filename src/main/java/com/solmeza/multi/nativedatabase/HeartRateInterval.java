package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table HEART_RATE_INTERVAL: 心率区间
 */
public class HeartRateInterval {

    public long dId;
    public int maxValue;// 最大心率
    public int limintThreshold;
    public int aerobicThreshold;
    public int burnFatThreshold;

    public HeartRateInterval() {
    }

    public HeartRateInterval(long dId, int maxValue, int limintThreshold, int aerobicThreshold, int burnFatThreshold) {
        this.dId = dId;
        this.maxValue = maxValue;
        this.limintThreshold = limintThreshold;
        this.aerobicThreshold = aerobicThreshold;
        this.burnFatThreshold = burnFatThreshold;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getLimintThreshold() {
        return limintThreshold;
    }

    public void setLimintThreshold(int limintThreshold) {
        this.limintThreshold = limintThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

}
