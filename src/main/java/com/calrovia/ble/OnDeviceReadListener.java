package com.calrovia.ble;

/**
 * 读取设备电压的回调：读取失败时 data 为 null、flag 与 value 为 -1
 */
public interface OnDeviceReadListener {
	void onDeviceVoltageValue(byte[] data, int flag, float value);
}
