package com.calrovia.ble.bean.constant;

/**
 * 回调给应用层的设备操作命令
 */
public enum OperationCommand {
	CMD_RANDOM_NUMBER,
	CMD_PAIRED_CONFIRM;
}
