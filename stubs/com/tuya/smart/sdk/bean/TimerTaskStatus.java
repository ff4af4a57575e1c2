// Stand-in for the Tuya SDK: a timer task of a device, by name.
package com.tuya.smart.sdk.bean;

public class TimerTaskStatus {

    private final String timerName;

    public TimerTaskStatus(String timerName) {
        this.timerName = timerName;
    }

    public String getTimerName() {
        return timerName;
    }
}
