package com.calrovia.ble.bean.constant;

/**
 * 配对确认状态
 */
public enum PairedConfirmState {
	PAIRING_SUCCESS(0),
	PAIRING_FAILED(1);

	private final int value;

	PairedConfirmState(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
