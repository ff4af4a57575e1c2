package com.calrovia.ble.command.packet;

import com.google.protobuf.ByteString;

/**
 * {@link TextRequest} 的构建器，j() 即 build()
 */
public final class TextRequestBuilder {
	/**
	 * j() returns this same instance, so later setter calls still change the returned request.
	 */
	private final TextRequest message = new TextRequest();

	public TextRequestBuilder setHeader(BaseRequest header) {
		message.header = header;
		return this;
	}

	public TextRequestBuilder setContent(ByteString content) {
		message.content = content;
		return this;
	}

	public TextRequest j() {
		return message;
	}
}
