package com.calrovia.ble.bean;

/**
 * 运动心率报警
 */
public class PedometerHeartRateAlert {
	private boolean enable;
	private int minHeartRate;
	private int maxHeartRate;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getMinHeartRate() {
		return minHeartRate;
	}

	public void setMinHeartRate(int minHeartRate) {
		this.minHeartRate = minHeartRate;
	}

	public int getMaxHeartRate() {
		return maxHeartRate;
	}

	public void setMaxHeartRate(int maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}

	@Override
	public String toString() {
		return "PedometerHeartRateAlert [enable=" + enable + ", minHeartRate=" + minHeartRate + ", maxHeartRate=" + maxHeartRate + "]";
	}
}
