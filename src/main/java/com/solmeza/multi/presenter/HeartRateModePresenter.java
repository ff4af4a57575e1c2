/*
 * Saves a heart-rate mode as a JSON string under one preference key and, when asked, also sends it
 * to the bound device as a command. getHeartRateMode reads that string back, and each setter
 * writes through the same key before or instead of sending.
 */
package com.solmeza.multi.presenter;

import android.text.TextUtils;

import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.SPUtils;

public class HeartRateModePresenter extends BasePresenter {

    public static final String HeartRateMode_KEY = "HeartRateMode_KEY";

    public HeartRateMode getHeartRateMode() {

        // An absent key and a stored empty string both give a default mode built from the current
        // bind id.
        String sleepStr = (String) SPUtils.get(HeartRateMode_KEY, "");
        if (TextUtils.isEmpty(sleepStr)) {
            return new HeartRateMode(getBindId());
        }
        HeartRateMode sleepPeriod = gson.fromJson(sleepStr, HeartRateMode.class);
        return sleepPeriod;
    }

    /**
     * @param isSend      false为只保存到本地不发送指令
     */
    public int setHeartRateMode(HeartRateMode sleepPeriod, boolean isSend) {
        DebugLog.d("设置心率模式");
        DebugLog.d("HeartRateMode:" + sleepPeriod.toString() + ",isSend:" + isSend);
        if (isSend) {
            // When sending, the mode is saved only if the availability check passes, so a failed
            // check leaves the stored value unchanged and returns that check's code.
            if(isAvailable() == SUCCESS){
                SPUtils.put(HeartRateMode_KEY, gson.toJson(sleepPeriod));
                return sendCmd(sleepPeriod, ProtocolEvt.SET_HEART_RATE_MODE.toIndex());
            }else{
                return isAvailable();
            }

        } else {
            // A local-only save always writes the preference, yet still returns the availability
            // code rather than a fixed success value.
            SPUtils.put(HeartRateMode_KEY, gson.toJson(sleepPeriod));
            return isAvailable();
        }

    }

    public int setHeartRateMode(HeartRateMode sleepPeriod) {
        return setHeartRateMode(sleepPeriod, true);
    }
    public int setHeartRateMode(int mode) {
        DebugLog.d("设置心率模式");
        // Other fields keep the constructor's values; only mode is replaced before the sending
        // overload runs.
        HeartRateMode heartRateMode = new HeartRateMode(getBindId());
        heartRateMode.mode = mode;
        return setHeartRateMode(heartRateMode);
    }

    public void removeHeartRateMode() {
        remove(HeartRateMode_KEY);
    }
}
