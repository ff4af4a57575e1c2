package com.calrovia.ble.protocol.directive;

import com.calrovia.ble.util.QueueFactory;

/**
 * {@link QueueFactory} 在 A2/A3 会话中的名字
 */
public final class CommandQueueFactory extends QueueFactory {
	private CommandQueueFactory() {
	}
}
