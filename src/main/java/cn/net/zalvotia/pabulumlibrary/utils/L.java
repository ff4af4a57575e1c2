package cn.net.zalvotia.pabulumlibrary.utils;

import android.util.Log;

/**
 * 日志，e()沿用牙刷库的
 */
public class L extends zalvotia.net.cn.toothbrushlibrary.utils.L {

    public static void i(Class<?> clazz, String msg) {
        Log.i(clazz.getSimpleName(), String.valueOf(msg));
    }
}
