package com.calrovia.ble.bean.constant;

/**
 * 需向设备写入的用户信息类型
 */
public enum ProductUserInfoType {
	PEDOMETER_USER_INFO,
	PEDOMETER_ALARM_CLOCK,
	WEIGHT_USER_INFO,
	VIBRATION_VOICE;
}
