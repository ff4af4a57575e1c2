package com.calrovia.ble;

import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;

/**
 * 固件升级状态与进度回调
 */
public interface OnDeviceUpgradeListener {
	void onDeviceUpdradeStateChange(String deviceMac, DeviceUpgradeStatus status, int code);

	void onDeviceUpgradeProcess(int progress);
}
