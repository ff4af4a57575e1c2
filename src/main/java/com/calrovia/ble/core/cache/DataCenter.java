package com.calrovia.ble.core.cache;

import com.calrovia.ble.core.push.DeviceInfoCache;

/**
 * {@link DeviceInfoCache} 在计步器会话中的名字
 */
public final class DataCenter extends DeviceInfoCache {
	private DataCenter() {
	}
}
