/*
 * Push callback that, after the base listener's handling, reports the connection's result and
 * advances the directive sequence. Both success and failure report from connection.succeeded, not
 * from the push outcome: 0 when it succeeded, -1 otherwise.
 */
package com.calrovia.ble.device.connect.pedometer;

import com.calrovia.ble.BasePushListener;

/**
 *
 *         处理推送数据回调
 */
class PushResultListener extends BasePushListener {

    final PedometerConnection connection;

    PushResultListener(final PedometerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onFailure(final int errorCode) {
        super.onFailure(errorCode);
        // A failed push still reports 0 if the connection had already succeeded.
        if (connection.succeeded) {
            connection.notifyResult(connection.device, 0);
        } else {
            connection.notifyResult(connection.device, -1);
        }
        // The sequence advances even after a failed push.
        connection.processDirective(connection.getNextDirective());
    }

    @Override
    public void onSuccess(final String message) {
        super.onSuccess(message);
        if (connection.succeeded) {
            connection.notifyResult(connection.device, 0);
        } else {
            connection.notifyResult(connection.device, -1);
        }
        connection.processDirective(connection.getNextDirective());
    }
}
