/*
 * Stand-in for the Android support library (support-v4): android.support.v4.content.ContextCompat,
 * handed on to the platform's own calls.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
