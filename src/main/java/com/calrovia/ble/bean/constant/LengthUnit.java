package com.calrovia.ble.bean.constant;

/**
 * 距离单位
 */
public enum LengthUnit {
	KILOMETER(0),
	MILE(1);

	private final int value;

	LengthUnit(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
