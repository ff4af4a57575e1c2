/*
 * Gathers the integer message codes and string keys that components share when passing Bluetooth
 * device commands and events. The codes are distinct but not contiguous: 3, 5, 12, 18 and 21 are
 * unassigned. A new code must therefore be checked against every existing value rather than taken
 * as the next number.
 */
package com.wellelio.nut.api.ble;

/**
 * Define message type constants for communication between various
 * system components
 */
public class MessageConst {
    /**
     * Codes are compared by value only, so two constants given the same number could not be told
     * apart.
     */
    public static final int MSG_REGISTER = 1;//注册状态监听
    public static final int MSG_UNREGISTER = 2;//取消注册状态监听

    public static final int MSG_MANUALLY_SCAN = 4;//手动开始扫描指令
    public static final int MSG_START_SCHEDULE_SCAN = 6;//开启定时扫描
    public static final int MSG_CONNECT_DEVICE = 7;//连接指定的device设备指令
    public static final int MSG_DISCONNECT_DEVICE = 8;//断开连接

    public static final int MSG_RSSI_VALUE = 9;//rssi信号值发生变化的广播
    public static final int MSG_CALL_DEVICE = 10;//向设备发送呼叫指令
    public static final int MSG_DEVICE_SCANNED = 11;//发现新的设备广播

    public static final int MSG_CONNECT_STATE_CHANGED = 13;//连接状态改变的广播
    public static final int MSG_NOTIFY_DEVICE_DISCONNECT = 14;//设备断开连接的广播
    public static final int MSG_DEVICE_BATTERY = 15;//电池电量
    public static final int MSG_CLICK_DEVICE_EVENT = 16;//设备点击广播事件

    public static final int MSG_OPEN_DEVICE_DISCONNECT_ALERT = 17;
    public static final int MSG_STOP_SCAN = 19;//停止扫描
    public static final int MSG_START_SCAN = 20;//开始扫描
    public static final int MSG_RECEIVE_DEVICE_RESPONSE = 22;


    /**
     * Each key string must stay unique, so that a value stored under one key cannot overwrite
     * another.
     */
    public static final String KEY_DEVICE_ID = "device_id";//设备标识
    public static final String KEY_PRODUCT_ID = "product_id";//设备类型ID
    public static final String KEY_DEVICE_NAME = "name";//设备名称
    public static final String KEY_CALL_DEVICE = "call";
    /**
     * The key text is "pair_state", not "error", so code that uses the literal instead of this
     * constant must use that text.
     */
    public static final String KEY_ERROR = "pair_state";
    public static final String KEY_CONNECT_STATE = "connect_state";
    public static final String KEY_DISCONNECT = "disconnect";

    public static final String KEY_AUTO_CONNECT = "is_auto";//是否自动连接
    public static final String KEY_BATTERY = "battery";//电池电量
    public static final String KEY_OPEN_DEVICE_DISCONNECT_ALERT = "open_disconnect_alert";//是否打开断开连接提示

    public static final String KEY_RSSI_VALUE = "rssi";//rssi的值
    public static final String KEY_MANUALLY_SCAN_TIMEOUT = "scan_timeout";//手动扫描的超时时间
    public static final String KEY_SINGLE_SCAN_ENABLE = "single_scan_enable";//是否开启单次扫描
}
