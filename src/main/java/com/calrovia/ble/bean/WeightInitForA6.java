package com.calrovia.ble.bean;

/**
 * A6 体重秤的初始化请求与应答：每一项带一个是否设置的标志
 */
public class WeightInitForA6 extends WeightScaleTime {
	private boolean mtuSet;
	private boolean slaveLatencySet;
	private boolean supervisoryTimeOutSet;
	private int mtu;
	private int slaveLatency;
	private int supervisoryTimeOut;

	public void setMtu(int mtu) {
		this.mtu = mtu;
		this.mtuSet = true;
	}

	public void setSlaveLatency(int slaveLatency) {
		this.slaveLatency = slaveLatency;
		this.slaveLatencySet = true;
	}

	public void setSupervisoryTimeOut(int supervisoryTimeOut) {
		this.supervisoryTimeOut = supervisoryTimeOut;
		this.supervisoryTimeOutSet = true;
	}

	public boolean isMtu() {
		return mtuSet;
	}

	public boolean isSlaveLatency() {
		return slaveLatencySet;
	}

	public boolean isSupervisoryTimeOut() {
		return supervisoryTimeOutSet;
	}

	public int getMtu() {
		return mtu;
	}

	public int getSlaveLatency() {
		return slaveLatency;
	}

	public int getSupervisoryTimeOut() {
		return supervisoryTimeOut;
	}
}
