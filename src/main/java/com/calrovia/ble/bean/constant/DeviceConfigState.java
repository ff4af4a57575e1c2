package com.calrovia.ble.bean.constant;

/**
 * 设备（Wi-Fi）配置结果
 */
public enum DeviceConfigState {
	CONFIG_SUCCESS,
	CONFIG_FAILURE;
}
