package com.wellelio.nut.api.model;

/**
 * 防丢器设备
 */
public class BleDevice {
    public final String deviceId;//设备标识（由MAC地址转换）
    public String name;
    public int rssi;

    public BleDevice(String deviceId) {
        this.deviceId = deviceId;
    }
}
