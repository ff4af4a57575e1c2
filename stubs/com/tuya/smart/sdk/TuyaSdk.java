// Stand-in for the Tuya SDK: its entry keeps the application it is started with; the event bus is the served greenrobot EventBus.
package com.tuya.smart.sdk;

import android.app.Application;

import de.greenrobot.event.EventBus;

public class TuyaSdk {

    private static Application application;

    /** 在 Application.onCreate() 中调用 */
    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
