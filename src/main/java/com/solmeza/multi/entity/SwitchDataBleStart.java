package com.solmeza.multi.entity;

/**
 * ble发起---开始交换数据
 */
public class SwitchDataBleStart {
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int type;// 运动类型

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public int getType() {
        return type;
    }
}
