package com.calrovia.ble.bean;

/**
 * 防丢设置
 */
public class PedometerAntiLostInfo {
	private boolean enableAntiLost;
	private int enableDisconnectTime;

	public boolean isEnableAntiLost() {
		return enableAntiLost;
	}

	public void setEnableAntiLost(boolean enableAntiLost) {
		this.enableAntiLost = enableAntiLost;
	}

	public int getEnableDisconnectTime() {
		return enableDisconnectTime;
	}

	public void setEnableDisconnectTime(int enableDisconnectTime) {
		this.enableDisconnectTime = enableDisconnectTime;
	}

	@Override
	public String toString() {
		return "PedometerAntiLostInfo [enableAntiLost=" + enableAntiLost + ", enableDisconnectTime=" + enableDisconnectTime + "]";
	}
}
