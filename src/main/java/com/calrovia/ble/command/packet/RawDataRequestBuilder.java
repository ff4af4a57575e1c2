package com.calrovia.ble.command.packet;

import com.a.a.i;

/**
 * {@link RawDataRequest} 的构建器，j() 即 build()
 */
public final class RawDataRequestBuilder {
	private final RawDataRequest message = new RawDataRequest();

	public RawDataRequestBuilder setHeader(RawDataHeader header) {
		message.header = header;
		return this;
	}

	public RawDataRequestBuilder setContent(i content) {
		message.content = content;
		return this;
	}

	public RawDataRequest j() {
		return message;
	}
}
