package com.calrovia.ble.connection.flow;

import com.calrovia.ble.util.QueueFactory;

/**
 * {@link QueueFactory} 在体重秤会话中的名字
 */
public final class PacketQueueFactory extends QueueFactory {
	private PacketQueueFactory() {
	}
}
