/*
 * Keeps the raise-wrist screen setting, an on/off flag and a display time in seconds, as JSON in
 * shared preferences and sends it as the up-hand-gesture command. getUpHandGestrue returns the
 * stored value or a new object. The setters save and send only when isAvailable reports SUCCESS.
 * setUpHandGestrue with isSend false is the exception: it only saves, without any check.
 */
package com.solmeza.multi.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeza.multi.jsonprotocol.UpHandGestrue;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.SPUtils;

public class UpHandGesturePresenter extends BasePresenter {
    public static final String UpHandGestrue_KEY = "UpHandGestrue_KEY";
    private Gson gson = new Gson();

    public UpHandGesturePresenter() {
    }

    public UpHandGestrue getUpHandGestrue() {
        UpHandGestrue upHandGestrue;
        String sleepStr = (String) SPUtils.get(UpHandGestrue_KEY, "");
        if (TextUtils.isEmpty(sleepStr)) {
            upHandGestrue = new UpHandGestrue();
        } else {
            upHandGestrue = gson.fromJson(sleepStr, UpHandGestrue.class);
        }
        return upHandGestrue;
    }

    /**
     * When isSend is true and the check fails, nothing is saved or sent, and the caller gets no
     * error code.
     */
    public void setUpHandGestrue(UpHandGestrue sleepPeriod, boolean isSend) {
        DebugLog.d("UpHandGestrue:" + sleepPeriod.toString() + ",isSend:" + isSend);
        if (isSend) {
            if (isAvailable() == SUCCESS) {
                //设置
                SPUtils.put(UpHandGestrue_KEY, gson.toJson(sleepPeriod));
                sendCmd(sleepPeriod, ProtocolEvt.SET_UP_HAND_GESTURE.toIndex());
            }
        } else {
            SPUtils.put(UpHandGestrue_KEY, gson.toJson(sleepPeriod));
        }
    }

    public void setUpHandGestrue(UpHandGestrue sleepPeriod) {
        setUpHandGestrue(sleepPeriod, true);
    }

    //设置抬腕亮屏开关
    public int setUPHandGestrue(boolean onOff, int showSecond) {
        // Builds a new object instead of loading the saved one, so only onOff and showSecond are
        // set; for example, true and 5 give onOff 0xAA and showSecond 5.
        UpHandGestrue upHandGestrue = new UpHandGestrue();
        upHandGestrue.onOff = onOff ? 0xAA : 0x55;
        upHandGestrue.showSecond = showSecond;

        int errorCode;
        if (isAvailable() == SUCCESS) {
            //设置
            SPUtils.put(UpHandGestrue_KEY, gson.toJson(upHandGestrue));
            errorCode = sendCmd(upHandGestrue, ProtocolEvt.SET_UP_HAND_GESTURE.toIndex());
        } else {
            // Returns the failing availability code, and nothing is saved in this case.
            errorCode = isAvailable();
        }
        return errorCode;
    }

    public void removeUpHandGestrue() {
        remove(UpHandGestrue_KEY);
    }
}
