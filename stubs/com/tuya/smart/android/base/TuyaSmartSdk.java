// Stand-in for the Tuya SDK: its base hands on to TuyaSdk, which holds the application and the event bus.
package com.tuya.smart.android.base;

import android.content.Context;

import com.tuya.smart.sdk.TuyaSdk;

import de.greenrobot.event.EventBus;

public class TuyaSmartSdk {

    public static Context getContext() {
        return TuyaSdk.getApplication();
    }

    public static EventBus getEventBus() {
        return TuyaSdk.getEventBus();
    }
}
