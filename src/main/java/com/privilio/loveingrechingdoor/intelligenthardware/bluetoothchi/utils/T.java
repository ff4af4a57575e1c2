package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class T {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
