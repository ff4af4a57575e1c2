// Stand-in for the Tuya SDK: subscriber contract for MeshBatchReportEventModel on the SDK's event bus.
package com.tuya.smart.android.device.event;

public interface MeshBatchReportEvent {

    void onEventMainThread(MeshBatchReportEventModel model);
}
