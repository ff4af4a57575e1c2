package com.calrovia.ble.bluetooth.gatt.result;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.ProtocolType;

/**
 * 连接建立（服务已发现）的结果
 */
public class GattConnectResult {
	private final LsDeviceInfo deviceInfo;
	private final ProtocolType protocolType;

	public GattConnectResult(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
		this.deviceInfo = deviceInfo;
		this.protocolType = protocolType;
	}

	public LsDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public ProtocolType getProtocolType() {
		return protocolType;
	}
}
