// Stand-in for the Tuya SDK: subscriber contract for DpUpdateEventModel on the SDK's event bus.
package com.tuya.smart.android.device.event;

public interface DpUpdateEvent {

    void onEventMainThread(DpUpdateEventModel model);
}
