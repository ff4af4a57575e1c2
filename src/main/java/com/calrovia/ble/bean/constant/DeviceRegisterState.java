package com.calrovia.ble.bean.constant;

/**
 * 设备注册状态
 */
public enum DeviceRegisterState {
	NORMAL_UNREGISTER(0),
	NORMAL_REGISTER(1);

	private final int value;

	DeviceRegisterState(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
