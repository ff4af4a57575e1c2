package com.solmeza.multi.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的基类
 */
public class CommonPreferences {

    private SharedPreferences mSharedPreferences;

    public void init(Context context, String name) {
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected String getValue(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    protected boolean getValue(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    protected int getValue(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    protected void setValue(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    protected void setValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    protected void setValue(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }
}
