package com.calrovia.ble.protocol.step;

import com.calrovia.ble.util.QueueFactory;

/**
 * {@link QueueFactory} 在推送会话中的名字
 */
public final class StepQueueFactory extends QueueFactory {
	private StepQueueFactory() {
	}
}
