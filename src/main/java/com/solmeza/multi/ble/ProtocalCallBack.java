package com.solmeza.multi.ble;

import com.solmeza.multi.entity.SwitchDataAppBleEnd;
import com.solmeza.multi.entity.SwitchDataAppBlePause;
import com.solmeza.multi.entity.SwitchDataAppBleRestore;
import com.solmeza.multi.entity.SwitchDataAppEndReply;
import com.solmeza.multi.entity.SwitchDataAppIngReply;
import com.solmeza.multi.entity.SwitchDataAppPauseReply;
import com.solmeza.multi.entity.SwitchDataAppRestoreReply;
import com.solmeza.multi.entity.SwitchDataAppStartReply;
import com.solmeza.multi.entity.SwitchDataBleEnd;
import com.solmeza.multi.entity.SwitchDataBleIng;
import com.solmeza.multi.entity.SwitchDataBlePause;
import com.solmeza.multi.entity.SwitchDataBleRestore;
import com.solmeza.multi.entity.SwitchDataBleStart;
import com.solmeza.multi.nativedatabase.HealthBloodPressed;
import com.solmeza.multi.nativedatabase.HealthBloodPressedAndItems;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;

/**
 * 协议回调：系统事件、同步的健康数据、交换数据
 */
public interface ProtocalCallBack {
    void onSysEvt(int evt_base, int evt_type, int error, int value);

    void onHealthSport(HealthSport sport, HealthSportAndItems sportAndItems);

    void onSleepData(healthSleep sleep, healthSleepAndItems sleepAndItems);

    void onHealthHeartRate(HealthHeartRate heartRate, HealthHeartRateAndItems heartRateAndItems);

    void onBloodPressed(HealthBloodPressed bloodPressed, HealthBloodPressedAndItems bloodPressedAndItems);

    void onSwitchDataAppStart(SwitchDataAppStartReply reply, int error);

    void onSwitchDataAppIng(SwitchDataAppIngReply reply, int error);

    void onSwitchDataAppPause(SwitchDataAppPauseReply reply, int error);

    void onSwitchDataAppRestore(SwitchDataAppRestoreReply reply, int error);

    void onSwitchDataAppEnd(SwitchDataAppEndReply reply, int error);

    void onSwitchDataAppBlePause(SwitchDataAppBlePause reply, int error);

    void onSwitchDataAppBleRestore(SwitchDataAppBleRestore reply, int error);

    void onSwitchDataAppBleEnd(SwitchDataAppBleEnd reply, int error);

    void onSwitchDataBleStart(SwitchDataBleStart reply, int error);

    void onSwitchDataBleIng(SwitchDataBleIng reply, int error);

    void onSwitchDataBlePause(SwitchDataBlePause reply, int error);

    void onSwitchDataBleRestore(SwitchDataBleRestore reply, int error);

    void onSwitchDataBleEnd(SwitchDataBleEnd reply, int error);
}
