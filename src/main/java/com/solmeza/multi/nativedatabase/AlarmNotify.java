package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table ALARM_NOTIFY: 闹钟
 */
public class AlarmNotify {

    public long dId;
    public int alarmId;// 闹钟编号
    public boolean onOff;// 开关
    public int type;// 闹钟类型
    public int hour;
    public int minute;
    public int repetitions;// 重复（按位表示周一到周日）

    public AlarmNotify() {
    }

    public AlarmNotify(long dId, int alarmId, boolean onOff, int type, int hour, int minute, int repetitions) {
        this.dId = dId;
        this.alarmId = alarmId;
        this.onOff = onOff;
        this.type = type;
        this.hour = hour;
        this.minute = minute;
        this.repetitions = repetitions;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepetitions() {
        return repetitions;
    }

    public void setRepetitions(int repetitions) {
        this.repetitions = repetitions;
    }

}
