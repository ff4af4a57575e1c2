package com.calrovia.wificonfig;

/**
 * 配网结果
 */
public enum LSWifiConfigCode {
	/** 设备已连上 Wi-Fi 并回复 */
	Success,
	/** 超时未收到设备回复 */
	TimeOut,
	/** 无可用网络或发送失败 */
	Failed
}
