// Stand-in for the Tuya SDK: event posted when sub-devices of a mesh come online or go offline.
package com.tuya.smart.android.device.event;

import java.util.List;

public class MeshOnlineStatusUpdateEventModel {

    private final String meshId;
    private final List<String> online;
    private final List<String> offline;

    public MeshOnlineStatusUpdateEventModel(String meshId, List<String> online, List<String> offline) {
        this.meshId = meshId;
        this.online = online;
        this.offline = offline;
    }

    public String getMeshId() {
        return meshId;
    }

    public List<String> getOnline() {
        return online;
    }

    public List<String> getOffline() {
        return offline;
    }
}
