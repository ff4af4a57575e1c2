package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.FlashInfoType;

/**
 * 要读取的设备 flash 区间
 */
public class DeviceFlashInfo {
	private FlashInfoType flashInfoType;
	private String startAddress;
	private String endAddress;

	public FlashInfoType getFlashInfoType() {
		return flashInfoType;
	}

	public void setFlashInfoType(FlashInfoType flashInfoType) {
		this.flashInfoType = flashInfoType;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	@Override
	public String toString() {
		return "DeviceFlashInfo [flashInfoType=" + flashInfoType + ", startAddress=" + startAddress + ", endAddress=" + endAddress + "]";
	}
}
