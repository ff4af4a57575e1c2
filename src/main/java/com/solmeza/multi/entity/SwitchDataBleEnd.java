package com.solmeza.multi.entity;

/**
 * ble发起---结束交换数据
 */
public class SwitchDataBleEnd {
}
