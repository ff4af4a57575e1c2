package com.solmeza.multi.entity;

/**
 * app发起---开始交换数据的回复
 */
public class SwitchDataAppStartReply {
    private int ret_code;

    public int getRet_code() {
        return ret_code;
    }
}
