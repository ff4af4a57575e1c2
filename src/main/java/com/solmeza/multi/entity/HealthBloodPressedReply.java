/*
 * Carries one day's blood pressure record: the date as separate day, month and year ints, a list
 * of per-reading items, a maximum, a minute offset and a sleep average. The constructor and
 * setters store the list reference as passed. Because the class is Serializable, the object can be
 * written out whole only if the list and its items are serializable too.
 */
package com.solmeza.multi.entity;

import com.solmeza.multi.nativedatabase.HealthBloodPressedItem;

import java.io.Serializable;
import java.util.List;

public class HealthBloodPressedReply implements Serializable {
    //接收解析的字段
    private int day;
    private int month;
    private int year;
    /**
     * May be null; the no-argument constructor leaves it unset.
     */
    private List<HealthBloodPressedItem> items;// 血压详情
    private int max_bp;//最大
    private int minute_offset;
    private int sleep_avg_bp;//平均

    /**
     * Leaves every int field at 0 and items null, to be filled in through the setters.
     */
    public HealthBloodPressedReply() {

    }

    /**
     * 血压对象
     */
    public HealthBloodPressedReply(int day, int month, int year, List<HealthBloodPressedItem> items,
                                   int max_bp, int minute_offset, int sleep_avg_bp) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.items = items;
        this.max_bp = max_bp;
        this.minute_offset = minute_offset;
        this.sleep_avg_bp = sleep_avg_bp;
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

    public List<HealthBloodPressedItem> getItems() {
        return items;
    }

    public void setItems(List<HealthBloodPressedItem> items) {
        this.items = items;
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

    @Override
    public String toString() {
        // items is printed through the list's own toString inside single quotes, so a null list
        // appears as 'null'.
        return "HealthBloodPressed{" +
                "day=" + day +
                ", month=" + month +
                ", year=" + year +
                ", items='" + items + '\'' +
                ", max_bp=" + max_bp +
                ", minute_offset=" + minute_offset +
                ", sleep_avg_bp=" + sleep_avg_bp +
                '}';
    }
}
