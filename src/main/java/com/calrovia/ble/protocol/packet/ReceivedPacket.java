package com.calrovia.ble.protocol.packet;

/**
 * {@link DataPackage} 在 A6 会话中的名字
 */
public class ReceivedPacket extends DataPackage {

	public ReceivedPacket(int dataType, int packetIndex, String prefix, String content, boolean crcValid) {
		super(dataType, packetIndex, prefix, content, crcValid);
	}

	public boolean isChecksumValid() {
		return isCrcValid();
	}

	public String getHexContent() {
		return getPacketData();
	}
}
