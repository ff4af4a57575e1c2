package com.calrovia.ble.core.log;

import android.util.Log;

import com.calrovia.ble.core.log.model.LogType;

/**
 * 日志格式化与输出，会话与设置接口共用
 */
public abstract class BaseLogger {

	public void printLogMessage(String message) {
		if (message != null) {
			Log.d("LsBle", message);
		}
	}

	public String getPrintLogInfo(String message, int level) {
		return "[" + getClass().getSimpleName() + "][" + level + "] " + message;
	}

	/** 一般日志；logged 为 true 时同时写入操作记录 */
	public String getGeneralLogInfo(String macAddress, String message, LogType type, String tag, boolean logged) {
		if (logged) {
			LogManager.getInstance().record(macAddress, type, true, message, tag);
		}
		return "[" + macAddress + "][" + type + "]" + (tag == null ? "" : "[" + tag + "]") + " " + message;
	}

	public String getSupperLogInfo(String macAddress, String message, LogType type, String tag, boolean logged) {
		return getGeneralLogInfo(macAddress, message, type, tag, logged);
	}

	public String getAdvancedLogInfo(String macAddress, String message, LogType type, String tag, boolean logged) {
		return getGeneralLogInfo(macAddress, message, type, tag, logged);
	}
}
