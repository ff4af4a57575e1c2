package com.solmeza.multi.entity;

/**
 * app发起---ble通知app恢复交换数据
 */
public class SwitchDataAppBleRestore {
}
