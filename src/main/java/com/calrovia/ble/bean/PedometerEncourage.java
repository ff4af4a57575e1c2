package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerEncourageType;

/**
 * 鼓励目标
 */
public class PedometerEncourage {
	private boolean enable;
	private PedometerEncourageType pedometerEncourageType;
	private float target;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public PedometerEncourageType getPedometerEncourageType() {
		return pedometerEncourageType;
	}

	public void setPedometerEncourageType(PedometerEncourageType pedometerEncourageType) {
		this.pedometerEncourageType = pedometerEncourageType;
	}

	public float getTarget() {
		return target;
	}

	public void setTarget(float target) {
		this.target = target;
	}

	@Override
	public String toString() {
		return "PedometerEncourage [enable=" + enable + ", pedometerEncourageType=" + pedometerEncourageType + ", target=" + target + "]";
	}
}
