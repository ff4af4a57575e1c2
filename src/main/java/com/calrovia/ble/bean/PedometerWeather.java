package com.calrovia.ble.bean;

import java.util.List;

/**
 * 天气信息
 */
public class PedometerWeather {
	private int updateTime;
	private List<PedometerWeatherFuture> weatherFutures;

	public int getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(int updateTime) {
		this.updateTime = updateTime;
	}

	public List<PedometerWeatherFuture> getWeatherFutures() {
		return weatherFutures;
	}

	public void setWeatherFutures(List<PedometerWeatherFuture> weatherFutures) {
		this.weatherFutures = weatherFutures;
	}

	@Override
	public String toString() {
		return "PedometerWeather [updateTime=" + updateTime + ", weatherFutures=" + weatherFutures + "]";
	}
}
