package com.calrovia.ble.bean.constant;

/**
 * 断开连接的原因
 */
public enum DisconnectStatus {
	REQUEST,
	CANCEL,
	CLOSE;
}
