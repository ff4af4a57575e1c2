package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table LONG_SIT: 久坐提醒
 */
public class LongSit {

    /**
     * Primary key of the LONG_SIT row.
     */
    public long dId;
    /**
     * Start and end are kept as separate hour and minute fields; nothing here checks ranges or
     * that the end comes after the start.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int interval;// 提醒间隔（分钟）
    /**
     * Example: 0x83 = 1000 0011 means the switch is on (bit0), with Monday (bit1) and Sunday
     * (bit7) selected.
     */
    public int repetitions;// bit0为开关，bit1~bit7为周一到周日

    public LongSit() {
    }

    public LongSit(long dId, int startHour, int startMinute, int endHour, int endMinute, int interval, int repetitions) {
        this.dId = dId;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.interval = interval;
        this.repetitions = repetitions;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getRepetitions() {
        return repetitions;
    }

    public void setRepetitions(int repetitions) {
        this.repetitions = repetitions;
    }

}
