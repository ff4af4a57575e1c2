package com.calrovia.ble.bean;

/**
 * 电压标志位的说明
 */
public final class VoltageState {

	private VoltageState() {
	}

	/** 0 正常，1 电量低，2 充电中，其他未知 */
	public static String toString(int flag) {
		switch (flag) {
		case 0:
			return "normal";
		case 1:
			return "low";
		case 2:
			return "charging";
		default:
			return "unknown(" + flag + ")";
		}
	}
}
