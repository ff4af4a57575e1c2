package com.calrovia.ble.bean;

/**
 * A6 设备特性（读取 feature 特征值所得）
 */
public class DeviceFeature {
	private String featureHex;
	private boolean supportUserInfo;
	private boolean supportWeightTarget;
	private boolean supportTimeSetting;

	public String getFeatureHex() {
		return featureHex;
	}

	public void setFeatureHex(String featureHex) {
		this.featureHex = featureHex;
	}

	public boolean isSupportUserInfo() {
		return supportUserInfo;
	}

	public void setSupportUserInfo(boolean supportUserInfo) {
		this.supportUserInfo = supportUserInfo;
	}

	public boolean isSupportWeightTarget() {
		return supportWeightTarget;
	}

	public void setSupportWeightTarget(boolean supportWeightTarget) {
		this.supportWeightTarget = supportWeightTarget;
	}

	public boolean isSupportTimeSetting() {
		return supportTimeSetting;
	}

	public void setSupportTimeSetting(boolean supportTimeSetting) {
		this.supportTimeSetting = supportTimeSetting;
	}

	@Override
	public String toString() {
		return "DeviceFeature [featureHex=" + featureHex + ", supportUserInfo=" + supportUserInfo + ", supportWeightTarget=" + supportWeightTarget + ", supportTimeSetting=" + supportTimeSetting + "]";
	}
}
