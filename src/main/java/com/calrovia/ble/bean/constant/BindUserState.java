package com.calrovia.ble.bean.constant;

/**
 * 绑定用户编号
 */
public enum BindUserState {
	USER1(1),
	USER2(2),
	USER3(3),
	USER4(4);

	private final int value;

	BindUserState(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
