package com.wellelio.nut.api;

/**
 * 使用BleDeviceManager的界面，服务绑定成功后回调
 */
public interface BleDeviceConsumer {
    void onServiceBound();
}
