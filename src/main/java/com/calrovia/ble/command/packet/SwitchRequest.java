package com.calrovia.ble.command.packet;

import com.google.protobuf.ByteString;

/**
 * 开关请求（protobuf）：1 header，2 content
 */
public final class SwitchRequest {
	BaseRequest header;
	ByteString content;

	public static SwitchRequestBuilder newBuilder() {
		return new SwitchRequestBuilder();
	}

	/** 序列化 */
	public byte[] e() {
		// Field 1 holds the serialized header. A null header or content leaves that field out.
		return BaseRequest.encode(header == null ? null : header.e(), content);
	}
}
