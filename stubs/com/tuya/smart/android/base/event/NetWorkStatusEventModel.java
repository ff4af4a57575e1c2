// Stand-in for the Tuya SDK: event posted when the phone's network comes or goes.
package com.tuya.smart.android.base.event;

public class NetWorkStatusEventModel {

    private final boolean available;

    public NetWorkStatusEventModel(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
