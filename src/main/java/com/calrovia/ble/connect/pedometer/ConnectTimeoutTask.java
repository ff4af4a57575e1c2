package com.calrovia.ble.connect.pedometer;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BleConnectionManager;

/**
 * 连接超时任务 — 超时后报 TIMEOUT 并断开 GATT；蓝牙已关闭时报 FAILED_BLUETOOTH_CLOSE
 */
class ConnectTimeoutTask implements Runnable {
    /**  持有 connect 引用，用于强制断开连接 */
    final GattConnection connection;

    /**
     * 构造方法
     *
     * @param connection 所属 GattConnection 实例
     */
    ConnectTimeoutTask(GattConnection connection) {
        this.connection = connection;
    }

    /**
     * 定时到达 — 检查蓝牙状态后报 TIMEOUT（或 BLUETOOTH_CLOSE）并主动断开 GATT 连接
     */
    @Override
    public void run() {
        if (!BleConnectionManager.getInstance().isEnabled()) {
            GattConnection.notifyResult(connection,connection.deviceInfo, ConnectResult.FAILED_BLUETOOTH_CLOSE);
        } else {
            GattConnection.notifyResult(connection,connection.deviceInfo, ConnectResult.TIMEOUT);
            connection.stopTimeoutTimers();
            GattConnection.disconnect(connection,DisconnectStatus.CANCEL);
        }
    }
}
