package com.calrovia.ble.core.device;

import com.calrovia.ble.bluetooth.BleConnectionManager;

/**
 * {@link BleConnectionManager} 在 GATT 回调中的名字
 */
public final class DeviceCache extends BleConnectionManager {
	private DeviceCache() {
	}
}
