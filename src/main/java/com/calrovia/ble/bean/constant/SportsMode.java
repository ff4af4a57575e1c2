package com.calrovia.ble.bean.constant;

/**
 * 运动模式
 */
public enum SportsMode {
	RUNNING_LOCUS((byte) 1);

	private final byte value;

	SportsMode(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}
}
