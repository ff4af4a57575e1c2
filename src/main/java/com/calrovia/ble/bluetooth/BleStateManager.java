package com.calrovia.ble.bluetooth;

/**
 * {@link BleConnectionManager} 在体重秤会话中的名字
 */
public final class BleStateManager extends BleConnectionManager {
	private BleStateManager() {
	}
}
