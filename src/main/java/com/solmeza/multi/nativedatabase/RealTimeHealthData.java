/*
 * Serializable holder for a dId and five int totals: steps, calories, distances, active time and
 * heart rate. The totals are public fields and also have getters and setters, while dId is private
 * and is set only through a constructor or setDId. Fields that are not set default to 0.
 */
package com.solmeza.multi.nativedatabase;

import java.io.Serializable;

public class RealTimeHealthData implements Serializable {
    /**
     * Fixed so that serialized copies stay compatible when the class is rebuilt; changing it makes
     * earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private long dId;
    public int totalStep;
    public int totalCalories;
    public int totalDistances;
    public int totalActiveTime;
    public int heartRate;

    public RealTimeHealthData() {
    }

    public RealTimeHealthData(long dId) {
        this.dId = dId;
    }

    /**
     * Each parameter is assigned to the field of the same name, in declaration order.
     */
    public RealTimeHealthData(long dId, int totalStep, int totalCalories, int totalDistances, int totalActiveTime,
            int heartRate) {
        this.dId = dId;
        this.totalStep = totalStep;
        this.totalCalories = totalCalories;
        this.totalDistances = totalDistances;
        this.totalActiveTime = totalActiveTime;
        this.heartRate = heartRate;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public int getTotalDistances() {
        return totalDistances;
    }

    public void setTotalDistances(int totalDistances) {
        this.totalDistances = totalDistances;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * Lists every field, dId included, for logging.
     */
    @Override
    public String toString() {
        return "RealTimeHealthData [dId=" + dId + ", totalStep=" + totalStep + ", totalCalories=" + totalCalories
                + ", totalDistances=" + totalDistances + ", totalActiveTime=" + totalActiveTime + ", heartRate="
                + heartRate + "]";
    }

}
