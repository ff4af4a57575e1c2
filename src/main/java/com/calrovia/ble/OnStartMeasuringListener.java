package com.calrovia.ble;

/**
 * 血压计开始测量命令的结果
 */
public interface OnStartMeasuringListener {
	void onStartMeasuringResults(String deviceName, boolean started);
}
