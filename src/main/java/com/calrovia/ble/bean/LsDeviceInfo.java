package com.calrovia.ble.bean;

/**
 * 设备信息
 */
public class LsDeviceInfo {
	private String deviceName;
	private String macAddress;
	private String broadcastID;
	private String deviceId;
	private String deviceSn;
	private String deviceType;
	private String protocolType;
	private String modelNumber;
	private String softwareVersion;
	private String hardwareVersion;
	private String firmwareVersion;
	private String manufactureName;
	private String password;
	private int pairStatus;
	private boolean supportedBinding;

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getBroadcastID() {
		return broadcastID;
	}

	public void setBroadcastID(String broadcastID) {
		this.broadcastID = broadcastID;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceSn() {
		return deviceSn;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public String getManufactureName() {
		return manufactureName;
	}

	public void setManufactureName(String manufactureName) {
		this.manufactureName = manufactureName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPairStatus() {
		return pairStatus;
	}

	public void setPairStatus(int pairStatus) {
		this.pairStatus = pairStatus;
	}

	public boolean isSupportedBinding() {
		return supportedBinding;
	}

	public void setSupportedBinding(boolean supportedBinding) {
		this.supportedBinding = supportedBinding;
	}

	@Override
	public String toString() {
		return "LsDeviceInfo [deviceName=" + deviceName + ", macAddress=" + macAddress + ", broadcastID=" + broadcastID + ", deviceId=" + deviceId + ", deviceSn=" + deviceSn + ", deviceType=" + deviceType + ", protocolType=" + protocolType + ", modelNumber=" + modelNumber + ", softwareVersion=" + softwareVersion + ", hardwareVersion=" + hardwareVersion + ", firmwareVersion=" + firmwareVersion + ", manufactureName=" + manufactureName + ", password=" + password + ", pairStatus=" + pairStatus + ", supportedBinding=" + supportedBinding + "]";
	}
}
