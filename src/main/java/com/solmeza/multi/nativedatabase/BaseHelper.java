package com.solmeza.multi.nativedatabase;

import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 数据库查询用的日期工具：按天、周、月计算起止时间
 */
public class BaseHelper {

    /**
     * 与同步健康数据时保存的日期格式一致
     */
    private Date getDate(int year, int month, int day, int hour, int minute, int second) {
        return ProtocolUtils.getInstance().isIsShowNormalTimeFormat()
                ? new GregorianCalendar(year, month - 1, day, hour, minute, second).getTime()
                : new Date(year, month - 1, day, hour, minute, second);
    }

    /**
     * 一天的开始时间，month从1开始
     */
    protected Date getDayStartDate(int year, int month, int day) {
        return getDate(year, month, day, 0, 0, 0);
    }

    /**
     * 一天的结束时间，month从1开始
     */
    protected Date getDayEndDate(int year, int month, int day) {
        return getDate(year, month, day, 23, 59, 59);
    }

    /**
     * 某月的天数，month从0开始
     */
    protected int getMaxDayByYearMonth(int year, int month) {
        return new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 第week周前（0为本周）的第一天
     * @param weekStart 一周的第一天是星期几（0为星期日，1为星期一）
     */
    protected Date getWeekStartDate(int week, int weekStart) {
        Calendar c = getWeekStart(week, weekStart);
        return getDayStartDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 第week周前（0为本周）的最后一天
     */
    protected Date getWeekEndDate(int week, int weekStart) {
        Calendar c = getWeekStart(week, weekStart);
        c.add(Calendar.DAY_OF_MONTH, 6);
        return getDayEndDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private Calendar getWeekStart(int week, int weekStart) {
        Calendar c = Calendar.getInstance();
        int firstDay = weekStart + Calendar.SUNDAY;
        int back = (c.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back - 7 * week);
        return c;
    }
}
