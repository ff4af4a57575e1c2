package com.calrovia.wificonfig;

/**
 * 配网结果回调，在主线程调用
 */
public interface LSWifiConfigDelegate {

	void wifiConfigCallBack(LSWifiConfig config, LSWifiConfigCode code);
}
