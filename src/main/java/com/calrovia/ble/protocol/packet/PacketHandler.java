package com.calrovia.ble.protocol.packet;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.util.TextEncoder;

import java.util.Collections;
import java.util.UUID;

/**
 * A2/A3 设备的通知：首字节为命令，A0 为配对随机数（其后 4 字节），其余为测量数据
 */
public class PacketHandler {
	public static final int CMD_RANDOM_NUMBER = 0xA0;

	private final LsDeviceInfo deviceInfo;
	private final PacketListener listener;

	public PacketHandler(LsDeviceInfo deviceInfo, PacketListener listener) {
		this.deviceInfo = deviceInfo;
		this.listener = listener;
	}

	public void handleData(byte[] data, UUID characteristic) {
		String mac = deviceInfo == null ? null : deviceInfo.getMacAddress();
		if (data == null || data.length == 0) {
			listener.onUntreatedPacket(mac, Collections.singletonList(characteristic));
			return;
		}
		ReceivedPacket packet = new ReceivedPacket(data[0] & 0xff, 0, "", TextEncoder.toHexString(data), true);
		if ((data[0] & 0xff) == CMD_RANDOM_NUMBER && data.length >= 5) {
			listener.onLoginRequest(mac, packet);
		} else {
			listener.onDataReceived(mac, packet);
		}
	}
}
