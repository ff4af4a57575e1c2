package com.solmeza.multi.entity;

/**
 * app发起---ble通知app结束交换数据
 */
public class SwitchDataAppBleEnd extends SwitchDataAppEndReply {
    public int is_save;

    public int getIs_save() {
        return is_save;
    }
}
