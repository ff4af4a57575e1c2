// Stand-in for the Tuya SDK: the way data points are published to devices (named by type only).
package com.tuya.smart.sdk.enums;

public enum TYDevicePublishModeEnum {
}
