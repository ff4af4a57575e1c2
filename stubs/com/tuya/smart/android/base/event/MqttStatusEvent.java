// Stand-in for the Tuya SDK: subscriber contract for MqttStatusEventModel on the SDK's event bus.
package com.tuya.smart.android.base.event;

public interface MqttStatusEvent {

    void onEvent(MqttStatusEventModel model);
}
