package com.calrovia.ble.connection.protocol;

import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 微信体重秤要启用指示的特征值（4 位短码）
 */
final class DefaultServiceUtils {

	private DefaultServiceUtils() {
	}

	static Queue<String> createDefaultQueue() {
		return new ConcurrentLinkedQueue<String>(Collections.singletonList("FEC8"));
	}
}
