package com.calrovia.ble.protocol.parser;

import com.calrovia.ble.protocol.handler.AckState;

/**
 * {@link AckState} 在 A6 会话中的名字
 */
public final class AckStatus {
	public static final AckState SUCCESS = AckState.SUCCESS;
	public static final AckState FAIL = AckState.FAIL;

	private AckStatus() {
	}
}
