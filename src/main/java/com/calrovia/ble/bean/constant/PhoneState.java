package com.calrovia.ble.bean.constant;

/**
 * 通话状态
 */
public enum PhoneState {
	IDLE,
	RINGING,
	OFFHOOK;
}
