package com.calrovia.ble.bean.constant;

/**
 * 要启用的 GATT 服务范围
 */
public enum GattServiceType {
	ALL,
	CALL_SERVICE,
	USER_DEFINED;
}
