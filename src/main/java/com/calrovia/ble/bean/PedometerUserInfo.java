package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerTargetState;

/**
 * 计步器用户信息与目标
 */
public class PedometerUserInfo {
	private String deviceId;
	private float weight;
	private float height;
	private PedometerTargetState targetState;
	private int weekTargetSteps;
	private float weekTargetCalories;
	private float weekTargetDistance;
	private float weekTargetExerciseAmount;
	private int previousDeviceSteps;
	private boolean clearData;
	private boolean enableHeartRateDetect;
	private String disableDetectStartTime;
	private String disableDetectEndTime;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public PedometerTargetState getTargetState() {
		return targetState;
	}

	public void setTargetState(PedometerTargetState targetState) {
		this.targetState = targetState;
	}

	public int getWeekTargetSteps() {
		return weekTargetSteps;
	}

	public void setWeekTargetSteps(int weekTargetSteps) {
		this.weekTargetSteps = weekTargetSteps;
	}

	public float getWeekTargetCalories() {
		return weekTargetCalories;
	}

	public void setWeekTargetCalories(float weekTargetCalories) {
		this.weekTargetCalories = weekTargetCalories;
	}

	public float getWeekTargetDistance() {
		return weekTargetDistance;
	}

	public void setWeekTargetDistance(float weekTargetDistance) {
		this.weekTargetDistance = weekTargetDistance;
	}

	public float getWeekTargetExerciseAmount() {
		return weekTargetExerciseAmount;
	}

	public void setWeekTargetExerciseAmount(float weekTargetExerciseAmount) {
		this.weekTargetExerciseAmount = weekTargetExerciseAmount;
	}

	public int getPreviousDeviceSteps() {
		return previousDeviceSteps;
	}

	public void setPreviousDeviceSteps(int previousDeviceSteps) {
		this.previousDeviceSteps = previousDeviceSteps;
	}

	public boolean isClearData() {
		return clearData;
	}

	public void setClearData(boolean clearData) {
		this.clearData = clearData;
	}

	public boolean isEnableHeartRateDetect() {
		return enableHeartRateDetect;
	}

	public void setEnableHeartRateDetect(boolean enableHeartRateDetect) {
		this.enableHeartRateDetect = enableHeartRateDetect;
	}

	public String getDisableDetectStartTime() {
		return disableDetectStartTime;
	}

	public void setDisableDetectStartTime(String disableDetectStartTime) {
		this.disableDetectStartTime = disableDetectStartTime;
	}

	public String getDisableDetectEndTime() {
		return disableDetectEndTime;
	}

	public void setDisableDetectEndTime(String disableDetectEndTime) {
		this.disableDetectEndTime = disableDetectEndTime;
	}

	@Override
	public String toString() {
		return "PedometerUserInfo [deviceId=" + deviceId + ", weight=" + weight + ", height=" + height + ", targetState=" + targetState + ", weekTargetSteps=" + weekTargetSteps + ", weekTargetCalories=" + weekTargetCalories + ", weekTargetDistance=" + weekTargetDistance + ", weekTargetExerciseAmount=" + weekTargetExerciseAmount + ", previousDeviceSteps=" + previousDeviceSteps + ", clearData=" + clearData + ", enableHeartRateDetect=" + enableHeartRateDetect + ", disableDetectStartTime=" + disableDetectStartTime + ", disableDetectEndTime=" + disableDetectEndTime + "]";
	}
}
