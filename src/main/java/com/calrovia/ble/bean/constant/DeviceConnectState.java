package com.calrovia.ble.bean.constant;

/**
 * 设备连接状态
 */
public enum DeviceConnectState {
	UNKNOWN,
	CONNECTING,
	CONNECTED_GATT,
	CONNECTED_SUCCESS,
	CONNECTED_FAILED,
	DISCONNECTED;
}
