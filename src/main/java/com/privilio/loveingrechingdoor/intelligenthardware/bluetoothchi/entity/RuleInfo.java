package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.entity;

import java.io.Serializable;

/**
 * 蓝牙尺的一次测量结果：长度和测量部位（从1开始）
 */
public class RuleInfo implements Serializable {

    private float data;
    private int position;

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
