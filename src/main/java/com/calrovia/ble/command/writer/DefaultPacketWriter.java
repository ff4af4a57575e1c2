package com.calrovia.ble.command.writer;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.protocol.codec.PacketCodec;

import java.util.List;

/**
 * 计步器会话使用的 {@link PacketWriter}，附来电帧与数据类型的查找
 */
public class DefaultPacketWriter extends PacketWriter {

	public DefaultPacketWriter(String macAddress, PacketCallback callback) {
		super(macAddress, callback);
	}

	/** 来电号码的 ANCS 帧（十六进制） */
	public static List<String> buildCallFrames(String callNumber) {
		return PacketCodec.splitMessage(callNumber);
	}

	/** 1 字节数据类型码（十六进制）对应的数据类型 */
	public static PacketProfile profileOf(String code) {
		return PacketCodec.parseProfile(code);
	}
}
