package com.privilio.loveingrechingdoor.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.privilio.loveingrechingdoor.common.MyApplication;

/**
 * 应用的 SharedPreferences 存取（涂鸦设备 id、支付宝账号等）
 */
public class SharedPreferencesHelper {
    private static final String NAME = "asm_helper";

    private static SharedPreferences getSP() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getSP().getString(key, null);
    }

    public static void saveString(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getSP().edit().remove(key).apply();
    }
}
