package com.calrovia.ble.utils;

import com.calrovia.ble.util.QueueFactory;

/**
 * {@link QueueFactory} 在计步器会话中的名字
 */
public final class GattQueueFactory extends QueueFactory {
	private GattQueueFactory() {
	}
}
