// Stand-in for the Tuya SDK: the cache of mesh sub-devices (keyed by mesh id + cid), which the Tuya cloud
// fills. No mesh can be joined here (see TuyaBlueMesh), so it holds no sub-device and a report has none to
// update.
package com.tuya.smart.security.device.mesh;

import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

import java.util.Map;

public class TuyaBlueMeshCacheManager {

    private static final TuyaBlueMeshCacheManager instance = new TuyaBlueMeshCacheManager();

    public static TuyaBlueMeshCacheManager getSubDevInstance() {
        return instance;
    }

    public BlueMeshSubDevBean getBlueMeshSubDev(String key) {
        return null;
    }

    public void putSubDevDps(String key, Map<String, Object> dps) {
    }

    public void putSubDevDps(String key, String dps) {
    }

    public void putSubDevDps(String meshId, String cid, Map<String, Object> dps) {
    }

    public void putSubDevDps(String meshId, String cid, String dps) {
    }
}
