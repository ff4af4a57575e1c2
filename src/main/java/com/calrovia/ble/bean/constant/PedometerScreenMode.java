package com.calrovia.ble.bean.constant;

/**
 * 屏幕显示方向
 */
public enum PedometerScreenMode {
	HORIZONTAL(0),
	VERTICAL(1);

	private final int value;

	PedometerScreenMode(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
