package com.solmeza.multi.jsonprotocol;

/**
 * 抬腕识别
 */
public class UpHandGestrue {
	public int onOff;	//0xAA开，0x55关
	public int showSecond;

	@Override
	public String toString() {
		return "UpHandGestrue [onOff=" + onOff + ", showSecond=" + showSecond + "]";
	}
}
