package com.calrovia.ble.bean.constant;

/**
 * 实时心率数据同步状态
 */
public enum RealtimeHeartRateDataSyncState {
	UNKNOWN,
	START,
	STOP;
}
