package com.calrovia.ble.connect.pedometer;

/**
 * 连接结果枚举 — 描述一次连接操作的可能终止结果
 */
enum ConnectResult {
    /** 默认/初始值 */
    DEFAULT,
    /** 注册失败 */
    REGISTER_FAIL,
    /** 连接成功 */
    SUCCESS,
    /** 连接失败（通用） */
    FAIL,
    /** 连接超时 */
    TIMEOUT,
    /** 用户主动取消 */
    FAILED_USER_CANCEL,
    /** 蓝牙已关闭 */
    FAILED_BLUETOOTH_CLOSE
}
