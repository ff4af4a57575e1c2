// Stand-in for the Tuya SDK: whether a mesh device is reached over the phone's own Bluetooth; the phone
// holds no mesh connection here.
package com.tuya.smart.security.device.mesh;

public class TuyaBlueMeshLocalStatusAdapter {

    private static final TuyaBlueMeshLocalStatusAdapter instance = new TuyaBlueMeshLocalStatusAdapter();

    public static TuyaBlueMeshLocalStatusAdapter getInstance() {
        return instance;
    }

    public boolean getLocalOnline(String meshId, String cid) {
        return false;
    }
}
