package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.AutoRecognitionType;

/**
 * 运动自动识别开关
 */
public class PedometerAutoRecognition {
	private AutoRecognitionType type;
	private boolean enable;

	public AutoRecognitionType getType() {
		return type;
	}

	public void setType(AutoRecognitionType type) {
		this.type = type;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	@Override
	public String toString() {
		return "PedometerAutoRecognition [type=" + type + ", enable=" + enable + "]";
	}
}
