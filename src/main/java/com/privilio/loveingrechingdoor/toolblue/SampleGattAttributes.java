package com.privilio.loveingrechingdoor.toolblue;

/**
 * 优瑞恩蓝牙血压计的 GATT 服务和特征值（FFF0 服务：FFF1 通知，FFF2 写入）
 */
public class SampleGattAttributes {
    public static final String SERVICE_UU = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_UU = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_UU = "0000fff2-0000-1000-8000-00805f9b34fb";
}
