package com.calrovia.ble.core.log;

import android.util.Log;

import com.calrovia.ble.core.log.model.LogType;

/**
 * 设备操作记录：输出到系统日志
 */
public class LogManager {
	private static LogManager instance;

	protected LogManager() {
	}

	public static synchronized LogManager getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}
		return instance;
	}

	public void record(Object device, LogType type, boolean success, String message, String tag) {
		String text = "[" + device + "][" + type + "]" + (success ? "" : "[fail]") + (tag == null ? "" : "[" + tag + "]") + " " + message;
		Log.i("LsBle", text);
	}

	public void log(Object device, LogType type, boolean success, String message, String tag) {
		record(device, type, success, message, tag);
	}

	public void addActionLog(Object device, LogType type, boolean success, String message, String tag) {
		record(device, type, success, message, tag);
	}

	public void writeActionLog(Object device, LogType type, boolean success, String message, String tag) {
		record(device, type, success, message, tag);
	}
}
