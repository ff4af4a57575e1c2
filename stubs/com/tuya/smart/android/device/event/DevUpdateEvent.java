// Stand-in for the Tuya SDK: subscriber contract for DevUpdateEventModel on the SDK's event bus.
package com.tuya.smart.android.device.event;

public interface DevUpdateEvent {

    void onEventMainThread(DevUpdateEventModel model);
}
