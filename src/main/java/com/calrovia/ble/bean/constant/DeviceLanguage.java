package com.calrovia.ble.bean.constant;

/**
 * 设备显示语言
 */
public enum DeviceLanguage {
	CHINESE("zh"),
	ENGLISH("en");

	private final String value;

	DeviceLanguage(String value) {
		this.value = value;
	}

	public String getLanguageCode() {
		return value;
	}
}
