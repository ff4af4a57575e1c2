// Stand-in for the Tuya SDK: event posted when a mesh reports the data points of several sub-devices.
package com.tuya.smart.android.device.event;

import com.tuya.smart.android.device.bean.BlueMeshBatchReportBean;

import java.util.List;

public class MeshBatchReportEventModel {

    private final String topicId;
    private final List<BlueMeshBatchReportBean> reports;

    public MeshBatchReportEventModel(String topicId, List<BlueMeshBatchReportBean> reports) {
        this.topicId = topicId;
        this.reports = reports;
    }

    public String getTopicId() {
        return topicId;
    }

    public List<BlueMeshBatchReportBean> getBlueMeshBatchReportBeen() {
        return reports;
    }
}
