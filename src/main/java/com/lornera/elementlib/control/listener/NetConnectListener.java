/*
 * Callback base class holding a Context for subclasses; its success and failure hooks do nothing
 * unless overridden.
 */
package com.lornera.elementlib.control.listener;

import android.content.Context;

/**
 * @Class    : NetConnectListener
 * @Function : 网络连接失败、弹出设置页面操作接口
 */
public class NetConnectListener {
    protected Context context;
    
    public NetConnectListener(Context context) {
        this.context = context;
    }

    public void onSuccess() {}
    public void onFailure() {}
}
