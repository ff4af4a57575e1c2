/*
 * Holds one healthSleepItem record: a sleepDataId, an upload flag, a minute offset, a status value
 * and a date, read and written through the getters and setters that healthSleepItemDao calls.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

public class healthSleepItem {

	private long sleepDataId;// 所对应的healthSleep
	private boolean isUpload;
	private int offsetMinute;// 对应的时间过了多少分钟的偏移量
	private int sleepStatus;
	/**
	 * healthSleepItemDao calls getTime on this when binding, so it must be set before an insert.
	 */
	private Date date;

	/**
	 * Leaves every field at its Java default: 0, false and a null date.
	 */
	public healthSleepItem() {

	}

	public healthSleepItem(long sleepDataId, boolean isUpload, int offsetMinute, int sleepStatus, Date date) {
		this.sleepDataId = sleepDataId;
		this.isUpload = isUpload;
		this.offsetMinute = offsetMinute;
		this.sleepStatus = sleepStatus;
		this.date = date;
	}

	public long getSleepDataId() {
		return sleepDataId;
	}

	public void setSleepDataId(long sleepDataId) {
		this.sleepDataId = sleepDataId;
	}

	public boolean getIsUpload() {
		return isUpload;
	}

	public void setIsUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	public int getOffsetMinute() {
		return offsetMinute;
	}

	public void setOffsetMinute(int offsetMinute) {
		this.offsetMinute = offsetMinute;
	}

	public int getSleepStatus() {
		return sleepStatus;
	}

	public void setSleepStatus(int sleepStatus) {
		this.sleepStatus = sleepStatus;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Formats all five fields; date prints through Date.toString, or as null if unset.
	 */
	@Override
	public String toString() {
		return "healthSleepItem [sleepDataId=" + sleepDataId + ", isUpload=" + isUpload + ", offsetMinute="
				+ offsetMinute + ", sleepStatus=" + sleepStatus + ", date=" + date + "]";
	}

}
