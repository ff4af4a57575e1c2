// Stand-in for the Tuya SDK: one timer of a task: when ("HH:mm"), on which weekdays (loops "1000001", Sunday
// first), and which data point it sets.
package com.tuya.smart.sdk.bean;

public class Timer {

    private String timerId;
    private String time;
    private String loops;
    private String dpId;

    public Timer(String timerId, String time, String loops, String dpId) {
        this.timerId = timerId;
        this.time = time;
        this.loops = loops;
        this.dpId = dpId;
    }

    public String getTimerId() {
        return timerId;
    }

    public String getTime() {
        return time;
    }

    public String getLoops() {
        return loops;
    }

    public String getDpId() {
        return dpId;
    }
}
