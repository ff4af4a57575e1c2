// Stand-in for the Tuya SDK: the phone's time zone as "+08:00".
package com.tuya.smart.android.common.utils;

import java.util.TimeZone;

public class TyCommonUtil {

    public static String getTimeZone() {
        int minutes = TimeZone.getDefault().getRawOffset() / 60000;
        return String.format("%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
