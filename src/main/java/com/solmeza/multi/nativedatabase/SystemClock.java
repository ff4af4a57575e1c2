/*
 * Holds a wristband clock as public date, time and weekday fields, filled either through the
 * setters or from the phone's current time by getCurrentClock, which writes into and returns this
 * same instance.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Calendar;

/**
 * 手环时钟类
 */
public class SystemClock {

    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int monuth;
    /**
     * 天
     */
    public int day;
    /**
     * 小时
     */
    public int hour;
    /**
     * 分钟
     */
    public int minute;
    /**
     * 秒
     */
    public int second;

    /**
     * 周几
     */
    public int week;

    /**
     * 时间时钟
     */
    public void SetClocktime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * 日期
     * 
     * @param year
     *            年
     * @param monuth
     *            月
     * @param day
     *            日
     */
    public void SetClockDate(int year, int monuth, int day) {
        this.year = year;
        this.monuth = monuth;
        this.day = day;
    }

    /**
     * 周
     * 
     * @param week
     *            0-6代表周一到周日
     */
    public void SetClockWeek(int week) {
        // Uses the same Monday=0 to Sunday=6 numbering that getCurrentClock produces.
        this.week = week;
    }

    @Override
    public String toString() {
        return "SystemClock [year=" + year + ", monuth=" + monuth + ", day=" + day + ", hour=" + hour + ", minute="
                + minute + ", second=" + second + ", week=" + week + "]";
    }

    /**
     * 获取手机当前系统时间
     * 
     * @param is24
     *            24 或者12小时制
     */
    public SystemClock getCurrentClock(boolean is24) {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March comes back as 2 and is stored as 3.
        monuth = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY always yields 0–23.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        // Calendar numbers Sunday as 1 and Saturday as 7, so Sunday needs its own case to become
        // 6.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            // 周天为1需要处理一下
            week = 6;
        } else {
            // 都减2，1代表星期天手环不需要
            week = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        }

        return this;
    }
}
