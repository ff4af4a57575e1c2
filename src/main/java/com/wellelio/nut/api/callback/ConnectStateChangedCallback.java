package com.wellelio.nut.api.callback;

import com.wellelio.nut.api.model.BleDevice;

/**
 * 设备连接状态改变的回调
 */
public interface ConnectStateChangedCallback {
    void onConnect(BleDevice bleDevice);

    /**
     * @param reason 断开原因（BleService.ERROR_*或GATT状态码）
     */
    void onDisconnect(BleDevice bleDevice, int reason);
}
