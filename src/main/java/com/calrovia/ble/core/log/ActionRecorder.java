package com.calrovia.ble.core.log;

/**
 * {@link LogManager} 在计步器会话中的名字
 */
public final class ActionRecorder extends LogManager {
	private ActionRecorder() {
	}
}
