package com.calrovia.ble.bean.constant;

/**
 * 特征值操作及其完成状态
 */
public enum CharacteristicStatus {
	UNKNOWN,
	READ_CHARACTERISTIC,
	READ_DONE,
	WRITE_CHARACTERISTIC,
	WRITE_DONE,
	ENABLE_CHARACTERISTIC,
	ENABLE_DONE,
	DISABLE_CHARACTERISTIC,
	DISABLE_DONE;
}
