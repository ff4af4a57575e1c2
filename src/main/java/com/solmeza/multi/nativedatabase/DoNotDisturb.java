package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table DO_NOT_DISTURB: 勿扰模式
 */
public class DoNotDisturb {

    public long dId;
    public boolean onOff;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    public DoNotDisturb() {
    }

    public DoNotDisturb(long dId, boolean onOff, int startHour, int startMinute, int endHour, int endMinute) {
        this.dId = dId;
        this.onOff = onOff;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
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

}
