// Stand-in for the Tuya SDK: the Bluetooth meshes the phone is joined to; no mesh can be joined here.
package com.tuya.smart.sdk;

import com.tuya.smart.sdk.bean.BlueMeshBean;

import java.util.HashMap;
import java.util.Map;

public class TuyaBlueMesh {

    private static final TuyaBlueMesh instance = new TuyaBlueMesh();
    private final Map<String, BlueMeshBean> meshes = new HashMap<>();

    public static TuyaBlueMesh getMeshInstance() {
        return instance;
    }

    public synchronized BlueMeshBean getBlueMeshBean(String meshId) {
        return meshes.get(meshId);
    }
}
