package com.calrovia.ble.bluetooth;

/**
 * {@link BleConnectionManager} 在计步器会话中的名字
 */
public final class BluetoothController extends BleConnectionManager {
	private BluetoothController() {
	}
}
