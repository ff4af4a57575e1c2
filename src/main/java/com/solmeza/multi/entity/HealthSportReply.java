/*
 * Carries one day's activity summary: the date as day, month and year ints plus a java.util.Date,
 * a list of detail items, and totals for steps, calories, distance and active time. It also holds
 * a start time and a record interval. The eleven-argument constructor and the setters store all
 * values as passed. Totals are not summed from the items here, and the Date is not reconciled with
 * the day, month and year ints. Being Serializable, the object can be written whole only if its
 * list and items are serializable.
 */
package com.solmeza.multi.entity;

import com.solmeza.multi.nativedatabase.HealthSportItem;

import java.io.Serializable;
import java.util.List;

public class HealthSportReply implements Serializable {
    //全部解析完成的字段 年,月,日,步数详情,总步数,总卡路里,总距离,总活动时长,记录间隔,开始时间
    private int day;
    private int month;
    private int year;
    private List<HealthSportItem> items;//详情
    private int totalStepCount;//总步数
    private int totalCalory;//卡路里
    private int totalDistance;//距离
    private int totalActiveTime;//活动时长
    private int startTime;//开始时间
    private int timeSpace;//记录间隔
    /**
     * Holds the caller's Date reference. Since Date is mutable, changes made to that object
     * elsewhere show through getDate.
     */
    private java.util.Date date;//时间

    /**
     * Leaves the ints at 0, and items and date null.
     */
    public HealthSportReply() {

    }

    /**
     * The arguments run day, month, year, then items, then six consecutive ints (four totals,
     * startTime and timeSpace), then date. Any two of those ints can be swapped without a compile
     * error.
     */
    public HealthSportReply(int day, int month, int year,
                             List<HealthSportItem> items,
                             int totalStepCount, int totalCalory, int totalDistance,
                             int totalActiveTime, int startTime, int timeSpace, java.util.Date date) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.items = items;
        this.totalStepCount = totalStepCount;
        this.totalCalory = totalCalory;
        this.totalDistance = totalDistance;
        this.totalActiveTime = totalActiveTime;
        this.startTime = startTime;
        this.timeSpace = timeSpace;
        this.date = date;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<HealthSportItem> getItems() {
        return items;
    }

    public void setItems(List<HealthSportItem> items) {
        this.items = items;
    }

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public int getTotalCalory() {
        return totalCalory;
    }

    public void setTotalCalory(int totalCalory) {
        this.totalCalory = totalCalory;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTimeSpace() {
        return timeSpace;
    }

    public void setTimeSpace(int timeSpace) {
        this.timeSpace = timeSpace;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Unlike the other health replies, items and date are printed bare, without quotes; a null
        // field prints as null.
        return "HealthSportReply{" +
                "day=" + day +
                ", month=" + month +
                ", year=" + year +
                ", items=" + items +
                ", totalStepCount=" + totalStepCount +
                ", totalCalory=" + totalCalory +
                ", totalDistance=" + totalDistance +
                ", totalActiveTime=" + totalActiveTime +
                ", startTime=" + startTime +
                ", timeSpace=" + timeSpace +
                ", date=" + date +
                '}';
    }
}
