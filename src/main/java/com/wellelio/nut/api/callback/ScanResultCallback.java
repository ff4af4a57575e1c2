package com.wellelio.nut.api.callback;

import com.wellelio.nut.api.model.BleDevice;

/**
 * 扫描到设备的回调
 */
public interface ScanResultCallback {
    void onBleDeviceScanned(BleDevice bleDevice);
}
