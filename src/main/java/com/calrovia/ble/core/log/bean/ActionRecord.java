package com.calrovia.ble.core.log.bean;

/**
 * 一条操作记录
 */
public class ActionRecord {
	private long timestamp;
	private int type;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
