package com.solmeza.multi.entity;

import java.util.Map;

/**
 * 一次运动（数据交换）的数据，以json保存在ActivityData中
 */
public class SportData {
    private long date;// 开始时间戳
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int type;// 运动类型
    private int step;
    private int calories;
    private int distance;
    private int durations;// 运动时长（秒）
    private int avg_hr_value;
    private int max_hr_value;
    private int burn_fat_mins;
    private int aerobic_mins;
    private int limit_mins;
    private int isSave;// 0不保存
    private boolean deviceSend;// 是否手环发起
    private boolean haveSerial;
    private Map<Integer, int[]> hr;// 心率，key为序号
    public boolean isComplete;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public void setAvg_hr_value(int avg_hr_value) {
        this.avg_hr_value = avg_hr_value;
    }

    public void setMax_hr_value(int max_hr_value) {
        this.max_hr_value = max_hr_value;
    }

    public void setBurn_fat_mins(int burn_fat_mins) {
        this.burn_fat_mins = burn_fat_mins;
    }

    public void setAerobic_mins(int aerobic_mins) {
        this.aerobic_mins = aerobic_mins;
    }

    public void setLimit_mins(int limit_mins) {
        this.limit_mins = limit_mins;
    }

    public int getIsSave() {
        return isSave;
    }

    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public void setDeviceSend(boolean deviceSend) {
        this.deviceSend = deviceSend;
    }

    public void setHaveSerial(boolean haveSerial) {
        this.haveSerial = haveSerial;
    }

    public Map<Integer, int[]> getHr() {
        return hr;
    }

    public void setHr(Map<Integer, int[]> hr) {
        this.hr = hr;
    }
}
