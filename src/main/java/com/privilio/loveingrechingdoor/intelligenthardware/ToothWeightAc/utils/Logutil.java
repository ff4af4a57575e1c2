package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils;

import android.util.Log;

/**
 * 蓝牙设备页面的日志
 */
public class Logutil {
    private static final String TAG = "ToothWeight";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
