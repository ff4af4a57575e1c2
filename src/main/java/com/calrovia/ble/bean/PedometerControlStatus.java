package com.calrovia.ble.bean;

/**
 * 工作控制状态
 */
public class PedometerControlStatus {
	private int workStaus;

	public int getWorkStaus() {
		return workStaus;
	}

	public void setWorkStaus(int workStaus) {
		this.workStaus = workStaus;
	}

	@Override
	public String toString() {
		return "PedometerControlStatus [workStaus=" + workStaus + "]";
	}
}
