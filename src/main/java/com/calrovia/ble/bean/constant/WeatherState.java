package com.calrovia.ble.bean.constant;

/**
 * 天气状况
 */
public enum WeatherState {
	SUNNY(0),
	CLOUDY(1),
	OVERCAST(2),
	RAIN(3),
	SNOW(4),
	FOG(5);

	private final int value;

	WeatherState(int value) {
		this.value = value;
	}

	public int getCommand() {
		return value;
	}
}
