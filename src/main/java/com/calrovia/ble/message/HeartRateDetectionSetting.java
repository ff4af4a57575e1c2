package com.calrovia.ble.message;

/**
 * Heart rate detection switch status and time range
 *
 */
public class HeartRateDetectionSetting {
	private boolean enableSwitch;// 定时心率开关
	private String startTime;// 开始时间
	private String endTime;// 结束时间

	/**
	 * set the start time
	 */
	public void setStartTime(String startTime) {
		synchronized (this) {
			this.startTime = startTime;
		}
	}

	/**
	 * set whether timed heart rate detection is switched on
	 */
	public void setEnableSwitch(boolean enableSwitch) {
		synchronized (this) {
			this.enableSwitch = enableSwitch;
		}
	}

	/**
	 * set the end time
	 */
	public void setEndTime(String endTime) {
		synchronized (this) {
			this.endTime = endTime;
		}
	}

	@Override
	public String toString() {
		return "HeartRateDetectionSetting [enableSwitch=" + enableSwitch + ", startTime=" + startTime + ", endTime=" + endTime + "]";
	}

}
