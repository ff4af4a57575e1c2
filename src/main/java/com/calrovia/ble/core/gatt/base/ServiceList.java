package com.calrovia.ble.core.gatt.base;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 连接后发现的 GATT 服务
 */
public class ServiceList {
	private final List<BluetoothGattService> services;

	public ServiceList(List<BluetoothGattService> services) {
		this.services = services == null ? Collections.<BluetoothGattService>emptyList() : new ArrayList<BluetoothGattService>(services);
	}

	public boolean hasServices() {
		return !services.isEmpty();
	}

	public List<BluetoothGattService> getServices() {
		return services;
	}

	public List<BluetoothGattService> getGattServices() {
		return services;
	}

	public List<UUID> getServiceUuids() {
		List<UUID> uuids = new ArrayList<UUID>();
		for (BluetoothGattService service : services) {
			uuids.add(service.getUuid());
		}
		return uuids;
	}

	public String getSupportedServices() {
		return getServiceUuids().toString();
	}

	/** 带指示或通知属性的特征值 */
	public List<BluetoothGattCharacteristic> getIndicateCharacteristics() {
		List<BluetoothGattCharacteristic> result = new ArrayList<BluetoothGattCharacteristic>();
		for (BluetoothGattService service : services) {
			for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
				if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_NOTIFY)) != 0) {
					result.add(c);
				}
			}
		}
		return result;
	}

	/** 按特征值查找，service 为 null 时在全部服务中查找 */
	public BluetoothGattCharacteristic find(UUID service, UUID characteristic) {
		for (BluetoothGattService s : services) {
			if (service != null && !service.equals(s.getUuid())) {
				continue;
			}
			BluetoothGattCharacteristic c = s.getCharacteristic(characteristic);
			if (c != null) {
				return c;
			}
		}
		return null;
	}
}
