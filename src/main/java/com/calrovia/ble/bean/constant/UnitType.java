package com.calrovia.ble.bean.constant;

/**
 * 体重单位
 */
public enum UnitType {
	UNIT_KG(0),
	UNIT_LB(1),
	UNIT_ST(2),
	UNIT_JIN(3);

	private final int value;

	UnitType(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
