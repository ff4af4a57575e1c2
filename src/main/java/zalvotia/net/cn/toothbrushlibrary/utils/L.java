package zalvotia.net.cn.toothbrushlibrary.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "zalvotia";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
