package com.calrovia.ble.command.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信协议请求头（protobuf）：1 version
 */
public final class BaseRequest {
	int version;

	public static BaseRequestBuilder newBuilder() {
		return new BaseRequestBuilder();
	}

	/** 序列化 */
	public byte[] e() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(buffer);
		try {
			// writeInt32 writes field 1 even when version is 0, so the output is never empty.
			out.writeInt32(1, version);
			out.flush();
		} catch (IOException e) {
			// The target is an in-memory buffer. The checked exception is rethrown unchecked so
			// e() declares none.
			throw new IllegalStateException(e);
		}
		return buffer.toByteArray();
	}

	/** 按 protobuf 规则写入一个消息字段 */
	static void writeMessage(CodedOutputStream out, int field, byte[] message) throws IOException {
		// copyFrom copies the array, so later changes to message do not alter what was written.
		out.writeBytes(field, ByteString.copyFrom(message));
	}

	/** 序列化 1 header、2 content 两个字段的请求 */
	static byte[] encode(byte[] header, ByteString content) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(buffer);
		try {
			// A null header or content leaves that field out. An empty content still writes field
			// 2 with length 0.
			if (header != null) {
				writeMessage(out, 1, header);
			}
			if (content != null) {
				writeMessage(out, 2, content.toByteArray());
			}
			out.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return buffer.toByteArray();
	}
}
