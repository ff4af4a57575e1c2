package com.calrovia.ble.bean.constant;

/**
 * 表盘样式
 */
public enum DialPeaceStyle {
	DIAL_PEACE_1(1),
	DIAL_PEACE_2(2),
	DIAL_PEACE_3(3),
	DIAL_PEACE_4(4);

	private final int value;

	DialPeaceStyle(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
