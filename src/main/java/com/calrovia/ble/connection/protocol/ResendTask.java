package com.calrovia.ble.connection.protocol;

/**
 * {@link ResendWriteTask} 在 A6 会话中的名字：重发未被应答的命令
 */
class ResendTask extends ResendWriteTask {

	ResendTask(A6DeviceSession connection) {
		super(connection);
	}
}
