/*
 * Holds one timer row: four display strings, a background resource id, a task name and a timer id,
 * all fixed by the constructor and exposed only through getters.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.domain;

/**
 * 填写闹钟信息
 *
 */
public class CycleTimeScoket {
    private String time,switchc,cycle,week,taskName,mTimerId;
    /**
     * Resource id that CycleAdapter applies with setBackgroundResource to the row container.
     */
    private int background;

    /**
     * The argument order differs from the field order: background comes before taskName and
     * mTimerId.
     */
    public CycleTimeScoket(String time, String switchc, String cycle, String week, int background, String taskName, String mTimerId) {
        this.time = time;
        this.switchc = switchc;
        this.cycle = cycle;
        this.week = week;
        this.background = background;
        this.taskName = taskName;
        this.mTimerId = mTimerId;
    }

    public int getBackground() {
        return background;
    }

    public String getTime() {
        return time;
    }

    public String getSwitchc() {
        return switchc;
    }

    public String getCycle() {
        return cycle;
    }

    public String getWeek() {
        return week;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getmTimerId() {
        return mTimerId;
    }

}
