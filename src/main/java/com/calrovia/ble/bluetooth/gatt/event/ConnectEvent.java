package com.calrovia.ble.bluetooth.gatt.event;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.gatt.result.GattConnectResult;

/**
 * {@link GattConnectResult} 在配对连接中的名字
 */
public class ConnectEvent extends GattConnectResult {

	public ConnectEvent(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
		super(deviceInfo, protocolType);
	}
}
