/*
 * Saves a sleep period as JSON under one preference key and can also send it to the device.
 * Reading falls back to a default SleepPeriod when nothing is saved. A write with isSend true
 * saves and sends only when the device is available.
 */
package com.solmeza.multi.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeza.multi.jsonprotocol.SleepPeriod;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.SPUtils;

public class SleepPeriodPresenter extends BasePresenter {

	public static final String SleepPeriod_KEY = "SleepPeriod_KEY";
	private Gson gson = new Gson();

	public SleepPeriod getSleepPeriod() {

		// An absent key and a stored empty string both yield a new default SleepPeriod.
		String sleepStr = (String) SPUtils.get(SleepPeriod_KEY, "");
		if (TextUtils.isEmpty(sleepStr)) {
			return new SleepPeriod();
		}
		SleepPeriod sleepPeriod = gson.fromJson(sleepStr, SleepPeriod.class);
		return sleepPeriod;
	}

	/**
	 * @param isSend
	 *            false为只保存到本地不发送指令
	 */
	public void addSleepPeriod(SleepPeriod sleepPeriod, boolean isSend) {
		DebugLog.d("sleepPeriod:" + sleepPeriod.toString() + ",isSend:"
				+ isSend);
		if (isSend) {
			// No status is returned, so when the device is unavailable the save and send are
			// skipped without any signal to the caller.
			if (isAvailable() == SUCCESS) {
				SPUtils.put(SleepPeriod_KEY, gson.toJson(sleepPeriod));
				sendCmd(sleepPeriod, ProtocolEvt.JSON_SET_SLEEP_PERIOD.toIndex());
			}
		} else {
			SPUtils.put(SleepPeriod_KEY, gson.toJson(sleepPeriod));
		}

	}

	public void addSleepPeriod(SleepPeriod sleepPeriod) {
		addSleepPeriod(sleepPeriod, true);
	}

	public void removeSleepPeriod() {
		remove(SleepPeriod_KEY);
	}
}
