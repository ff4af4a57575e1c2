package com.calrovia.ble.bean;

/**
 * 游泳泳池长度
 */
public class PedometerSwimmingInfo {
	private int poolLength;

	public int getPoolLength() {
		return poolLength;
	}

	public void setPoolLength(int poolLength) {
		this.poolLength = poolLength;
	}

	@Override
	public String toString() {
		return "PedometerSwimmingInfo [poolLength=" + poolLength + "]";
	}
}
