package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.SexType;

/**
 * 体重秤用户信息
 */
public class WeightUserInfo {
	private String deviceId;
	private int productUserNumber;
	private SexType sex;
	private int age;
	private float height;
	private boolean athlete;
	private int athleteActivityLevel;
	private float weight;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getProductUserNumber() {
		return productUserNumber;
	}

	public void setProductUserNumber(int productUserNumber) {
		this.productUserNumber = productUserNumber;
	}

	public SexType getSex() {
		return sex;
	}

	public void setSex(SexType sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public boolean isAthlete() {
		return athlete;
	}

	public void setAthlete(boolean athlete) {
		this.athlete = athlete;
	}

	public int getAthleteActivityLevel() {
		return athleteActivityLevel;
	}

	public void setAthleteActivityLevel(int athleteActivityLevel) {
		this.athleteActivityLevel = athleteActivityLevel;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		return "WeightUserInfo [deviceId=" + deviceId + ", productUserNumber=" + productUserNumber + ", sex=" + sex + ", age=" + age + ", height=" + height + ", athlete=" + athlete + ", athleteActivityLevel=" + athleteActivityLevel + ", weight=" + weight + "]";
	}
}
