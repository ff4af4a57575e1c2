// Stand-in for the Tuya SDK: the timers of one task of a device.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;

public class TimerTask {

    private final ArrayList<Timer> timerList = new ArrayList<>();

    public ArrayList<Timer> getTimerList() {
        return timerList;
    }
}
