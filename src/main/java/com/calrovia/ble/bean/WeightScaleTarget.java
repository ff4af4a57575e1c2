package com.calrovia.ble.bean;

/**
 * 体重秤目标体重
 */
public class WeightScaleTarget {
	private int userNumber;
	private float target;

	public int getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	public float getTarget() {
		return target;
	}

	public void setTarget(float target) {
		this.target = target;
	}

	@Override
	public String toString() {
		return "WeightScaleTarget [userNumber=" + userNumber + ", target=" + target + "]";
	}
}
