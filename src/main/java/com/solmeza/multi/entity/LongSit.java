package com.solmeza.multi.entity;

/**
 * 久坐提醒
 */
public class LongSit {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;// 提醒间隔（分钟）
    private boolean onOff;
    private boolean[] weeks;// 周一到周日是否提醒

    public LongSit(int startHour, int startMinute, int endHour, int endMinute, int interval, boolean onOff, boolean[] weeks) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.interval = interval;
        this.onOff = onOff;
        this.weeks = weeks;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public boolean[] getWeeks() {
        return weeks;
    }
}
