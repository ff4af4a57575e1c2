package com.calrovia.ble.b.e.a;

import com.calrovia.ble.protocol.codec.PacketListener;

/**
 * 升级前设备的微信登录包交给升级会话
 */
class PacketListenerImpl extends PacketListener {

	final DeviceUpgrader upgrader;

	PacketListenerImpl(DeviceUpgrader upgrader) {
		this.upgrader = upgrader;
	}

	@Override
	public void onStringEvent(String macAddress, String packet) {
		upgrader.handleLoginPacket(packet);
	}
}
