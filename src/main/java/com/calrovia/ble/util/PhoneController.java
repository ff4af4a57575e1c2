package com.calrovia.ble.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * 手环的来电静音请求：静音时记下铃声模式，释放时恢复
 */
public final class PhoneController {
	private static int savedRingerMode = -1;

	private PhoneController() {
	}

	/** 来电静音，成功返回 true */
	public static synchronized boolean handle(Context context) {
		AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audio == null) {
			return false;
		}
		try {
			if (savedRingerMode < 0) {
				savedRingerMode = audio.getRingerMode();
			}
			audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			return true;
		} catch (SecurityException e) {
			return false;
		}
	}

	/** 恢复静音前的铃声模式 */
	public static synchronized void release(Context context) {
		AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audio != null && savedRingerMode >= 0) {
			try {
				audio.setRingerMode(savedRingerMode);
			} catch (SecurityException e) {
				// 无权限时保持当前模式
			}
		}
		savedRingerMode = -1;
	}
}
