// Stand-in for the Tuya SDK: event posted when a device is added, changed or removed.
package com.tuya.smart.android.device.event;

public class DevUpdateEventModel {

    private final String devId;

    public DevUpdateEventModel(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
