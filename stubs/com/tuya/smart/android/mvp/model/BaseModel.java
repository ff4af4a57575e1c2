// Stand-in for the Tuya SDK: base of its models (the context and handler they answer on).
package com.tuya.smart.android.mvp.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;

public abstract class BaseModel {

    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context ctx) {
        this.mContext = ctx;
    }

    public BaseModel(Context ctx, SafeHandler handler) {
        this.mContext = ctx;
        this.mHandler = handler;
    }

    public abstract void onDestroy();
}
