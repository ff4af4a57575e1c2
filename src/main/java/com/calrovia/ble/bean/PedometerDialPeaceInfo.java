package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.DialPeaceStyle;

/**
 * 表盘设置
 */
public class PedometerDialPeaceInfo {
	private DialPeaceStyle dialPeace;

	public DialPeaceStyle getDialPeace() {
		return dialPeace;
	}

	public void setDialPeace(DialPeaceStyle dialPeace) {
		this.dialPeace = dialPeace;
	}

	@Override
	public String toString() {
		return "PedometerDialPeaceInfo [dialPeace=" + dialPeace + "]";
	}
}
