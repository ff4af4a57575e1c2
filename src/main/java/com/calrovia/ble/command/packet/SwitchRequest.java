package com.calrovia.ble.command.packet;

import com.a.a.i;

/**
 * 开关请求（protobuf）：1 header，2 content
 */
public final class SwitchRequest {
	BaseRequest header;
	i content;

	public static SwitchRequestBuilder newBuilder() {
		return new SwitchRequestBuilder();
	}

	/** 序列化 */
	public byte[] e() {
		return BaseRequest.encode(header == null ? null : header.e(), content);
	}
}
