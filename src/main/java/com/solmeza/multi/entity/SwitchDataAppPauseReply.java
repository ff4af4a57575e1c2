package com.solmeza.multi.entity;

/**
 * app发起---暂停交换数据的回复
 */
public class SwitchDataAppPauseReply {
    public int ret_code;
}
