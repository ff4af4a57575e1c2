package com.solmeza.multi.entity;

/**
 * 扫描到的蓝牙设备
 */
public class BleDevice {
    public String mDeviceAddress;
    public String mDeviceName;
    public int mRssi;

    public BleDevice(String deviceAddress, String deviceName, int rssi) {
        this.mDeviceAddress = deviceAddress;
        this.mDeviceName = deviceName;
        this.mRssi = rssi;
    }

    @Override
    public String toString() {
        return "BleDevice [mDeviceAddress=" + mDeviceAddress + ", mDeviceName=" + mDeviceName + ", mRssi=" + mRssi + "]";
    }
}
