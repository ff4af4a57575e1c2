package com.calrovia.ble.core.log;

import android.util.Log;

/**
 * SDK 调试日志：level 1 错误，2 警告，3 信息
 */
public class DeviceLogger {
	private static final String TAG = "LsBle";
	/** 连续的同类日志（如升级数据帧）只打印一次 */
	private static boolean muted;

	protected DeviceLogger() {
	}

	public static void log(Object source, String message, int level) {
		if (muted && level > 1) {
			return;
		}
		String text = (source == null ? "" : source.getClass().getSimpleName() + ": ") + message;
		if (level <= 1) {
			Log.e(TAG, text);
		} else if (level == 2) {
			Log.w(TAG, text);
		} else {
			Log.i(TAG, text);
		}
	}

	public static void logMessage(Object source, String message, int level) {
		log(source, message, level);
	}

	/** 开始一段重复的日志，之后的信息级日志不再打印 */
	public static void reset() {
		muted = true;
	}

	/** 结束重复日志段 */
	public static void finish() {
		muted = false;
	}
}
