package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table HEALTH_BLOOD_PRESSED: 血压天数据
 */
public class HealthBloodPressed {

    public long dId;
    public boolean isUpload;
    public long bloodPressedDataId;
    public int year;
    public int month;
    public int day;
    public int max_bp;// 最大
    public int minute_offset;
    public int sleep_avg_bp;// 平均
    public Date date;

    public HealthBloodPressed() {
    }

    public HealthBloodPressed(long dId, boolean isUpload, long bloodPressedDataId, int year, int month, int day, int max_bp, int minute_offset, int sleep_avg_bp, Date date) {
        this.dId = dId;
        this.isUpload = isUpload;
        this.bloodPressedDataId = bloodPressedDataId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.max_bp = max_bp;
        this.minute_offset = minute_offset;
        this.sleep_avg_bp = sleep_avg_bp;
        this.date = date;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public long getBloodPressedDataId() {
        return bloodPressedDataId;
    }

    public void setBloodPressedDataId(long bloodPressedDataId) {
        this.bloodPressedDataId = bloodPressedDataId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMax_bp() {
        return max_bp;
    }

    public void setMax_bp(int max_bp) {
        this.max_bp = max_bp;
    }

    public int getMinute_offset() {
        return minute_offset;
    }

    public void setMinute_offset(int minute_offset) {
        this.minute_offset = minute_offset;
    }

    public int getSleep_avg_bp() {
        return sleep_avg_bp;
    }

    public void setSleep_avg_bp(int sleep_avg_bp) {
        this.sleep_avg_bp = sleep_avg_bp;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "HealthBloodPressed [dId=" + dId + ", isUpload=" + isUpload + ", bloodPressedDataId=" + bloodPressedDataId + ", year=" + year + ", month=" + month + ", day=" + day + ", max_bp=" + max_bp + ", minute_offset=" + minute_offset + ", sleep_avg_bp=" + sleep_avg_bp + ", date=" + date + "]";
    }

}
