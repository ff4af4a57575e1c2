/*
 * Runnable that cancels a pedometer connection: with Bluetooth on it cancels the connect and
 * finishes the disconnect with CANCEL status, otherwise it only logs and returns.
 */
package com.calrovia.ble.device.connect.pedometer;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.core.log.model.LogType;

/**
 *         取消连接
 */
class CancelConnectRunnable implements Runnable {


    final PedometerConnection connection;

    CancelConnectRunnable(final PedometerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // With Bluetooth off nothing is cancelled or finished, and the connection is left as it
        // was.
        if (!BleConnectionManager.getInstance().isBluetoothEnabled()) {
            final String format = "unhandle connection request,bluetooth status error..";
            connection.printLogMessage(connection.getSupperLogInfo(connection.deviceInfo, format, LogType.Reconnect_Message, null, false));
            return;
        }
        // 取消连接
        connection.cancelConnect();
        // Runs after cancelConnect and passes -1 with the CANCEL status.
        connection.finishDisconnect(DisconnectStatus.CANCEL, -1);
    }
}
