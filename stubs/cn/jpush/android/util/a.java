/*
 * Stand-in for JPush's internal helper cn.jpush.android.util.a: the permission check that the
 * push SDK's report collectors (cn.jpush.android.a.b, .d) make before reading cell, Wi-Fi and location state.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a {

    public static boolean c(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
