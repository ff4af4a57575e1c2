package com.solmeza.multi.entity;

/**
 * ble发起---恢复交换数据
 */
public class SwitchDataBleRestore {
}
