package com.privilio.loveingrechingdoor.toolblue;

import android.util.Log;

/**
 * 蓝牙血压计的日志
 */
public class L {
    private static final String TAG = "toolblue";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
