package com.calrovia.ble.bean;

/**
 * 写入体重秤的时间：UTC、时区、时间戳三项均可选
 */
public class WeightScaleTime {
	private boolean settingUtc;
	private boolean settingTimeZone;
	private boolean settingTimeStamp;
	private int utc;
	private int timeZone;
	private int year, month, day, hour, min, second;

	public void setUtc(int utc) {
		this.utc = utc;
		this.settingUtc = true;
	}

	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
		this.settingTimeZone = true;
	}

	public void setTimeStamp(int year, int month, int day, int hour, int min, int second) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.min = min;
		this.second = second;
		this.settingTimeStamp = true;
	}

	public boolean isSettingUtc() {
		return settingUtc;
	}

	public boolean isSettingTimeZone() {
		return settingTimeZone;
	}

	public boolean isSettingTimeStamp() {
		return settingTimeStamp;
	}

	public int getUtc() {
		return utc;
	}

	public int getTimeZone() {
		return timeZone;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public int getHour() {
		return hour;
	}

	public int getMin() {
		return min;
	}

	public int getSecond() {
		return second;
	}
}
