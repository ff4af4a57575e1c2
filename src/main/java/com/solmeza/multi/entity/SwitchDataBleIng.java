package com.solmeza.multi.entity;

/**
 * ble发起---正在交换数据
 */
public class SwitchDataBleIng {
}
