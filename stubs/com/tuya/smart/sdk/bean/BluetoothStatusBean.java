// Stand-in for the Tuya SDK: the Bluetooth of a mesh device.
package com.tuya.smart.sdk.bean;

public class BluetoothStatusBean {

    private boolean isOnline;

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
}
