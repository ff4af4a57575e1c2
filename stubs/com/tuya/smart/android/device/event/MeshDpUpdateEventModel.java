// Stand-in for the Tuya SDK: event posted when a mesh sub-device reports its data points (json).
package com.tuya.smart.android.device.event;

public class MeshDpUpdateEventModel {

    private final String meshId;
    private final String devId;
    private final String cid;
    private final String dps;

    public MeshDpUpdateEventModel(String meshId, String devId, String cid, String dps) {
        this.meshId = meshId;
        this.devId = devId;
        this.cid = cid;
        this.dps = dps;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getDevId() {
        return devId;
    }

    public String getCid() {
        return cid;
    }

    public String getDps() {
        return dps;
    }
}
