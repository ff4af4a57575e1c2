package com.calrovia.ble.bean.constant;

/**
 * 可开关的设备功能，command 为功能编号
 */
public enum DeviceFunctionType {
	HEART_RATE_DETECTION(1),
	SCREEN_LIGHT(2),
	WRIST_LIFT(3);

	public final int command;

	DeviceFunctionType(int command) {
		this.command = command;
	}
}
