package com.calrovia.ble.command.packet;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 校时请求（protobuf）：1 header，2 type，3 version，4 timeZone（小时），5 timestamp（UTC 秒）
 */
public final class TimeSyncRequest {
	BaseRequest header;
	int type;
	int version;
	int timeZone;
	int timestamp;

	public static TimeSyncRequestBuilder newBuilder() {
		return new TimeSyncRequestBuilder();
	}

	public byte[] e() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(buffer);
		try {
			if (header != null) {
				BaseRequest.writeMessage(out, 1, header.e());
			}
			out.writeInt32(2, type);
			out.writeInt32(3, version);
			out.writeSInt32(4, timeZone);
			out.writeUInt32(5, timestamp);
			out.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return buffer.toByteArray();
	}
}
