package com.solmeza.multi.util;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "solmeza";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
