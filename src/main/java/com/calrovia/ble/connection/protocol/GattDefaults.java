package com.calrovia.ble.connection.protocol;

import java.util.Collection;
import java.util.Collections;

/**
 * A2/A3 设备默认要启用通知的特征值（4 位短码）
 */
final class GattDefaults {
	private static final Collection<String> DEFAULT = Collections.singletonList("8A82");

	private GattDefaults() {
	}

	static Collection<String> getDefault() {
		return DEFAULT;
	}
}
