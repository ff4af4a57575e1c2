// Stand-in for the Tuya SDK: subscriber contract for MeshDpUpdateEventModel on the SDK's event bus.
package com.tuya.smart.android.device.event;

public interface MeshDpUpdateEvent {

    void onEventMainThread(MeshDpUpdateEventModel model);
}
