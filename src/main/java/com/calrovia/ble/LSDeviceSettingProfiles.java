/*
 * Turns each device-setting request into a byte payload and queues it for delivery to one device,
 * keyed by its MAC address. Almost every setter follows the same path: DeviceCommandBuilder
 * encodes the arguments, checkSettingPermission validates state and inputs and reports any
 * rejection to the caller's listener, and only on success is the payload wrapped in a
 * BasePushMessage and handed, with that listener, to the DeviceInfoCache push queue. The initFlag
 * field gates every setting method, while isSupportedLowEnergy caches the BLE capability answer.
 * GPS status is cached and then fanned out to each ready pedometer session, while weight-scale
 * settings take their own route that needs a known protocol for the address.
 */
package com.calrovia.ble;

import android.text.TextUtils;

import com.calrovia.ble.bean.DeviceFunctionInfo;
import com.calrovia.ble.bean.LsDeviceInfo;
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
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceLanguage;
import com.calrovia.ble.bean.constant.HeartRateDetectionMode;
import com.calrovia.ble.bean.constant.HourSystem;
import com.calrovia.ble.bean.constant.LengthUnit;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PedometerScreenMode;
import com.calrovia.ble.bean.constant.PedometerWearingStyles;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.core.device.CallServiceRegistry;
import com.calrovia.ble.core.log.BaseLogger;
import com.calrovia.ble.core.log.LogManager;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.core.push.DeviceInfoCache;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.command.DeviceCommandBuilder;
import com.calrovia.ble.command.packet.PacketEncoder;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.connection.protocol.PedometerSession;
import com.calrovia.ble.util.QueueFactory;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Abstract base implementing the setting half of LsBleInterface; logging goes through the
 * printLogMessage and log-info helpers inherited from BaseLogger.
 */
public abstract class LSDeviceSettingProfiles extends BaseLogger implements LsBleInterface {

	/**
	 * Must be true before any setting is accepted: when false, checkSettingPermission and
	 * updateWeightScaleSetting report -2 to the listener, and updatePhoneGpsStatus only logs.
	 */
	protected boolean initFlag;

	/**
	 * Latches to true once BleConnectionManager reports low-energy support and is never reset
	 * here; while it is false, every isBluetoothAvailable call asks the manager again.
	 */
	protected boolean isSupportedLowEnergy;

	/**
	 * 检查设置权限信息
	 * 
	 * @param address
	 * @param data
	 * @param listener
	 * @param commandType
	 */
	private boolean checkSettingPermission(String address, byte[] data, OnSettingListener listener, PacketProfile commandType) {
		// Stays false on every rejection branch and on an exception, so callers queue nothing
		// unless the final branch is reached.
		boolean flag = false;
		try {
			// Only used to label log lines; a null profile is shown as the text "null" instead of
			// throwing, so the checks below still run.
			String commandTypeLogMessage = commandType == null ? "null" : "" + commandType.getCommndValue();
			// Checks run in a fixed order and the first failure wins. With no listener there is
			// nothing to report to, so this case only logs and returns false, and the caller
			// silently drops the request.
			if (listener == null) {
				printLogMessage(this.getPrintLogInfo("failed to update devcie's setting,no callback...", 1));
			} else if (!initFlag) {
				printLogMessage(this.getPrintLogInfo("failed to update devcie's setting,uninitialized...", 1));
				// Uninitialized state is reported as -2, distinct from the code 1 used for a
				// missing address or missing data.
				listener.onFailure(-2);
			} else if (TextUtils.isEmpty(address)) {
				// TextUtils.isEmpty treats both null and "" as no device, so either gives
				// onFailure(1).
				String outMessage = "failed to update devcie's setting,no device..." + commandTypeLogMessage;
				printLogMessage(getGeneralLogInfo(null, outMessage, LogType.Warning_Message, null, true));
				listener.onFailure(1);
			} else if (data == null) {
				// A builder that returns null is rejected here with onFailure(1). An empty array
				// is not null and passes, which is what setRealtimeHeartRateSyncState relies on.
				String outMessage = "failed to update device's setting,no data..." + commandTypeLogMessage;
				printLogMessage(getGeneralLogInfo(null, outMessage, LogType.Warning_Message, null, true));
				listener.onFailure(1);
			} else {
				String outMessage = "update setting info=" + commandTypeLogMessage + "; device[" + address + "]";
				printLogMessage(getGeneralLogInfo(address, outMessage, LogType.Operating_Msg, null, true));
				// Success is only logged, and the listener is not called here; the queued message
				// is responsible for the eventual result.
				flag = true;
			}
		} catch (Exception e) {
			// Any exception thrown by the logging helpers or by a listener callback above lands
			// here, and the method returns false.
			printLogMessage(getGeneralLogInfo(null, "failed to update device's setting,has exception:" + commandType, LogType.Program_Exception, null, true));
			e.printStackTrace();
		}

		return flag;
	}

	protected boolean isBluetoothAvailable() {
		// Only re-queries while the cached value is false; a positive answer is kept for the
		// object's lifetime.
		if (!isSupportedLowEnergy) {
			isSupportedLowEnergy = BleConnectionManager.getInstance().isSupportLowEnergy();
		}
		// The adapter-enabled state is read fresh on every call, since it can change at runtime
		// while low-energy support cannot.
		return isSupportedLowEnergy && BleConnectionManager.getInstance().isBluetoothEnabled();
	}

	/**
	 * 设置计步器v3心率范围
	 */
	@Override
	public void setHeartRateRange(String address, int hrMax, int hrMin, OnSettingListener listener) {
		PacketProfile profile = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE;
		// The payload is built before the permission check, so the builder runs even when the
		// request is then rejected; its argument order is maximum first, then minimum.
		byte[] data = DeviceCommandBuilder.buildHeartRateRange(hrMax, hrMin);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE);
			// Common final step: the listener travels with the message into the per-address queue
			// in DeviceInfoCache, which is what later reports success or failure for this push.
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	@Override
	public void setRealtimeHeartRateSyncState(String address, boolean switchState, OnSettingListener listener) {
		PacketProfile profile = PacketProfile.REAL_TIME_MEASURE_DATA;
		// An empty array is passed only to satisfy the non-null data check, because no payload is
		// built for this setting.
		boolean permission = checkSettingPermission(address, new byte[] {}, listener, profile);
		if (permission) {
			// Skips the push queue entirely; CallServiceRegistry switches realtime heart-rate sync
			// for the address and receives the listener directly.
			CallServiceRegistry.getInstance().setRealtimeHeartRateSyncState(address, switchState, listener);
		}
	}

	/**
	 * 更新设置单位
	 * 
	 * @param address
	 * @param distanceUnit
	 * @param listener
	 */
	@Override
	public void updateDeviceDistanceUnit(String address, LengthUnit distanceUnit, OnSettingListener listener) {

		// The encoded unit is queued as a PUSH_UNIT message; a null result from the builder is
		// rejected by the permission check with onFailure(1).
		byte[] data = DeviceCommandBuilder.buildDistanceUnit(distanceUnit);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_UNIT);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_UNIT);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 自定义设置设备功能开关
	 * 
	 * @param address
	 * @param deviceFunctionInfo
	 * @param listener
	 */
	@Override
	public void updateDeviceFunctionInfo(String address, DeviceFunctionInfo deviceFunctionInfo, OnSettingListener listener) {

		// Every switch in the DeviceFunctionInfo is encoded into one payload and sent as a single
		// PUSH_FUNCTION_SWITCH message.
		byte[] data = DeviceCommandBuilder.buildFunctionInfo(deviceFunctionInfo);
		PacketProfile profile = PacketProfile.PUSH_FUNCTION_SWITCH;
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(profile);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置语言显示
	 * 
	 * @param address
	 * @param deviceLanguage
	 * @param listener
	 */
	@Override
	public void updateDeviceLanguage(String address, DeviceLanguage deviceLanguage, OnSettingListener listener) {

		// The language enum is encoded by the builder and queued under PUSH_LANGUAGE like the
		// other single-payload settings.
		byte[] data = DeviceCommandBuilder.buildLanguage(deviceLanguage);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_LANGUAGE);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_LANGUAGE);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器显示小时系统 12小时,24小时
	 * 
	 * @param address
	 * @param hourSystem
	 * @param listener
	 */
	@Override
	public void updateDeviceTimeFormat(String address, HourSystem hourSystem, OnSettingListener listener) {

		// The 12- or 24-hour choice is encoded by the builder and queued under PUSH_TIME_FORMAT.
		byte[] data = DeviceCommandBuilder.buildTimeFormat(hourSystem);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_TIME_FORMAT);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_TIME_FORMAT);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步数据心率监测设置
	 * 
	 * @param address
	 * @param enable：true or false 开关状态
	 * @param startTime
	 * @param endTime
	 * @param listener
	 */
	@Override
	public void updateHeartRateDetection(String address, boolean enable, String startTime, String endTime, OnSettingListener listener) {

		PacketProfile profile = PacketProfile.PUSH_HEART_RATE_DETECTION_PEDOMETER;
		// The start and end time strings go to the builder unchanged; any parsing or format rule
		// lives there, and a null result is rejected by the permission check.
		byte[] data = DeviceCommandBuilder.buildHeartRateDetection(enable, startTime, endTime);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_HEART_RATE_DETECTION_PEDOMETER);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置按年龄心率范围
	 * 
	 * @param address
	 * @param age
	 * @param list
	 * @param listener
	 */
	@Override
	public void updateHeartRateRange(String address, int age, List list, OnSettingListener listener) {

		PacketProfile profile = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE;
		// The age and the list are encoded together into one payload, sent under the age-based
		// range profile rather than the plain range profile used by setHeartRateRange.
		byte[] data = DeviceCommandBuilder.buildHeartRateRangeForAge(age, list);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器来电和信息提醒
	 * 
	 * @param address
	 * @param enable
	 * @param messageType
	 * @param listener
	 */
	@Override
	public void updateMessageRemind(String address, boolean enable, MessageType messageType, OnSettingListener listener) {

		PacketProfile profile = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
		// Shares the PUSH_CALLS_TO_REMIND_TO_PEDOMETER profile with updatePedometerCallRemind;
		// only the builder call differs, so both settings reach the device under the same push
		// type.
		byte[] data = DeviceCommandBuilder.buildMessageRemind(enable, messageType);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			// The action log is written only after the checks pass, so rejected requests leave no
			// Message_Remind entry. For example, enable true with a given type X logs "enable
			// message remind,type=X".
			String outMessage = "disable message remind,type=" + messageType;
			if (enable) {
				outMessage = "enable message remind,type=" + messageType;
			}
			LogManager.getInstance().writeActionLog(address, LogType.Message_Remind, true, outMessage, null);
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器闹钟信息
	 * 
	 * @param address
	 * @param enable
	 * @param list
	 * @param listener
	 */
	@Override
	public void updatePedometerAlarmClock(String address, boolean enable, List list, OnSettingListener listener) {

		PacketProfile profile = PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER;
		// The single payload from buildAlarmClock is the one validated by the permission check and
		// stored as push data.
		byte[] data = DeviceCommandBuilder.buildAlarmClock(enable, list);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			// Alongside the single payload, the message also carries a list of encoded frames
			// built from the same enable flag and list via setPushValues.
			List listFrame = PacketEncoder.encodeAlarmClockList(enable, list);
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushValues(listFrame);
			message.setPushType(PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设备防丢设置
	 * 
	 * @param address
	 * @param antiLostInfo
	 * @param listener
	 */
	@Override
	public void updatePedometerAntiLostInfo(String address, PedometerAntiLostInfo antiLostInfo, OnSettingListener listener) {
		PacketProfile profile = PacketProfile.PUSH_ANTI_LOST;
		// The anti-lost info is encoded by the builder and queued under PUSH_ANTI_LOST.
		byte[] data = DeviceCommandBuilder.buildAntiLostInfo(antiLostInfo);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_ANTI_LOST);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置自动运动识别
	 * 
	 * @param address
	 * @param autoRecognitionInfoList
	 * @param listener
	 */
	@Override
	public void updatePedometerAutoRecognition(String address, List autoRecognitionInfoList, OnSettingListener listener) {

		PacketProfile profile = PacketProfile.PUSH_AUTO_RECOGNITION;
		// The whole recognition list is encoded into one payload and queued under
		// PUSH_AUTO_RECOGNITION.
		byte[] data = DeviceCommandBuilder.buildAutoRecognition(autoRecognitionInfoList);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_AUTO_RECOGNITION);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置呼叫提醒
	 * 
	 * @param address
	 * @param enable
	 * @param callReminderInfo
	 * @param listener
	 */
	@Override
	public void updatePedometerCallRemind(String address, boolean enable, PedometerCallReminderInfo callReminderInfo, OnSettingListener listener) {

		PacketProfile profile = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
		// The enable flag and the reminder info are encoded together; the message uses the same
		// push type as updateMessageRemind.
		byte[] data = DeviceCommandBuilder.buildCallRemind(enable, callReminderInfo);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置表盘
	 * 
	 * @param address
	 * @param dialPeaceInfo
	 * @param listener
	 */
	@Override
	public void updatePedometerDialPeace(String address, PedometerDialPeaceInfo dialPeaceInfo, OnSettingListener listener) {

		// dialPeaceInfo is dereferenced before any check, so a null argument throws a
		// NullPointerException here and the listener is never called.
		byte[] data = DeviceCommandBuilder.buildDialPeace(dialPeaceInfo.getDialPeace());
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_CLOCK_DIA_STYLE);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_CLOCK_DIA_STYLE);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置鼓励信息
	 * 
	 * @param address
	 * @param encourageInfo
	 * @param listener
	 */
	@Override
	public void updatePedometerEncourage(String address, PedometerEncourage encourageInfo, OnSettingListener listener) {

		// Queued under the PUSH_ENCOURAGE_MULTI profile, distinct from the encourage profile used
		// by updatePedometerStepGoal.
		byte[] data = DeviceCommandBuilder.buildEncourage(encourageInfo);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_ENCOURAGE_MULTI);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_ENCOURAGE_MULTI);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器提醒
	 * 
	 * @param address
	 * @param event
	 * @param listener
	 */
	@Override
	public void updatePedometerEventReminder(String address, PedometerEventReminder event, OnSettingListener listener) {

		// One event reminder is encoded per call and queued under PUSH_EVENT_REMINDER.
		byte[] data = DeviceCommandBuilder.buildEventReminder(event);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_EVENT_REMINDER);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_EVENT_REMINDER);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 心率检测模式设置
	 * 
	 * @param address
	 * @param mode
	 * @param listener
	 */
	@Override
	public void updatePedometerHeartDetectionMode(String address, HeartRateDetectionMode mode, OnSettingListener listener) {

		// The detection mode enum is encoded by the builder and queued under PUSH_HEART_DETECTION.
		byte[] data = DeviceCommandBuilder.buildHeartDetectionMode(mode);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_HEART_DETECTION);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_HEART_DETECTION);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 心率异常报警提示
	 * 
	 * @param address
	 * @param heartAlert
	 * @param listener
	 */
	@Override
	public void updatePedometerHeartRateAlert(String address, PedometerHeartRateAlert heartAlert, OnSettingListener listener) {

		// The alert settings are encoded by the builder and queued under PUSH_HEART_RATE_ALERT.
		byte[] data = DeviceCommandBuilder.buildHeartRateAlert(heartAlert);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_HEART_RATE_ALERT);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_HEART_RATE_ALERT);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 计步器设置免打扰模式
	 * 
	 * @param address
	 * @param enanleState
	 * @param modeInfo
	 * @param listener
	 */
	@Override
	public void updatePedometerNightMode(String address, boolean enanleState, PedometerNightMode modeInfo, OnSettingListener listener) {

		// The on/off state and the mode info are encoded together and queued under PUSH_ATNIGHT.
		byte[] data = DeviceCommandBuilder.buildNightMode(enanleState, modeInfo);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_ATNIGHT);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_ATNIGHT);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器页面顺序
	 * 
	 * @param address
	 * @param statusList
	 * @param listener
	 */
	@Override
	public void updatePedometerPageSequence(String address, List statusList, OnSettingListener listener) {

		// The status list order is passed as-is to the builder, which encodes it into one
		// PUSH_PAGE_CUSTOM payload.
		byte[] data = DeviceCommandBuilder.buildPageSequence(statusList);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_PAGE_CUSTOM);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_PAGE_CUSTOM);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器屏幕显示方向
	 * 
	 * @param address
	 * @param screenMode
	 * @param listener
	 */
	@Override
	public void updatePedometerScreenMode(String address, PedometerScreenMode screenMode, OnSettingListener listener) {

		// The screen mode enum is encoded by the builder and queued under PUSH_SCREEN_MODE.
		byte[] data = DeviceCommandBuilder.buildScreenMode(screenMode);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_SCREEN_MODE);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_SCREEN_MODE);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器久坐提醒
	 * 
	 * @param address
	 * @param enable
	 * @param time
	 * @param listener
	 */
	@Override
	public void updatePedometerSedentary(String address, boolean enable, List time, OnSettingListener listener) {
		PacketProfile profile = PacketProfile.PUSH_SEDENTARY_TO_PEDOMETER;
		// Only the time list is passed to the builder here; the payload is queued under
		// PUSH_SEDENTARY_TO_PEDOMETER.
		byte[] data = DeviceCommandBuilder.buildSedentary(time);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_SEDENTARY_TO_PEDOMETER);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器运动数据
	 * 
	 * @param address
	 * @param sportsInfo
	 * @param listener
	 */
	@Override
	public void updatePedometerSportsInfo(String address, PedometerSportsInfo sportsInfo, OnSettingListener listener) {

		// The sports info is encoded by the builder and queued under PUSH_SPORTS_INFO.
		byte[] data = DeviceCommandBuilder.buildSportsInfo(sportsInfo);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_SPORTS_INFO);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_SPORTS_INFO);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器步数目标
	 * 
	 * @param address
	 * @param enable
	 * @param step
	 * @param listener
	 */
	@Override
	public void updatePedometerStepGoal(String address, boolean enable, int step, OnSettingListener listener) {
		// The step goal is sent under the PUSH_MOMBO_PLUS_ENCOURAGE_INFO profile, with the enable
		// flag and step count encoded together.
		PacketProfile profile = PacketProfile.PUSH_MOMBO_PLUS_ENCOURAGE_INFO;
		byte[] data = DeviceCommandBuilder.buildStepGoal(enable, step);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_MOMBO_PLUS_ENCOURAGE_INFO);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置游泳数据
	 * 
	 * @param address
	 * @param swimInfo
	 * @param listener
	 */
	@Override
	public void updatePedometerSwimmingInfo(String address, PedometerSwimmingInfo swimInfo, OnSettingListener listener) {

		// The swimming info is encoded by the builder and queued under PUSH_SWIMMING_INFO.
		byte[] data = DeviceCommandBuilder.buildSwimmingInfo(swimInfo);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_SWIMMING_INFO);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_SWIMMING_INFO);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器用户信息
	 * 
	 * @param address
	 * @param userInfo
	 * @param listener
	 */
	@Override
	public void updatePedometerUserInfo(String address, PedometerUserInfo userInfo, OnSettingListener listener) {

		PacketProfile profile = PacketProfile.PUSH_USER_INFO_TO_PEDOMETER;
		// The user info is encoded into one payload and queued under PUSH_USER_INFO_TO_PEDOMETER.
		byte[] data = DeviceCommandBuilder.buildUserInfo(userInfo);
		boolean permission = checkSettingPermission(address, data, listener, profile);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_USER_INFO_TO_PEDOMETER);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置计步器佩戴方式
	 * 
	 * @param address
	 * @param styles
	 * @param listener
	 */
	@Override
	public void updatePedometerWearingStyles(String address, PedometerWearingStyles styles, OnSettingListener listener) {

		// The wearing style enum is encoded by the builder and queued under PUSH_WEARING_WAY.
		byte[] data = DeviceCommandBuilder.buildWearingStyles(styles);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_WEARING_WAY);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_WEARING_WAY);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * 设置天气信息
	 * 
	 * @param address
	 * @param weather
	 * @param listener
	 */
	@Override
	public void updatePedometerWeather(String address, PedometerWeather weather, OnSettingListener listener) {

		// The weather info is encoded into one payload and queued under PUSH_WEATHER.
		byte[] data = DeviceCommandBuilder.buildWeather(weather);
		boolean permission = checkSettingPermission(address, data, listener, PacketProfile.PUSH_WEATHER);
		if (permission) {
			BasePushMessage message = new BasePushMessage();
			message.setPushData(data);
			message.setPushMacAddress(address);
			message.setPushType(PacketProfile.PUSH_WEATHER);
			DeviceInfoCache.getInstance().addPushMessage(address, message, listener);
		}
	}

	/**
	 * APP通知手机GPS开启状态：先缓存状态，再推送到已连接且特征已就绪的A5设备
	 * 
	 * @param gpsEnable：true or false
	 */
	@Override
	public void updatePhoneGpsStatus(boolean gpsEnable) {
		// There is no caller listener in this method, so the uninitialized case can only be
		// logged.
		if (!initFlag) {
			printLogMessage(this.getPrintLogInfo("failed to update gps status,uninitialized..", 1));
		} else {
			// The status is cached before any device filtering, so it is recorded even when no
			// device qualifies for the push below.
			DeviceInfoCache.getInstance().setPhoneGpsStatus(gpsEnable);
			Map<String, LsDeviceInfo> deviceInfoMap = CallServiceRegistry.getInstance().getDeviceInfoMap();
			// An empty or null registry ends the method with the status cached but nothing sent.
			if (deviceInfoMap == null || deviceInfoMap.size() == 0) {
				return;
			}
			Collection<LsDeviceInfo> deviceInfos = deviceInfoMap.values();
			if (deviceInfos == null || deviceInfos.size() == 0)
				return;
			// The payload is built once and the same array is set on every message created in the
			// loop.
			byte[] data = DeviceCommandBuilder.buildGpsState(gpsEnable);
			for (LsDeviceInfo deviceInfo : deviceInfos) {
				if (deviceInfo == null)
					continue;
				// Only entries whose device type string equals "04", ignoring case, go on to the
				// protocol check.
				if (!"04".equalsIgnoreCase(deviceInfo.getDeviceType()))
					continue;
				// Compared against the enum's toString text, ignoring case, so the protocol value
				// stored on the device info must match that spelling.
				if (!ProtocolType.A5.toString().equalsIgnoreCase(deviceInfo.getProtocolType())) {
					continue;
				}
				DeviceConnection deviceSession = CallServiceRegistry.getInstance().getDeviceSession(deviceInfo.getMacAddress());
				// Devices without a session, or whose session is not a PedometerSession, are
				// skipped without a log line.
				if (deviceSession != null && deviceSession instanceof PedometerSession) {
					CharacteristicStatus status = deviceSession.getCharacteristicStatus();
					// Only the ENABLE_DONE, DISABLE_DONE and READ_DONE characteristic states allow
					// a push. Any other state is logged and skipped with continue, so a device
					// that is not ready does not stop the remaining devices from receiving the
					// status.
					if (CharacteristicStatus.ENABLE_DONE != status && CharacteristicStatus.DISABLE_DONE != status && CharacteristicStatus.READ_DONE != status) {
						String logInfo = "failed to send gps status to device,status=" + status;
						this.printLogMessage(this.getGeneralLogInfo(deviceInfo.getMacAddress(), logInfo, LogType.Warning_Message, null, true));
						continue;
					}
					BasePushMessage message = new BasePushMessage();
					String address = deviceInfo.getMacAddress();
					message.setPushData(data);
					message.setPushMacAddress(address);
					message.setPushType(PacketProfile.PUSH_GPS_STATE);
					// Each device gets its own GpsStatusSettingListener bound to this object,
					// since there is no caller listener to pass along.
					DeviceInfoCache.getInstance().addPushMessage(address, message, new GpsStatusSettingListener(this));
				}
			}
		}
	}

	@Override
	public void updateWeightScaleSetting(String macAddress, DeviceConfigInfoType configType, Object data, OnSettingListener listener) {
		// Unlike the other setters, a missing listener ends the call without any log line.
		if (listener == null)
			return;
		if (!initFlag) {
			// Uninitialized state reports -2 directly, without going through
			// checkSettingPermission, so the address and data are not checked on this path.
			listener.onFailure(-2);
		} else {
			// The protocol is looked up by the MAC address, and the message is built from the
			// config type and data by the builder, which also decides the push type.
			String protocol = QueueFactory.getProtocol(macAddress);
			BasePushMessage message = DeviceCommandBuilder.buildWeightScaleMessage(configType, data);
			// Both a null protocol and a null message lead to onFailure(1); only the address is
			// set here before queuing, because the builder has already filled in the payload and
			// type.
			if (protocol != null && message != null) {
				message.setPushMacAddress(macAddress);
				DeviceInfoCache.getInstance().addPushMessage(macAddress, message, listener);
			} else {
				listener.onFailure(1);
			}

		}

	}

}
