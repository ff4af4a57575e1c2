package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PhoneState;

/**
 * 通话状态消息
 */
public class PhoneStateMessage {
	private String callNumber;
	private PhoneState phoneState;

	public String getCallNumber() {
		return callNumber;
	}

	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}

	public PhoneState getPhoneState() {
		return phoneState;
	}

	public void setPhoneState(PhoneState phoneState) {
		this.phoneState = phoneState;
	}

	@Override
	public String toString() {
		return "PhoneStateMessage [callNumber=" + callNumber + ", phoneState=" + phoneState + "]";
	}
}
