// Stand-in for the Tuya SDK: subscriber contract for MeshRawReportEventModel on the SDK's event bus.
package com.tuya.smart.android.device.event;

public interface MeshRawReportEvent {

    void onEvent(MeshRawReportEventModel model);
}
