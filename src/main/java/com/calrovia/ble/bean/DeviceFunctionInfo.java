package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.DeviceFunctionType;

/**
 * 设备功能开关
 */
public class DeviceFunctionInfo {
	private DeviceFunctionType type;
	private boolean enable;

	public DeviceFunctionType getType() {
		return type;
	}

	public void setType(DeviceFunctionType type) {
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
		return "DeviceFunctionInfo [type=" + type + ", enable=" + enable + "]";
	}
}
