package com.calrovia.ble.bean.constant;

/**
 * 鼓励目标类型
 */
public enum PedometerEncourageType {
	STEP(1),
	CALORIE(2),
	DISTANCE(3);

	private final int value;

	PedometerEncourageType(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
