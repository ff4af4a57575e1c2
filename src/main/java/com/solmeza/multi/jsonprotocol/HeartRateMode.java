package com.solmeza.multi.jsonprotocol;

/**
 * 心率模式
 */
public class HeartRateMode {
	public long dId;
	public int mode;

	public HeartRateMode(long dId) {
		this.dId = dId;
	}

	@Override
	public String toString() {
		return "HeartRateMode [dId=" + dId + ", mode=" + mode + "]";
	}
}
