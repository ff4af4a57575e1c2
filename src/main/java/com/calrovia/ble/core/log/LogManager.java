package com.calrovia.ble.core.log;

import android.util.Log;

import com.calrovia.ble.core.log.model.LogType;

import java.util.LinkedList;

/**
 * 设备操作记录：保留最近的记录并输出到系统日志
 */
public class LogManager {
	private static final int MAX_RECORDS = 200;
	private static LogManager instance;
	private final LinkedList<String> records = new LinkedList<String>();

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
		synchronized (records) {
			records.add(text);
			if (records.size() > MAX_RECORDS) {
				records.removeFirst();
			}
		}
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

	/** 最近的记录，最早的在前 */
	public String[] getRecords() {
		synchronized (records) {
			return records.toArray(new String[0]);
		}
	}
}
