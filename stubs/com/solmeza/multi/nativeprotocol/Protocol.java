/*
 * Stand-in for the watch's native protocol library (libs/*.so, not in the project), i.e. the native
 * methods of Protocol: the device protocol engine is absent, so those entry points do no protocol work
 * and answer NATIVE_UNAVAILABLE. The Java side of Protocol works for real: the callback lists, the
 * sync flags, and the C library's callbacks, which hand the device's JSON and events on to
 * CallBackJsonRunnable and CallBackSysEvtRunnable.
 */
package com.solmeza.multi.nativeprotocol;

import com.solmeza.multi.ble.CommissionCallBack;
import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.inter.ISynConfigCallBack;
import com.solmeza.multi.util.DebugLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class Protocol {

    /** 没有C库，无法处理 */
    private static final int NATIVE_UNAVAILABLE = -1;

    private static Protocol instance;

    public boolean isSyncHealth;
    public boolean isGetDeviceLog;
    public boolean sysConfi;
    public int reboot;

    private final CopyOnWriteArrayList<ProtocalCallBack> mProtocalCallBacks = new CopyOnWriteArrayList<ProtocalCallBack>();
    private final CopyOnWriteArrayList<CommissionCallBack> mCommissionCallBacks = new CopyOnWriteArrayList<CommissionCallBack>();
    private ISynConfigCallBack mISynConfigCallBack;

    public static synchronized Protocol getInstance() {
        if (instance == null) {
            instance = new Protocol();
        }
        return instance;
    }

    public CopyOnWriteArrayList<ProtocalCallBack> getProtocalCallBack() {
        return mProtocalCallBacks;
    }

    public CopyOnWriteArrayList<CommissionCallBack> getCommissionCallBack() {
        return mCommissionCallBacks;
    }

    public ISynConfigCallBack getISynConfigCallBack() {
        return mISynConfigCallBack;
    }

    public void setIsSyncHealth(boolean isSyncHealth) {
        this.isSyncHealth = isSyncHealth;
    }

    // C库回调：json数据
    public void CallBackJsonData(byte[] jsonData, int evtType, int error) {
        new CallBackJsonRunnable(jsonData, evtType, error).run();
    }

    // C库回调：系统事件
    public void CallBackSysEvt(int evtBase, int evtType, int error, int value) {
        new CallBackSysEvtRunnable(evtBase, evtType, error, value).run();
    }

    // 以下为C库的方法

    public int WriteJsonData(byte[] jsonData, int evtType) {
        return unavailable("WriteJsonData evt=" + evtType);
    }

    public int ReceiveDatafromBle(byte[] data) {
        return unavailable("ReceiveDatafromBle");
    }

    public int StartSyncConfigInfo() {
        return unavailable("StartSyncConfigInfo");
    }

    public int StartSyncHealthData() {
        return unavailable("StartSyncHealthData");
    }

    public int SetSyncHealthOffset(int type, int offset) {
        return unavailable("SetSyncHealthOffset type=" + type);
    }

    public int SetPatch(int patch, boolean onOff) {
        return unavailable("SetPatch");
    }

    public int callBackHealth(byte[] data) {
        return unavailable("callBackHealth");
    }

    public int callBackMaxHeartRateEarlyWarning() {
        return unavailable("callBackMaxHeartRateEarlyWarning");
    }

    private int unavailable(String method) {
        DebugLog.d("协议C库不可用: " + method);
        return NATIVE_UNAVAILABLE;
    }
}
