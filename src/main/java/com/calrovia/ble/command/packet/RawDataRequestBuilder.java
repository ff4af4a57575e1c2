package com.calrovia.ble.command.packet;

import com.google.protobuf.ByteString;

/**
 * {@link RawDataRequest} 的构建器，j() 即 build()
 */
public final class RawDataRequestBuilder {
	/**
	 * j() returns this same instance, so setters called after j() still change the returned
	 * request.
	 */
	private final RawDataRequest message = new RawDataRequest();

	public RawDataRequestBuilder setHeader(RawDataHeader header) {
		message.header = header;
		return this;
	}

	public RawDataRequestBuilder setContent(ByteString content) {
		message.content = content;
		return this;
	}

	public RawDataRequest j() {
		return message;
	}
}
