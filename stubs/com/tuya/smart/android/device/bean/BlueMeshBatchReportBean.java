// Stand-in for the Tuya SDK: one sub-device's data points in a mesh batch report.
package com.tuya.smart.android.device.bean;

import java.util.Map;

public class BlueMeshBatchReportBean {

    private String cid;
    private Map<String, Object> dps;

    public String getCid() {
        return cid;
    }

    public Map<String, Object> getDps() {
        return dps;
    }
}
