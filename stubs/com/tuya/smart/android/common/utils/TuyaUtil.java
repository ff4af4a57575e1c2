// Stand-in for the Tuya SDK: compares the LAN protocol versions that gateways announce ("3.2", "1.1", ...).
package com.tuya.smart.android.common.utils;

import android.text.TextUtils;

public class TuyaUtil {

    public static boolean checkHgwVersion(String version, float min) {
        try {
            return Float.parseFloat(version) >= min;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isHgwVersionEquals(String version, String other) {
        return TextUtils.equals(version, other);
    }
}
