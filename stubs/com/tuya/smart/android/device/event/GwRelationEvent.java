// Stand-in for the Tuya SDK: subscriber contract for GwRelationUpdateEventModel on the SDK's event bus.
package com.tuya.smart.android.device.event;

public interface GwRelationEvent {

    void onEventMainThread(GwRelationUpdateEventModel model);
}
