package com.calrovia.ble.command.packet;

/**
 * 原始数据请求的头（protobuf，无字段）
 */
public final class RawDataHeader {
	private static final RawDataHeader DEFAULT_INSTANCE = new RawDataHeader();

	public static RawDataHeader getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public byte[] e() {
		return new byte[0];
	}
}
