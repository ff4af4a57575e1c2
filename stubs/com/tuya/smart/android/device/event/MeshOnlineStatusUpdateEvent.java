// Stand-in for the Tuya SDK: subscriber contract for MeshOnlineStatusUpdateEventModel on the SDK's event bus.
package com.tuya.smart.android.device.event;

public interface MeshOnlineStatusUpdateEvent {

    void onEvent(MeshOnlineStatusUpdateEventModel model);
}
