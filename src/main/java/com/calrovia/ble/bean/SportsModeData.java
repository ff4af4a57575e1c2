package com.calrovia.ble.bean;

/**
 * 运动模式请求
 */
public class SportsModeData {
	private int requestType;
	private int sportStatus;

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public int getSportStatus() {
		return sportStatus;
	}

	public void setSportStatus(int sportStatus) {
		this.sportStatus = sportStatus;
	}

	@Override
	public String toString() {
		return "SportsModeData [requestType=" + requestType + ", sportStatus=" + sportStatus + "]";
	}
}
