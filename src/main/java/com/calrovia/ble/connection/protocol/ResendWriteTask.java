/*
 * Logs a warning, then sends the command at the head of the session's pending queue again without
 * removing it.
 */
package com.calrovia.ble.connection.protocol;

import com.calrovia.ble.core.log.model.LogType;

class ResendWriteTask implements Runnable {
	
	final A6DeviceSession connection;
	
	ResendWriteTask(A6DeviceSession connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		connection.printLogMessage(connection.getGeneralLogInfo(connection.deviceAddress, "resend write command", LogType.Warning_Message, null, true));
		connection.dispatchCommand((DataPackage) connection.pendingCommands.peek());
	}

}
