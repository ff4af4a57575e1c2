package com.calrovia.ble.connection.protocol;

import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.util.DataParser;
import com.calrovia.ble.util.TextEncoder;

/**
 * A2/A3 会话的数据包：随机数交给配对流程，测量数据交给外层
 */
class DataPacketListener extends PacketListener {

	final BleDeviceConnection connection;

	DataPacketListener(BleDeviceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onLoginRequest(String macAddress, ReceivedPacket packet) {
		BleDeviceConnection.callStoreRandomNumber(connection, TextEncoder.hexToBytes(packet.getHexContent()));
	}

	@Override
	public void onDataReceived(String macAddress, ReceivedPacket packet) {
		if (connection.getCallback() != null) {
			connection.getCallback().onDataPacket(connection.getDeviceInfo(), packet.getHexContent(), DataParser.profileOf(packet.getDataType()));
		}
	}
}
