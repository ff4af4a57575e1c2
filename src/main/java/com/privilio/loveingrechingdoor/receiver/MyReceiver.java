package com.privilio.loveingrechingdoor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的接收器：WiFi 血压计、体脂秤测量后服务器推来自定义消息，转成 com.privilio.resourcemanger1.receiver.Location 广播，
 * 开着的设备页面收到后刷新数据
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            context.sendBroadcast(new Intent("com.privilio.resourcemanger1.receiver.Location"));
        }
    }
}
