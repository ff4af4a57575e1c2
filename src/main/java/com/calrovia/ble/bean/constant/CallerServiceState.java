package com.calrovia.ble.bean.constant;

/**
 * 来电服务（ANCS）状态
 */
public enum CallerServiceState {
	AVAILABLE,
	UNAVAILABLE;
}
