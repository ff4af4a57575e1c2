package com.wellelio.nut.api.ble.callback;

import com.wellelio.nut.api.ble.NutDeviceController;

public interface DeviceNotifyDataListener {
    /**
     * 电池电量改变回调
     *
     * @param deviceController 设备
     * @param powerLever       电池电量
     */
    void onBatteryChanged(NutDeviceController deviceController, int powerLever);

    /**
     * 设备点击事件回调
     *
     * @param deviceController 设备
     * @param informType       指示事件类型。
     */
    void onClickDeviceEvent(NutDeviceController deviceController, byte informType);

    void onReceiveResponse(NutDeviceController deviceController, byte[] result);
}
