package com.calrovia.ble.core.registry;

import com.calrovia.ble.core.device.CallServiceRegistry;

/**
 * {@link CallServiceRegistry} 在体重秤会话中的名字
 */
public final class ConnectionRegistry extends CallServiceRegistry {
	private ConnectionRegistry() {
	}
}
