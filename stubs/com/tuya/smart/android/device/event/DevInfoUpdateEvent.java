// Stand-in for the Tuya SDK: subscriber contract for DevInfoUpdateEventModel on the SDK's event bus.
package com.tuya.smart.android.device.event;

public interface DevInfoUpdateEvent {

    void onEventMainThread(DevInfoUpdateEventModel model);
}
