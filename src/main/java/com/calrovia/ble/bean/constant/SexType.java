package com.calrovia.ble.bean.constant;

/**
 * 性别
 */
public enum SexType {
	MALE(1),
	FEMALE(2);

	private final int value;

	SexType(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
