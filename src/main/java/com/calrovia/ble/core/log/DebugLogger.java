package com.calrovia.ble.core.log;

/**
 * {@link DeviceLogger} 在计步器会话中的名字
 */
public final class DebugLogger extends DeviceLogger {
	private DebugLogger() {
	}
}
