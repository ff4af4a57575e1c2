package com.calrovia.ble.bean;

import java.util.Arrays;

/**
 * 计步器电压
 */
public class PedometerVoltage {
	private int flag;
	private float value;
	private byte[] sourceData;

	public PedometerVoltage(int flag, float value) {
		this.flag = flag;
		this.value = value;
	}

	public int getFlag() {
		return flag;
	}

	public float getValue() {
		return value;
	}

	public byte[] getSourceData() {
		return sourceData;
	}

	public void setSourceData(byte[] sourceData) {
		this.sourceData = sourceData;
	}

	/** 已读到原始数据且电压大于 0 */
	public boolean isValid() {
		return sourceData != null && value > 0;
	}

	@Override
	public String toString() {
		return "PedometerVoltage [flag=" + flag + ", value=" + value + ", sourceData=" + Arrays.toString(sourceData) + "]";
	}
}
