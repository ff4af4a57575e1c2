package com.calrovia.ble.core;

/**
 * 设备会话的工作状态
 */
public enum SessionState implements WorkStatus {
	FREE,
	SYNCING,
	PAIRING,
	ENTER_UPGRADE_MODE,
	UPGRADING,
	CONFIG_WIFI_PASSWORD
}
