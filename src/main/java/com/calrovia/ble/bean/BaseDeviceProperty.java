package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;

/**
 * 设备上报的属性（如设置项、用户信息），由设备回复的数据包解析而来
 */
public class BaseDeviceProperty {
	private String macAddress;
	private PacketProfile profile;
	private String content;

	public BaseDeviceProperty(String macAddress, PacketProfile profile, String content) {
		this.macAddress = macAddress;
		this.profile = profile;
		this.content = content;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public PacketProfile getProfile() {
		return profile;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "BaseDeviceProperty [macAddress=" + macAddress + ", profile=" + profile + ", content=" + content + "]";
	}
}
