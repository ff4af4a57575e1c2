package com.solmeza.multi.entity;

/**
 * ble发起---暂停交换数据
 */
public class SwitchDataBlePause {
}
