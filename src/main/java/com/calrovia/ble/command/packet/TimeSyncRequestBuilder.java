package com.calrovia.ble.command.packet;

/**
 * {@link TimeSyncRequest} 的构建器，j() 即 build()
 */
public final class TimeSyncRequestBuilder {
	private final TimeSyncRequest message = new TimeSyncRequest();

	public TimeSyncRequestBuilder setHeader(BaseRequest header) {
		message.header = header;
		return this;
	}

	public TimeSyncRequestBuilder setType(int type) {
		message.type = type;
		return this;
	}

	public TimeSyncRequestBuilder setVersion(int version) {
		message.version = version;
		return this;
	}

	public TimeSyncRequestBuilder setTimeZone(int timeZone) {
		message.timeZone = timeZone;
		return this;
	}

	public TimeSyncRequestBuilder setTimestamp(int timestamp) {
		message.timestamp = timestamp;
		return this;
	}

	public TimeSyncRequest j() {
		return message;
	}
}
