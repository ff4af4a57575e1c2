package com.solmeza.multi.jsonprotocol;

/**
 * 睡眠检测时间段
 */
public class SleepPeriod {
	public int onOff;
	public int startHour;
	public int startMinute;
	public int endHour;
	public int endMinute;

	@Override
	public String toString() {
		return "SleepPeriod [onOff=" + onOff + ", startHour=" + startHour + ", startMinute=" + startMinute
				+ ", endHour=" + endHour + ", endMinute=" + endMinute + "]";
	}
}
