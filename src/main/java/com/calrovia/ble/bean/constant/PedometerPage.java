package com.calrovia.ble.bean.constant;

/**
 * 计步器页面
 */
public enum PedometerPage {
	TIME(0),
	STEP(1),
	CALORIES(2),
	DISTANCE(3),
	HEART_RATE(4),
	RUNNING(5),
	WALKING(6),
	CYCLING(7),
	SWIMMING(8),
	BATTERY(9);

	private final int value;

	PedometerPage(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
