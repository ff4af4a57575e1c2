/*
 * Wraps the session's upgrade listener. On success or failure it clears the upgrade file, stores
 * the status and resets progress. If reconnect was blocked, it unblocks it and runs the
 * abnormal-disconnect handling. Every status and progress event is then passed on to the session's
 * listener when one is set.
 */
package com.calrovia.ble.connection.protocol;

import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.core.log.model.LogType;

class UpgradeListenerAdapter implements OnDeviceUpgradeListener {
	
	final PedometerSession upgrader;
	UpgradeListenerAdapter(PedometerSession upgrader) {
		this.upgrader = upgrader;
	}

	@Override
	public void onDeviceUpdradeStateChange(String deviceMac, DeviceUpgradeStatus status, int currentVersion) {
		if (DeviceUpgradeStatus.UPGRADE_FAILURE == status || DeviceUpgradeStatus.UPGRADE_SUCCESS == status) {
			String log = "upgrade status change from upgrade worker >> " + status;
			upgrader.printLogMessage(upgrader.getSupperLogInfo(upgrader.deviceAddress, log, LogType.Upgrade_Message, null, true));
			upgrader.upgradeFile = null;
			upgrader.upgradeStatus = status;
			upgrader.upgradeProgress = 0;
			if (upgrader.reconnectBlocked) {
				// The flag is cleared before the handling runs, so a later terminal status does
				// not run it again.
				upgrader.reconnectBlocked = false;
				upgrader.handleAbnormalDisconnect();
			}
		}
		if (upgrader.upgradeListener != null) {
			upgrader.upgradeListener.onDeviceUpdradeStateChange(deviceMac, status, currentVersion);
		}
	}

	@Override
	public void onDeviceUpgradeProcess(int progress) {
		if (upgrader.upgradeListener != null) {
			upgrader.upgradeListener.onDeviceUpgradeProcess(progress);
		}
	}
}
