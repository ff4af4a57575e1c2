// Stand-in for the Tuya SDK: the radios of a mesh device (Wi-Fi module or Bluetooth only).
package com.tuya.smart.sdk.bean;

public class BlueMeshModuleMapBean {

    private BlueMeshWifiStatusBean wifi;
    private final BluetoothStatusBean bluetooth = new BluetoothStatusBean();

    public BlueMeshWifiStatusBean getWifi() {
        return wifi;
    }

    public BluetoothStatusBean getBluetooth() {
        return bluetooth;
    }
}
