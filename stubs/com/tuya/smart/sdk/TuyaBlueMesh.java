// Stand-in for the Tuya SDK: the Bluetooth meshes the phone is joined to; no mesh can be joined here.
package com.tuya.smart.sdk;

import com.tuya.smart.sdk.bean.BlueMeshBean;

public class TuyaBlueMesh {

    private static final TuyaBlueMesh instance = new TuyaBlueMesh();

    public static TuyaBlueMesh getMeshInstance() {
        return instance;
    }

    public BlueMeshBean getBlueMeshBean(String meshId) {
        return null;
    }
}
