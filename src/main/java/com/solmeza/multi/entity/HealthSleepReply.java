/*
 * Carries one night's sleep summary as parsed fields. These are the date as day, month and year,
 * counts and minutes of deep and light sleep, an awake count, a total, the end time split into
 * hour and minute, and a list of detail items. The twelve-argument constructor and the setters
 * copy values in without checks. So totalSleepMinutes is not computed here from the deep and light
 * minutes and can differ from their sum. The class is Serializable and, unlike the other health
 * replies, types its list as ArrayList.
 */
package com.solmeza.multi.entity;

import com.solmeza.multi.nativedatabase.healthSleepItem;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthSleepReply  implements Serializable {

    //接收解析的字段
    private int awakeCount; //睡眠中有次数清醒
    private int day; //日
    private int deepSleepCount;//深睡次数
    private int deepSleepMinutes;//深睡时长
    /**
     * Declared as ArrayList, so the constructor and setter accept only that class, not any List.
     */
    private ArrayList<healthSleepItem> items;//睡眠详情
    private int lightSleepCount;//浅睡次数
    private int lightSleepMinutes;//浅睡时长
    private int month;//月
    /**
     * Hour and minute are kept in two fields: an end at 7:30 is stored as 7 and 30. Nothing checks
     * that the hour is 0 to 23 or the minute 0 to 59.
     */
    private int sleepEndedTimeH;//结束时间--小时
    private int sleepEndedTimeM;//结束时间--分钟
    /**
     * Stored as passed: with 120 deep and 200 light minutes it holds 320 only if the caller
     * supplies 320.
     */
    private int totalSleepMinutes;//总睡眠时间
    private int year;//年

    /**
     * Leaves all ints at 0 and items null.
     */
    public HealthSleepReply() {
    }

    /**
     * 睡眠对象
     * @param awakeCount    睡眠中有次数清醒
     * @param day   日
     * @param deepSleepCount    深睡次数
     * @param deepSleepMinutes  深睡时长
     * @param items 睡眠详情
     * @param lightSleepCount   浅睡次数
     * @param lightSleepMinutes 浅睡时长
     * @param month 月
     * @param sleepEndedTimeH   结束时间--小时
     * @param sleepEndedTimeM   结束时间--分钟
     * @param totalSleepMinutes 总睡眠时间
     * @param year  年
     */
    public HealthSleepReply(int awakeCount, int day, int deepSleepCount, int deepSleepMinutes,
                            ArrayList<healthSleepItem> items, int lightSleepCount, int lightSleepMinutes,
                            int month, int sleepEndedTimeH, int sleepEndedTimeM, int totalSleepMinutes, int year) {
        // The arguments follow the alphabetical order of the field names, and all except items are
        // int. Swapping two positional values such as day and month therefore compiles and stores
        // wrong data.
        this.awakeCount = awakeCount;
        this.day = day;
        this.deepSleepCount = deepSleepCount;
        this.deepSleepMinutes = deepSleepMinutes;
        this.items = items;
        this.lightSleepCount = lightSleepCount;
        this.lightSleepMinutes = lightSleepMinutes;
        this.month = month;
        this.sleepEndedTimeH = sleepEndedTimeH;
        this.sleepEndedTimeM = sleepEndedTimeM;
        this.totalSleepMinutes = totalSleepMinutes;
        this.year = year;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<healthSleepItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<healthSleepItem> items) {
        this.items = items;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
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

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // items is printed through ArrayList.toString inside single quotes; null appears as
        // 'null'.
        return "HealthSleepReply{" +
                "awakeCount=" + awakeCount +
                ", day=" + day +
                ", deepSleepCount=" + deepSleepCount +
                ", deepSleepMinutes=" + deepSleepMinutes +
                ", items='" + items + '\'' +
                ", lightSleepCount=" + lightSleepCount +
                ", lightSleepMinutes=" + lightSleepMinutes +
                ", month=" + month +
                ", sleepEndedTimeH=" + sleepEndedTimeH +
                ", sleepEndedTimeM=" + sleepEndedTimeM +
                ", totalSleepMinutes=" + totalSleepMinutes +
                ", year=" + year +
                '}';
    }

}
