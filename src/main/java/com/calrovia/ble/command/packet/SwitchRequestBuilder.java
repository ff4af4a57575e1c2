package com.calrovia.ble.command.packet;

import com.google.protobuf.ByteString;

/**
 * {@link SwitchRequest} 的构建器，j() 即 build()
 */
public final class SwitchRequestBuilder {
	/**
	 * j() returns this same instance, so setters called after j() still change the returned
	 * request.
	 */
	private final SwitchRequest message = new SwitchRequest();

	public SwitchRequestBuilder setHeader(BaseRequest header) {
		message.header = header;
		return this;
	}

	public SwitchRequestBuilder setContent(ByteString content) {
		message.content = content;
		return this;
	}

	public SwitchRequest j() {
		return message;
	}
}
