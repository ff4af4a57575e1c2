package com.solmeza.multi.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {

    /**
     * 时间转时间戳（毫秒），month从1开始
     */
    public static long dateToStamp(int year, int month, int day, int hour, int minute, int second) {
        return new GregorianCalendar(year, month - 1, day, hour, minute, second).getTimeInMillis();
    }

    /**
     * yyyyMMdd
     */
    public static String getCurTimeFormat(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return getCurTimeFormat(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public static String getCurTimeFormat(int year, int month, int day) {
        return String.format("%04d%02d%02d", year, month, day);
    }

    /**
     * 一天开始的时间戳
     */
    public static long getDateToStampStart(int year, int month, int day) {
        return dateToStamp(year, month, day, 0, 0, 0);
    }

    /**
     * 一天结束的时间戳
     */
    public static long getDateToStampEnd(int year, int month, int day) {
        return dateToStamp(year, month, day, 23, 59, 59);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }
}
