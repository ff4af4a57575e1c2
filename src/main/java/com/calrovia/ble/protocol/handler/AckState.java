package com.calrovia.ble.protocol.handler;

/**
 * 设备应答帧中的结果码
 */
public enum AckState {
	SUCCESS(0),
	FAIL(1);

	private final int value;

	AckState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
