package com.calrovia.ble.command.packet;

/**
 * {@link BaseRequest} 的构建器，j() 即 build()
 */
public final class BaseRequestBuilder {
	private final BaseRequest message = new BaseRequest();

	public BaseRequestBuilder setVersion(int version) {
		message.version = version;
		return this;
	}

	public BaseRequest j() {
		return message;
	}
}
