package com.solmeza.multi.entity;

/**
 * app发起---恢复交换数据的回复
 */
public class SwitchDataAppRestoreReply {
    public int ret_code;
}
