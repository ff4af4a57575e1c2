package com.solmeza.multi.entity;

/**
 * 设置给手环的闹钟
 */
public class Alarm {
    public int alarm_id;
    public boolean on_off;
    public int type;
    public int hour;
    public int minute;
    public int repetitions;// 重复（按位表示周一到周日）

    public Alarm(int alarm_id, boolean on_off, int type, int hour, int minute, int repetitions) {
        this.alarm_id = alarm_id;
        this.on_off = on_off;
        this.type = type;
        this.hour = hour;
        this.minute = minute;
        this.repetitions = repetitions;
    }
}
