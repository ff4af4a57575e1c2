// Stand-in for the Tuya SDK: a device in a Bluetooth mesh, with its data points and how it is reached.
package com.tuya.smart.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class BlueMeshSubDevBean {

    private final Map<String, Object> dps = new HashMap<>();
    private final BlueMeshModuleMapBean moduleMap = new BlueMeshModuleMapBean();
    private boolean localOnline;

    public Map<String, Object> getDps() {
        return dps;
    }

    public BlueMeshModuleMapBean getModuleMap() {
        return moduleMap;
    }

    public void setLocalOnline(boolean localOnline) {
        this.localOnline = localOnline;
    }
}
