/*
 * Carries one day's heart rate record as parsed fields. These are the date as separate day, month
 * and year ints, a start time, a resting heart rate and a list of per-reading items. There are
 * also three pairs of minutes and threshold, for the aerobic, fat-burning and limit zones. The
 * twelve-argument constructor and the setters store values exactly as given, with no range checks
 * and no field derived from another. Being Serializable, the whole object, including the item
 * list, can be written with Java serialization only if the list and its items are serializable.
 */
package com.solmeza.multi.entity;

import com.solmeza.multi.nativedatabase.HealthHeartRateItem;

import java.io.Serializable;
import java.util.List;

public class HealthHeartRateReply implements Serializable {
    //接收解析的字段
    private int aerobic_mins;//有氧运动时长
    private int aerobic_threshold;//有氧运动阈值
    private int burn_fat_mins;//燃脂时长
    private int burn_fat_threshold;// 燃脂运动阈值
    private int day;//日
    private List<HealthHeartRateItem> items;//心率详情
    private int limit_mins;////极限运动时长
    private int limit_threshold;//极限运动阈值
    private int month;//月
    private int silentHeart;//平静心率
    private int startTime;//开始时间
    private int year;// 年

    /**
     * Leaves every int at 0 and items null; callers fill the object in through the setters.
     */
    public HealthHeartRateReply() {
    }

    /**
     * 心率对象
     *
     * @param aerobic_mins      有氧运动时长
     * @param aerobic_threshold 有氧运动阈值
     * @param burn_fat_mins     燃脂时长
     * @param burn_fat_threshold 燃脂运动阈值
     * @param day   日
     * @param items  心率详情
     * @param limit_mins    极限运动时长
     * @param limit_threshold   极限运动阈值
     * @param month 月
     * @param silentHeart   平静心率
     * @param startTime 开始时间
     * @param year  年
     */
    public HealthHeartRateReply(int aerobic_mins, int aerobic_threshold, int burn_fat_mins,
                                int burn_fat_threshold, int day, List<HealthHeartRateItem> items,
                                int limit_mins, int limit_threshold, int month, int silentHeart,
                                int startTime, int year) {
        // The arguments follow the alphabetical order of the field names: day is fifth, month
        // ninth and year last. All of them except items are int, so putting two positional values
        // in the wrong order still compiles and stores the wrong values.
        this.aerobic_mins = aerobic_mins;
        this.aerobic_threshold = aerobic_threshold;
        this.burn_fat_mins = burn_fat_mins;
        this.burn_fat_threshold = burn_fat_threshold;
        this.day = day;
        // Keeps the caller's list reference, so later changes to that list show through getItems.
        this.items = items;
        this.limit_mins = limit_mins;
        this.limit_threshold = limit_threshold;
        this.month = month;
        this.silentHeart = silentHeart;
        this.startTime = startTime;
        this.year = year;
    }

    public int getAerobic_mins() {
        return aerobic_mins;
    }

    public void setAerobic_mins(int aerobic_mins) {
        this.aerobic_mins = aerobic_mins;
    }

    public int getAerobic_threshold() {
        return aerobic_threshold;
    }

    public void setAerobic_threshold(int aerobic_threshold) {
        this.aerobic_threshold = aerobic_threshold;
    }

    public int getBurn_fat_mins() {
        return burn_fat_mins;
    }

    public void setBurn_fat_mins(int burn_fat_mins) {
        this.burn_fat_mins = burn_fat_mins;
    }

    public int getBurn_fat_threshold() {
        return burn_fat_threshold;
    }

    public void setBurn_fat_threshold(int burn_fat_threshold) {
        this.burn_fat_threshold = burn_fat_threshold;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Returns the stored reference itself, so callers can change the contents held here.
     */
    public List<HealthHeartRateItem> getItems() {
        return items;
    }

    /**
     * Replaces the reference; null is accepted.
     */
    public void setItems(List<HealthHeartRateItem> items) {
        this.items = items;
    }

    public int getLimit_mins() {
        return limit_mins;
    }

    public void setLimit_mins(int limit_mins) {
        this.limit_mins = limit_mins;
    }

    public int getLimit_threshold() {
        return limit_threshold;
    }

    public void setLimit_threshold(int limit_threshold) {
        this.limit_threshold = limit_threshold;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getSilentHeart() {
        return silentHeart;
    }

    public void setSilentHeart(int silentHeart) {
        this.silentHeart = silentHeart;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Prints items inside single quotes through the list's toString; a null list appears as
        // 'null'.
        return "HealthHeartRateReply{" +
                 "aerobic_mins=" + aerobic_mins +
                 ", aerobic_threshold=" + aerobic_threshold +
                 ", burn_fat_mins=" + burn_fat_mins +
                 ", burn_fat_threshold=" + burn_fat_threshold +
                 ", day=" + day +
                 ", items='" + items + '\'' +
                 ", limit_mins=" + limit_mins +
                 ", limit_threshold=" + limit_threshold +
                 ", month=" + month +
                 ", silentHeart=" + silentHeart +
                 ", startTime=" + startTime +
                 ", year=" + year +
                 '}';
    }
}
