package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
