package com.calrovia.ble.command.packet;

import com.calrovia.ble.protocol.packet.ReceivedPacket;

/**
 * 计步器的数据包（{@link ReceivedPacket}）：A5 帧或微信帧
 */
public class DataPacket extends ReceivedPacket {
	private final String header;
	private final String targetAddress;
	private final int messageType;

	/**
	 * @param header        A5 为帧头（会话密钥），微信为 FE01
	 * @param targetAddress A5 为目标地址，微信为序号
	 * @param messageType   微信命令（10001 登录、10002 数据、10003 初始化），A5 为 0
	 * @param payload       A5 为内容的十六进制，微信为数据内容的文本
	 */
	public DataPacket(String header, String targetAddress, int messageType, String payload, boolean valid) {
		super(messageType, 0, header + targetAddress, payload, valid);
		this.header = header;
		this.targetAddress = targetAddress;
		this.messageType = messageType;
	}

	public String getHeader() {
		return header;
	}

	public String getTargetAddress() {
		return targetAddress;
	}

	public int getMessageType() {
		return messageType;
	}

	public String getPayload() {
		return getPacketData();
	}

	/** 数据类型码：AA01 帧的内容前有 2 字节，命令在其后 */
	public String getCommandCode() {
		String payload = getPayload();
		int offset = "AA01".equalsIgnoreCase(header) ? 4 : 0;
		return payload.length() >= offset + 2 ? payload.substring(offset, offset + 2) : "";
	}
}
