package com.calrovia.ble.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统蓝牙适配器与已登记的设备对象
 */
public class BleConnectionManager {
	private static BleConnectionManager instance;
	private final Map<String, BluetoothDevice> devices = new HashMap<String, BluetoothDevice>();

	protected BleConnectionManager() {
	}

	public static synchronized BleConnectionManager getInstance() {
		if (instance == null) {
			instance = new BleConnectionManager();
		}
		return instance;
	}

	private static BluetoothAdapter adapter() {
		return BluetoothAdapter.getDefaultAdapter();
	}

	public boolean isBluetoothEnabled() {
		BluetoothAdapter adapter = adapter();
		return adapter != null && adapter.isEnabled();
	}

	public boolean isEnabled() {
		return isBluetoothEnabled();
	}

	public boolean isBluetoothReady() {
		return isBluetoothEnabled() && adapter().getState() == BluetoothAdapter.STATE_ON;
	}

	public boolean isSupportLowEnergy() {
		return adapter() != null;
	}

	public BluetoothDevice getRemoteDevice(String address) {
		BluetoothAdapter adapter = adapter();
		if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
			return null;
		}
		return adapter.getRemoteDevice(address);
	}

	/** 登记扫描或绑定得到的设备对象，重连时优先使用 */
	public synchronized void registerDevice(BluetoothDevice device) {
		if (device != null) {
			devices.put(device.getAddress(), device);
		}
	}

	/** 已发现服务的设备对象，重连时使用 */
	public void update(BluetoothDevice device) {
		registerDevice(device);
	}

	public synchronized void releaseDevice(BluetoothDevice device) {
		if (device != null) {
			devices.remove(device.getAddress());
		}
	}

	public synchronized BluetoothDevice getDevice(String address) {
		return address == null ? null : devices.get(address);
	}

	public BluetoothDevice getBluetoothDevice(String address) {
		return getDevice(address);
	}

	public BluetoothDevice findDevice(String address) {
		return getDevice(address);
	}
}
