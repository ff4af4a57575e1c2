package com.privilio.loveingrechingdoor.toolblue.urionbean;

/**
 * 优瑞恩蓝牙血压计发来的一帧数据：FD FD 类型 数据... 0D 0A
 * analysis 的参数是各字节的无符号值（从帧头 FD 开始）
 */
public abstract class IBean {

    private Head head;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public abstract void analysis(int[] data);
}
