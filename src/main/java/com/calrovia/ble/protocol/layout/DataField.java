package com.calrovia.ble.protocol.layout;

/**
 * 数据包中一个字段的布局：长度（十六进制字符数，-1 表示直到末尾）与取值类型
 */
public class DataField {
	private final int length;
	private final int type;

	DataField(int length, int type) {
		this.length = length;
		this.type = type;
	}

	/** 相同长度与类型的字段共用一个定义 */
	static long makeKey(int length, int type) {
		return ((long) length << 32) | (type & 0xffffffffL);
	}

	public int getLength() {
		return length;
	}

	public int getType() {
		return type;
	}
}
