package com.wellelio.nut.api.callback;

import com.wellelio.nut.api.model.BleDevice;

/**
 * 已连接设备的事件回调
 */
public interface EventCallback {
    void onClickEvent(BleDevice bleDevice, int eventType);

    void onRssiChangedEvent(BleDevice bleDevice, int rssi);

    void onBatteryChangedEvent(BleDevice bleDevice, int battery);

    void onDeviceRingStateChangedEvent(BleDevice bleDevice, int ringState, int ringIntensity);
}
