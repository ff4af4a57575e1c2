package com.calrovia.ble.core.service;

import com.calrovia.ble.core.device.CallServiceRegistry;

/**
 * {@link CallServiceRegistry} 在计步器会话中的名字
 */
public final class CallerServiceRegistry extends CallServiceRegistry {
	private CallerServiceRegistry() {
	}
}
