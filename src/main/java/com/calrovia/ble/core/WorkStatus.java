package com.calrovia.ble.core;

/**
 * 计步器会话中 {@link SessionState} 的名字
 */
public interface WorkStatus {
	SessionState FREE = SessionState.FREE;
	SessionState SYNCING = SessionState.SYNCING;
}
