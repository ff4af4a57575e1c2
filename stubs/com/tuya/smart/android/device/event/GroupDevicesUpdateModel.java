// Stand-in for the Tuya SDK: event posted when the devices of a group change.
package com.tuya.smart.android.device.event;

public class GroupDevicesUpdateModel {
}
