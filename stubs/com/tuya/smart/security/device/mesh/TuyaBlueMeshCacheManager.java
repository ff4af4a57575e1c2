// Stand-in for the Tuya SDK: the cache of mesh sub-devices (keyed by mesh id + cid), which keeps the data
// points they report.
package com.tuya.smart.security.device.mesh;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

import java.util.HashMap;
import java.util.Map;

public class TuyaBlueMeshCacheManager {

    private static final TuyaBlueMeshCacheManager instance = new TuyaBlueMeshCacheManager();
    private final Map<String, BlueMeshSubDevBean> subDevs = new HashMap<>();

    public static TuyaBlueMeshCacheManager getSubDevInstance() {
        return instance;
    }

    public synchronized BlueMeshSubDevBean getBlueMeshSubDev(String key) {
        return subDevs.get(key);
    }

    public synchronized void putSubDevDps(String key, Map<String, Object> dps) {
        BlueMeshSubDevBean subDev = subDevs.get(key);
        if (subDev != null && dps != null) {
            subDev.getDps().putAll(dps);
        }
    }

    public void putSubDevDps(String key, String dps) {
        putSubDevDps(key, JSONObject.parseObject(dps));
    }

    public void putSubDevDps(String meshId, String cid, Map<String, Object> dps) {
        putSubDevDps(meshId + cid, dps);
    }

    public void putSubDevDps(String meshId, String cid, String dps) {
        putSubDevDps(meshId + cid, dps);
    }
}
