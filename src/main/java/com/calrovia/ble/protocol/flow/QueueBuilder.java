package com.calrovia.ble.protocol.flow;

import com.calrovia.ble.util.QueueFactory;

/**
 * {@link QueueFactory} 在 A6 会话中的名字
 */
public final class QueueBuilder extends QueueFactory {
	private QueueBuilder() {
	}
}
