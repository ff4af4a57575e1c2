package com.solmeza.multi.entity;

/**
 * app发起---正在交换数据的回复
 */
public class SwitchDataAppIngReply {
    private int step;
    private int calores;
    private int distance;
    private int interval_second;// 心率记录间隔，0为没有心率
    private int hr_value_serial;// 心率序号
    private int[] hr_value;

    public int getStep() {
        return step;
    }

    public int getCalores() {
        return calores;
    }

    public int getDistance() {
        return distance;
    }

    public int getInterval_second() {
        return interval_second;
    }

    public int getHr_value_serial() {
        return hr_value_serial;
    }

    public int[] getHr_value() {
        return hr_value;
    }
}
