package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table HEALTH_SLEEP: 睡眠天数据
 */
public class healthSleep {

    public long dId;
    public boolean isUpload;
    public long sleepDataId;
    public int year;
    public int month;
    public int day;
    public int sleepEndedTimeH;// 结束时间--小时
    public int sleepEndedTimeM;// 结束时间--分钟
    public int totalSleepMinutes;// 总睡眠时间
    public int lightSleepCount;// 浅睡次数
    public int deepSleepCount;// 深睡次数
    public int awakeCount;// 清醒次数
    public int lightSleepMinutes;// 浅睡时长
    public int deepSleepMinutes;// 深睡时长
    public Date date;

    public healthSleep() {
    }

    public healthSleep(long dId, boolean isUpload, long sleepDataId, int year, int month, int day, int sleepEndedTimeH, int sleepEndedTimeM, int totalSleepMinutes, int lightSleepCount, int deepSleepCount, int awakeCount, int lightSleepMinutes, int deepSleepMinutes, Date date) {
        this.dId = dId;
        this.isUpload = isUpload;
        this.sleepDataId = sleepDataId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.sleepEndedTimeH = sleepEndedTimeH;
        this.sleepEndedTimeM = sleepEndedTimeM;
        this.totalSleepMinutes = totalSleepMinutes;
        this.lightSleepCount = lightSleepCount;
        this.deepSleepCount = deepSleepCount;
        this.awakeCount = awakeCount;
        this.lightSleepMinutes = lightSleepMinutes;
        this.deepSleepMinutes = deepSleepMinutes;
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

    public long getSleepDataId() {
        return sleepDataId;
    }

    public void setSleepDataId(long sleepDataId) {
        this.sleepDataId = sleepDataId;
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

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "healthSleep [dId=" + dId + ", isUpload=" + isUpload + ", sleepDataId=" + sleepDataId + ", year=" + year + ", month=" + month + ", day=" + day + ", sleepEndedTimeH=" + sleepEndedTimeH + ", sleepEndedTimeM=" + sleepEndedTimeM + ", totalSleepMinutes=" + totalSleepMinutes + ", lightSleepCount=" + lightSleepCount + ", deepSleepCount=" + deepSleepCount + ", awakeCount=" + awakeCount + ", lightSleepMinutes=" + lightSleepMinutes + ", deepSleepMinutes=" + deepSleepMinutes + ", date=" + date + "]";
    }

}
