// Stand-in for the Tuya SDK: event posted when a device reports its data points (json).
package com.tuya.smart.android.device.event;

public class DpUpdateEventModel {

    private final String devId;
    private final String dp;

    public DpUpdateEventModel(String devId, String dp) {
        this.devId = devId;
        this.dp = dp;
    }

    public String getDevId() {
        return devId;
    }

    public String getDp() {
        return dp;
    }
}
