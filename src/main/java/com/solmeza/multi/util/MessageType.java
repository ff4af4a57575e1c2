package com.solmeza.multi.util;

/**
 * 日志信息的类型
 */
public class MessageType {
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_JSON = 1;
    public static final int TYPE_BIND_INFO = 2;
    public static final int TYPE_SYNC_HEALTH = 3;
    public static final int TYPE_SWITCH_DATA = 4;
    public static final int TYPE_DEVICE_INFO = 5;
    public static final int TYPE_CUSTOM_FUNCATION = 6;
    public static final int TYPE_BLUETHOOTH_CONNECT = 7;
    public static final int TYPE_BLETHOOTH_RECEIVE_SEND_LOG = 8;
}
