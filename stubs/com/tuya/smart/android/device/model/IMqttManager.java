// Stand-in for the Tuya SDK: what its MQTT client asks of the signed-in user.
package com.tuya.smart.android.device.model;

public interface IMqttManager {

    String getUserTopic();

    String getUsername();

    String getPassword();
}
