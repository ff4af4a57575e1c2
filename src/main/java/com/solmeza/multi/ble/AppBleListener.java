package com.solmeza.multi.ble;

import android.bluetooth.BluetoothGatt;

/**
 * 蓝牙连接状态的回调
 */
public interface AppBleListener {
    void onBLEConnecting(String address);

    void onBLEConnected(BluetoothGatt gatt);

    void onServiceDiscover(BluetoothGatt gatt, int status);

    void onBLEDisConnected(String address);

    void onBLEConnectTimeOut();
}
