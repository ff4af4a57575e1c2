package com.calrovia.ble.command.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * 设备上传的数据（protobuf）：1 header（忽略），2 content
 */
public final class DataResponse {
	private ByteString content;

	public ByteString getContent() {
		return content;
	}

	public static DataResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
		DataResponse response = new DataResponse();
		CodedInputStream in = CodedInputStream.newInstance(data);
		try {
			int tag;
			while ((tag = in.readTag()) != 0) {
				// A tag is field << 3 | wire type. Only field 2 with wire type 2
				// (length-delimited, tag 0x12) is kept. A later field 2 replaces an earlier one.
				if ((tag >>> 3) == 2 && (tag & 7) == 2) {
					response.content = in.readBytes();
				} else if (!in.skipField(tag)) {
					// skipField returns false on an end-group tag, which ends the parse.
					break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			throw e;
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage());
		}
		// content stays null when field 2 is absent.
		return response;
	}
}
