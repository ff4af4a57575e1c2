package com.calrovia.ble.bean;

/**
 * 运动信息提醒（速度、距离）
 */
public class PedometerSportsInfo {
	private short speed;
	private short distance;

	public short getSpeed() {
		return speed;
	}

	public void setSpeed(short speed) {
		this.speed = speed;
	}

	public short getDistance() {
		return distance;
	}

	public void setDistance(short distance) {
		this.distance = distance;
	}

	@Override
	public String toString() {
		return "PedometerSportsInfo [speed=" + speed + ", distance=" + distance + "]";
	}
}
