package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table ACTIVITY_DATA: 活动（运动交换）数据
 */
public class ActivityData {

    public long dId;// 设备id
    public long date;// 开始时间
    public String activityData;// SportData的json

    public ActivityData() {
    }

    public ActivityData(long dId, long date, String activityData) {
        this.dId = dId;
        this.date = date;
        this.activityData = activityData;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getActivityData() {
        return activityData;
    }

    public void setActivityData(String activityData) {
        this.activityData = activityData;
    }

}
