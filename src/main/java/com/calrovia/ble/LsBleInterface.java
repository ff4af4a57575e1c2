package com.calrovia.ble;

import com.calrovia.ble.bean.DeviceFunctionInfo;
import com.calrovia.ble.bean.PedometerAntiLostInfo;
import com.calrovia.ble.bean.PedometerCallReminderInfo;
import com.calrovia.ble.bean.PedometerDialPeaceInfo;
import com.calrovia.ble.bean.PedometerEncourage;
import com.calrovia.ble.bean.PedometerEventReminder;
import com.calrovia.ble.bean.PedometerHeartRateAlert;
import com.calrovia.ble.bean.PedometerNightMode;
import com.calrovia.ble.bean.PedometerSportsInfo;
import com.calrovia.ble.bean.PedometerSwimmingInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PedometerWeather;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceLanguage;
import com.calrovia.ble.bean.constant.HeartRateDetectionMode;
import com.calrovia.ble.bean.constant.HourSystem;
import com.calrovia.ble.bean.constant.LengthUnit;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PedometerScreenMode;
import com.calrovia.ble.bean.constant.PedometerWearingStyles;

import java.util.List;

/**
 * 设备设置接口：地址为设备 MAC，结果回调给监听器
 */
public interface LsBleInterface {

	void setHeartRateRange(String address, int hrMax, int hrMin, OnSettingListener listener);

	void setRealtimeHeartRateSyncState(String address, boolean switchState, OnSettingListener listener);

	void updateDeviceDistanceUnit(String address, LengthUnit distanceUnit, OnSettingListener listener);

	void updateDeviceFunctionInfo(String address, DeviceFunctionInfo deviceFunctionInfo, OnSettingListener listener);

	void updateDeviceLanguage(String address, DeviceLanguage deviceLanguage, OnSettingListener listener);

	void updateDeviceTimeFormat(String address, HourSystem hourSystem, OnSettingListener listener);

	void updateHeartRateDetection(String address, boolean enable, String startTime, String endTime, OnSettingListener listener);

	void updateHeartRateRange(String address, int age, List list, OnSettingListener listener);

	void updateMessageRemind(String address, boolean enable, MessageType messageType, OnSettingListener listener);

	void updatePedometerAlarmClock(String address, boolean enable, List list, OnSettingListener listener);

	void updatePedometerAntiLostInfo(String address, PedometerAntiLostInfo antiLostInfo, OnSettingListener listener);

	void updatePedometerAutoRecognition(String address, List autoRecognitionInfoList, OnSettingListener listener);

	void updatePedometerCallRemind(String address, boolean enable, PedometerCallReminderInfo callReminderInfo, OnSettingListener listener);

	void updatePedometerDialPeace(String address, PedometerDialPeaceInfo dialPeaceInfo, OnSettingListener listener);

	void updatePedometerEncourage(String address, PedometerEncourage encourageInfo, OnSettingListener listener);

	void updatePedometerEventReminder(String address, PedometerEventReminder event, OnSettingListener listener);

	void updatePedometerHeartDetectionMode(String address, HeartRateDetectionMode mode, OnSettingListener listener);

	void updatePedometerHeartRateAlert(String address, PedometerHeartRateAlert heartAlert, OnSettingListener listener);

	void updatePedometerNightMode(String address, boolean enanleState, PedometerNightMode modeInfo, OnSettingListener listener);

	void updatePedometerPageSequence(String address, List statusList, OnSettingListener listener);

	void updatePedometerScreenMode(String address, PedometerScreenMode screenMode, OnSettingListener listener);

	void updatePedometerSedentary(String address, boolean enable, List time, OnSettingListener listener);

	void updatePedometerSportsInfo(String address, PedometerSportsInfo sportsInfo, OnSettingListener listener);

	void updatePedometerStepGoal(String address, boolean enable, int step, OnSettingListener listener);

	void updatePedometerSwimmingInfo(String address, PedometerSwimmingInfo swimInfo, OnSettingListener listener);

	void updatePedometerUserInfo(String address, PedometerUserInfo userInfo, OnSettingListener listener);

	void updatePedometerWearingStyles(String address, PedometerWearingStyles styles, OnSettingListener listener);

	void updatePedometerWeather(String address, PedometerWeather weather, OnSettingListener listener);

	void updatePhoneGpsStatus(boolean gpsEnable);

	void updateWeightScaleSetting(String macAddress, DeviceConfigInfoType configType, Object data, OnSettingListener listener);
}
