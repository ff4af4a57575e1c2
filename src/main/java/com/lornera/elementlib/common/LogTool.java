/*
 * Logs an exception's message, not its stack trace, at error level.
 */
package com.lornera.elementlib.common;

import android.util.Log;

public class LogTool {

    public static void e(String TAG, Exception e) {
        Log.e(TAG, "Exception: " + e.getMessage());
    }
}
