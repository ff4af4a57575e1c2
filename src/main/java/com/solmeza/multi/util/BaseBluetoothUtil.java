package com.solmeza.multi.util;

import android.os.Build;

public class BaseBluetoothUtil {

    private static BaseBluetoothUtil instance;

    public static synchronized BaseBluetoothUtil getInstance() {
        if (instance == null) {
            instance = new BaseBluetoothUtil();
        }
        return instance;
    }

    /**
     * 按Android系统版本分别处理
     */
    public interface EventHandleByAndroidSystem {
        void lowerVersion();

        void higherVersion();
    }

    public void androidSystemVersionLessThan21(EventHandleByAndroidSystem handle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            handle.lowerVersion();
        } else {
            handle.higherVersion();
        }
    }
}
