// Stand-in for the Tuya SDK: a pairing of a new device.
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {

    void start();
}
