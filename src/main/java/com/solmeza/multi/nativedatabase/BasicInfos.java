/*
 * Mutable record for one BASIC_INFOS row. BasicInfosDao fills it and reads it back through its
 * constructors, getters and setters. Its fields are public, so code can also skip the accessors.
 */
package com.solmeza.multi.nativedatabase;

public class BasicInfos {
	/**
	 * Primary key. BasicInfosDao binds it as D_ID and overwrites it with the row id after an
	 * insert, so a new object holds 0 until it is saved or set.
	 */
	public long dId;
	public int deivceId;
	public String macAddress;//mac地址
	public String basicName;
	/**
	 * Stored in an INTEGER column, so the full 64-bit value round-trips; this class fixes no unit
	 * for it.
	 */
	public long sysTime;
	public int firmwareVersion;//版本号
	public int battStatus;
	public int mode;
	public int pairFlag;//配对标志
	public int reboot;
	public int energe;
	/**
	 * Every field keeps its Java default: numbers are 0 and both strings are null. macAddress must
	 * be set before BasicInfosDao binds the object for writing.
	 */
	public BasicInfos() {
		
	}

	public BasicInfos(long id) {
		this.dId = id;
	}

	/**
	 * BasicInfosDao.readEntity uses this constructor. Its parameter order follows the table's
	 * column order, so swapping two int parameters would silently swap the values read from the
	 * database.
	 */
	public BasicInfos(long dId, int deivceId, String macAddress, String basicName, long sysTime,
			int firmwareVersion, int battStatus, int mode, int pairFlag, int reboot, int energe) {
		this.dId = dId;
		this.deivceId = deivceId;
		this.macAddress = macAddress;
		this.basicName = basicName;
		this.sysTime = sysTime;
		this.firmwareVersion = firmwareVersion;
		this.battStatus = battStatus;
		this.mode = mode;
		this.pairFlag = pairFlag;
		this.reboot = reboot;
		this.energe = energe;
	}

	public long getDId() {
		return dId;
	}

	public void setDId(long dId) {
		this.dId = dId;
	}

	public int getDeivceId() {
		return deivceId;
	}

	public void setDeivceId(int deivceId) {
		this.deivceId = deivceId;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getBasicName() {
		return basicName;
	}

	public void setBasicName(String basicName) {
		this.basicName = basicName;
	}

	public long getSysTime() {
		return sysTime;
	}

	public void setSysTime(long sysTime) {
		this.sysTime = sysTime;
	}

	public int getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(int firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public int getBattStatus() {
		return battStatus;
	}

	public void setBattStatus(int battStatus) {
		this.battStatus = battStatus;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getPairFlag() {
		return pairFlag;
	}

	public void setPairFlag(int pairFlag) {
		this.pairFlag = pairFlag;
	}

	public int getReboot() {
		return reboot;
	}

	public void setReboot(int reboot) {
		this.reboot = reboot;
	}

	public int getEnerge() {
		return energe;
	}

	public void setEnerge(int energe) {
		this.energe = energe;
	}

	@Override
	public String toString() {
		return "BasicInfos [dId=" + dId + ", deivceId=" + deivceId + ", macAddress=" + macAddress + ", basicName=" + basicName
				+ ", sysTime=" + sysTime + ", firmwareVersion=" + firmwareVersion + ", battStatus=" + battStatus + ", mode=" + mode
				+ ", pairFlag=" + pairFlag + ", reboot=" + reboot + ", energe=" + energe + "]";
	}

}
