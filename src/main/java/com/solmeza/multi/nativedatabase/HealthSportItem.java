package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table HEALTH_SPORT_ITEM: 运动详情（每15分钟一条）
 */
public class HealthSportItem {

    public long sportDataId;
    public boolean isUpload;
    public int stepCount;
    public int calory;
    public int distance;
    public int activeTime;
    public Date date;

    public HealthSportItem() {
    }

    public HealthSportItem(long sportDataId, boolean isUpload, int stepCount, int calory, int distance, int activeTime, Date date) {
        this.sportDataId = sportDataId;
        this.isUpload = isUpload;
        this.stepCount = stepCount;
        this.calory = calory;
        this.distance = distance;
        this.activeTime = activeTime;
        this.date = date;
    }

    public long getSportDataId() {
        return sportDataId;
    }

    public void setSportDataId(long sportDataId) {
        this.sportDataId = sportDataId;
    }

    public boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getCalory() {
        return calory;
    }

    public void setCalory(int calory) {
        this.calory = calory;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "HealthSportItem [sportDataId=" + sportDataId + ", isUpload=" + isUpload + ", stepCount=" + stepCount + ", calory=" + calory + ", distance=" + distance + ", activeTime=" + activeTime + ", date=" + date + "]";
    }

}
