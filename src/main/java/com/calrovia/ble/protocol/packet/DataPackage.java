package com.calrovia.ble.protocol.packet;

/**
 * 设备发来的一个数据帧：帧头（prefix）、帧序号与内容。
 * 内容以命令开头：A6 协议为 2 字节命令，A5 协议为 1 字节命令。
 */
public class DataPackage {
	private final int dataType;
	private final int packetIndex;
	private final String prefix;
	private final String content;
	private final boolean crcValid;

	public DataPackage(int dataType, int packetIndex, String prefix, String content, boolean crcValid) {
		this.dataType = dataType;
		this.packetIndex = packetIndex;
		this.prefix = prefix;
		this.content = content == null ? "" : content;
		this.crcValid = crcValid;
	}

	/** 帧类型 */
	public int getDataType() {
		return dataType;
	}

	public int getPacketIndex() {
		return packetIndex;
	}

	public String getPrefix() {
		return prefix;
	}

	public boolean isCrcValid() {
		return crcValid;
	}

	/** 内容（含命令）的十六进制 */
	public String getPacketData() {
		return content;
	}

	/** 2 字节命令 */
	public String getCommandHex() {
		return content.length() >= 4 ? content.substring(0, 4) : content;
	}

	public String getPacketType() {
		return getCommandHex();
	}

	/** 1 字节命令 */
	public String getCommand() {
		return content.length() >= 2 ? content.substring(0, 2) : content;
	}

	/** 2 字节命令之后的数据 */
	public String getPayloadHex() {
		return content.length() > 4 ? content.substring(4) : "";
	}

	/** 整个帧（不含校验）的十六进制 */
	public String getRawHex() {
		return prefix + content;
	}

	@Override
	public String toString() {
		return "DataPackage [type=" + dataType + ", index=" + packetIndex + ", prefix=" + prefix + ", content=" + content + ", crcValid=" + crcValid + "]";
	}
}
