package com.calrovia.ble.util;

import java.util.Calendar;

/**
 * 设备协议中的时间与时区
 */
public final class TimeUtils {

	private TimeUtils() {
	}

	/** 时区编码：以 15 分钟为单位的偏移加 48，东八区为 0x50 */
	public static String formatTimeZone(float offsetHours) {
		int code = Math.round(offsetHours * 4) + 48;
		return TextEncoder.padLeft(Integer.toHexString(code & 0xff), 2).toUpperCase();
	}

	public static String toHexOffset(float offsetHours) {
		return formatTimeZone(offsetHours);
	}

	/** 当前 UTC 秒数，大端 4 字节 */
	public static byte[] getTimeBytes() {
		return TextEncoder.toBytes((int) (System.currentTimeMillis() / 1000L));
	}

	public static byte[] getUtcBytes() {
		return getTimeBytes();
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
