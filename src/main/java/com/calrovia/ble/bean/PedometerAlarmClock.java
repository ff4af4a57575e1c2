package com.calrovia.ble.bean;

import java.util.List;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;

/**
 * 计步器闹钟
 */
public class PedometerAlarmClock {
	/**
	 * Plain data holder: no setter checks its value, so any field may be null and any int may be
	 * negative or zero. toString prints each value as it stands.
	 */
	private String deviceId;
	private boolean enableSwitch;
	private String time;
	/**
	 * The setter stores the caller's list itself rather than a copy. Changes the caller makes
	 * afterwards show up through getRepeatDay.
	 */
	private List<WeekDay> repeatDay;
	private VibrationMode vibrationMode;
	private int vibrationDuration;
	private int vibrationIntensity1;
	private int vibrationIntensity2;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public boolean isEnableSwitch() {
		return enableSwitch;
	}

	public void setEnableSwitch(boolean enableSwitch) {
		this.enableSwitch = enableSwitch;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<WeekDay> getRepeatDay() {
		return repeatDay;
	}

	public void setRepeatDay(List<WeekDay> repeatDay) {
		this.repeatDay = repeatDay;
	}

	public VibrationMode getVibrationMode() {
		return vibrationMode;
	}

	public void setVibrationMode(VibrationMode vibrationMode) {
		this.vibrationMode = vibrationMode;
	}

	public int getVibrationDuration() {
		return vibrationDuration;
	}

	public void setVibrationDuration(int vibrationDuration) {
		this.vibrationDuration = vibrationDuration;
	}

	public int getVibrationIntensity1() {
		return vibrationIntensity1;
	}

	public void setVibrationIntensity1(int vibrationIntensity1) {
		this.vibrationIntensity1 = vibrationIntensity1;
	}

	public int getVibrationIntensity2() {
		return vibrationIntensity2;
	}

	public void setVibrationIntensity2(int vibrationIntensity2) {
		this.vibrationIntensity2 = vibrationIntensity2;
	}

	@Override
	public String toString() {
		return "PedometerAlarmClock [deviceId=" + deviceId + ", enableSwitch=" + enableSwitch + ", time=" + time + ", repeatDay=" + repeatDay + ", vibrationMode=" + vibrationMode + ", vibrationDuration=" + vibrationDuration + ", vibrationIntensity1=" + vibrationIntensity1 + ", vibrationIntensity2=" + vibrationIntensity2 + "]";
	}
}
