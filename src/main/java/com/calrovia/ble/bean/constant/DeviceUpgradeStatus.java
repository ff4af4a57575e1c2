package com.calrovia.ble.bean.constant;

/**
 * 设备升级状态
 */
public enum DeviceUpgradeStatus {
	UNKNOWN,
	CONNECT_DEVICE,
	ENTER_UPGRADE_MODE,
	CONNECT_UPGRADE_MODE_DEVICE,
	UPGRADING,
	UPGRADE_SUCCESS,
	UPGRADE_FAILURE;
}
