package com.calrovia.ble;

/**
 * 设置结果回调
 */
public abstract class OnSettingListener {
	public void onSuccess(String macAddress) {
	}

	public void onFailure(int errorCode) {
	}
}
