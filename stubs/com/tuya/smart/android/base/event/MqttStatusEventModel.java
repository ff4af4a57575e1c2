// Stand-in for the Tuya SDK: event posted when the cloud MQTT connection comes or goes.
package com.tuya.smart.android.base.event;

public class MqttStatusEventModel {

    private final boolean available;

    public MqttStatusEventModel(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
