package com.calrovia.ble.bean.constant;

/**
 * 佩戴方式
 */
public enum PedometerWearingStyles {
	LEFT(0),
	RIGHT(1);

	private final int value;

	PedometerWearingStyles(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
