// Stand-in for the Tuya SDK: event posted when a device's name or other info changes.
package com.tuya.smart.android.device.event;

public class DevInfoUpdateEventModel {
}
