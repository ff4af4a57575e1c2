package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.WeatherState;

/**
 * 单日天气预报
 */
public class PedometerWeatherFuture {
	private WeatherState weatherState;
	private int temperature1;
	private int temperature2;
	private int aqi;

	public WeatherState getWeatherState() {
		return weatherState;
	}

	public void setWeatherState(WeatherState weatherState) {
		this.weatherState = weatherState;
	}

	public int getTemperature1() {
		return temperature1;
	}

	public void setTemperature1(int temperature1) {
		this.temperature1 = temperature1;
	}

	public int getTemperature2() {
		return temperature2;
	}

	public void setTemperature2(int temperature2) {
		this.temperature2 = temperature2;
	}

	public int getAqi() {
		return aqi;
	}

	public void setAqi(int aqi) {
		this.aqi = aqi;
	}

	@Override
	public String toString() {
		return "PedometerWeatherFuture [weatherState=" + weatherState + ", temperature1=" + temperature1 + ", temperature2=" + temperature2 + ", aqi=" + aqi + "]";
	}
}
