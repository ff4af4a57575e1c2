package com.solmeza.multi.entity;

/**
 * app发起---ble通知app暂停交换数据
 */
public class SwitchDataAppBlePause {
}
