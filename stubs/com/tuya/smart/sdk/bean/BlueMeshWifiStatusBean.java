// Stand-in for the Tuya SDK: the Wi-Fi module of a mesh device.
package com.tuya.smart.sdk.bean;

public class BlueMeshWifiStatusBean {

    private boolean isOnline;

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
}
