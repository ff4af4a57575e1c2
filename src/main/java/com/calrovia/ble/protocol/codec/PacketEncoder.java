package com.calrovia.ble.protocol.codec;

/**
 * {@link PacketCodec} 在 A6 会话中的名字
 */
public class PacketEncoder extends PacketCodec {

	public PacketEncoder(String macAddress, PacketListener listener) {
		super(macAddress, listener);
	}
}
