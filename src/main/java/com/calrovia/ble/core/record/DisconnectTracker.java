package com.calrovia.ble.core.record;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录各设备最近一次主动断开的时间，用于区分主动断开与异常断开
 */
public class DisconnectTracker {
	private static DisconnectTracker instance;
	private final Map<String, Long> requested = new HashMap<String, Long>();

	public static synchronized DisconnectTracker getInstance() {
		if (instance == null) {
			instance = new DisconnectTracker();
		}
		return instance;
	}

	public synchronized void track(String macAddress) {
		requested.put(macAddress, System.currentTimeMillis());
	}

	/** 最近一次主动断开的时间，未断开过为 0 */
	public synchronized long getLastDisconnectTime(String macAddress) {
		Long time = requested.get(macAddress);
		return time == null ? 0 : time;
	}
}
