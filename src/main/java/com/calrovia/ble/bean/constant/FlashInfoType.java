package com.calrovia.ble.bean.constant;

/**
 * 设备 flash 信息类型
 */
public enum FlashInfoType {
	DEVICE_LOG(1),
	DEVICE_DATA(2);

	private final int value;

	FlashInfoType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
