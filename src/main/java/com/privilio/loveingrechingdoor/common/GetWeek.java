package com.privilio.loveingrechingdoor.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 周的日期：某一天所在那一周（周一到周日）的七天
 */
public class GetWeek {

    /**
     * @param date   日期，如 2017-06-01
     * @param format date 的格式，如 yyyy-MM-dd
     * @return 这一周周一到周日每天零点的时间（毫秒）
     */
    public static List<Long> getWeekDayList(String date, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A date that does not match format falls back to today.
            calendar.setTime(new SimpleDateFormat(format).parse(date));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        // Cleared first so all seven values are midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 周日算作一周的最后一天
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Sunday gives offset 6 and Wednesday gives
        // 2, and both land on Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        List<Long> days = new ArrayList<Long>();
        for (int i = 0; i < 7; i++) {
            days.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public static String formatDate(Long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }
}
