package com.privilio.loveingrechingdoor.toolblue.urionbean;

/**
 * 帧头：FD FD 后的类型字节（6 消息，251 压力，252 测量结果，253 错误）
 */
public class Head {

    private int type;

    public void analysis(int[] data) {
        type = data[2];
    }

    public int getType() {
        return type;
    }
}
