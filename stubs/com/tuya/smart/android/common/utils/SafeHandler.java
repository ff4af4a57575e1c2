// Stand-in for the Tuya SDK: the handler its models post their results on.
package com.tuya.smart.android.common.utils;

import android.os.Handler;

public class SafeHandler extends Handler {
}
