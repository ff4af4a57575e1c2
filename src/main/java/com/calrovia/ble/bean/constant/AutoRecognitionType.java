package com.calrovia.ble.bean.constant;

/**
 * 自动识别的运动类型
 */
public enum AutoRecognitionType {
	WALKING(1),
	RUNNING(2),
	CYCLING(3),
	SWIMMING(4);

	private final int value;

	AutoRecognitionType(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
