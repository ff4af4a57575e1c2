package com.calrovia.ble.bean.constant;

/**
 * 心率检测模式
 */
public enum HeartRateDetectionMode {
	TURN_OFF(0),
	TURN_ON(1),
	INTELLIGENT(2);

	private final int value;

	HeartRateDetectionMode(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
