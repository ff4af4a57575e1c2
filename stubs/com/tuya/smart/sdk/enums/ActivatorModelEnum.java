// Stand-in for the Tuya SDK: how a new Wi-Fi device is paired (TY_EZ: the quick "EZ" mode).
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ
}
