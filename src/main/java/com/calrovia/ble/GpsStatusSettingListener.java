package com.calrovia.ble;

import com.calrovia.ble.core.log.model.LogType;

/**
 * 推送手机 GPS 状态的结果，只记日志
 */
class GpsStatusSettingListener extends OnSettingListener {

	final LSDeviceSettingProfiles profiles;

	GpsStatusSettingListener(LSDeviceSettingProfiles profiles) {
		this.profiles = profiles;
	}

	@Override
	public void onSuccess(String macAddress) {
		profiles.printLogMessage(profiles.getGeneralLogInfo(macAddress, "update gps status success", LogType.Operating_Msg, null, true));
	}

	@Override
	public void onFailure(int errorCode) {
		profiles.printLogMessage(profiles.getGeneralLogInfo(null, "failed to update gps status,error=" + errorCode, LogType.Warning_Message, null, true));
	}
}
