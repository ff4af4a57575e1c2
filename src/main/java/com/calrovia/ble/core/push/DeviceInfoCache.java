package com.calrovia.ble.core.push;

import com.calrovia.ble.BasePushListener;
import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.device.CallServiceRegistry;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.protocol.session.BaseDeviceSession;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 设备的用户信息与待推送的设置：设置交给已连接设备的会话写入，会话报告的结果回调给设置的监听器
 */
public class DeviceInfoCache {
	/** 推送失败码：设备未连接 */
	public static final int ERROR_NOT_CONNECTED = 7;

	private static DeviceInfoCache instance;

	private final Set<String> addresses = new HashSet<String>();
	private final Map<String, OnSettingListener> pushListeners = new HashMap<String, OnSettingListener>();
	private final Map<String, BasePushListener> configListeners = new HashMap<String, BasePushListener>();
	private final Map<String, PedometerUserInfo> userInfos = new HashMap<String, PedometerUserInfo>();
	private final Map<String, WeightUserInfo> weightUserInfos = new HashMap<String, WeightUserInfo>();
	private final Map<String, PedometerAlarmClock> alarmClocks = new HashMap<String, PedometerAlarmClock>();
	private final Map<String, Object> vibrationVoices = new HashMap<String, Object>();
	private boolean phoneGpsStatus;
	private boolean autoSyncEnabled = true;

	protected DeviceInfoCache() {
	}

	public static synchronized DeviceInfoCache getInstance() {
		if (instance == null) {
			instance = new DeviceInfoCache();
		}
		return instance;
	}

	private static String key(String macAddress, PacketProfile profile) {
		return macAddress + "/" + profile;
	}

	/** 交给设备会话推送；设备未连接时立即回调失败 */
	public void addPushMessage(String macAddress, BasePushMessage message, OnSettingListener listener) {
		BaseDeviceSession session = CallServiceRegistry.getInstance().getSession(macAddress);
		if (session == null) {
			listener.onFailure(ERROR_NOT_CONNECTED);
			return;
		}
		synchronized (this) {
			pushListeners.put(key(macAddress, message.getPushType()), listener);
		}
		session.onPushCommand(message);
	}

	/** 查询配置信息的结果监听 */
	public synchronized void setConfigListener(String macAddress, BasePushListener listener) {
		configListeners.put(macAddress, listener);
	}

	private synchronized OnSettingListener takeListener(String macAddress, PacketProfile profile) {
		return pushListeners.remove(key(macAddress, profile));
	}

	/** 推送成功 */
	public void confirmPush(String macAddress, PacketProfile profile) {
		OnSettingListener listener = takeListener(macAddress, profile);
		if (listener != null) {
			listener.onSuccess(macAddress);
		}
	}

	/** 推送失败，code 为原因 */
	public void sendPush(String macAddress, PacketProfile profile, int code) {
		OnSettingListener listener = takeListener(macAddress, profile);
		if (listener != null) {
			listener.onFailure(code);
		}
	}

	public void onPushRejected(String macAddress, PacketProfile profile, int code) {
		sendPush(macAddress, profile, code);
	}

	public void onPushFailed(String macAddress, PacketProfile profile, int code) {
		sendPush(macAddress, profile, code);
	}

	/** 设备上传的配置信息 */
	public void sendConfigInfo(String macAddress, String payload, DeviceConfigInfoType type) {
		BasePushListener listener;
		synchronized (this) {
			listener = configListeners.get(macAddress);
		}
		if (listener != null) {
			listener.onConfigInfo(type + ":" + payload);
		}
	}

	public synchronized void putAddress(String macAddress) {
		addresses.add(macAddress);
	}

	public void addDevice(String macAddress) {
		putAddress(macAddress);
	}

	/** 设备断开：移除地址，未完成的推送回调失败 */
	public void removeDevice(String macAddress) {
		Map<String, OnSettingListener> pending = new HashMap<String, OnSettingListener>();
		synchronized (this) {
			addresses.remove(macAddress);
			for (String k : new HashSet<String>(pushListeners.keySet())) {
				if (k.startsWith(macAddress + "/")) {
					pending.put(k, pushListeners.remove(k));
				}
			}
		}
		for (OnSettingListener listener : pending.values()) {
			listener.onFailure(ERROR_NOT_CONNECTED);
		}
	}

	public void remove(String macAddress) {
		removeDevice(macAddress);
	}

	public synchronized void setUserInfo(String macAddress, PedometerUserInfo userInfo) {
		userInfos.put(macAddress, userInfo);
	}

	public synchronized PedometerUserInfo getUserInfo(String macAddress) {
		return userInfos.get(macAddress);
	}

	public PedometerUserInfo getPedometerUserInfo(LsDeviceInfo deviceInfo, SessionState state) {
		return deviceInfo == null ? null : getUserInfo(deviceInfo.getMacAddress());
	}

	public synchronized void setWeightUserInfo(String macAddress, WeightUserInfo userInfo) {
		weightUserInfos.put(macAddress, userInfo);
	}

	public synchronized WeightUserInfo getWeightUserInfo(String macAddress) {
		return weightUserInfos.get(macAddress);
	}

	public synchronized void setAlarmClock(String macAddress, PedometerAlarmClock clock) {
		alarmClocks.put(macAddress, clock);
	}

	public synchronized PedometerAlarmClock getAlarmClock(LsDeviceInfo deviceInfo, SessionState state) {
		return deviceInfo == null ? null : alarmClocks.get(deviceInfo.getMacAddress());
	}

	public synchronized void setVibrationVoiceInfo(String macAddress, Object info) {
		vibrationVoices.put(macAddress, info);
	}

	public synchronized Object getVibrationVoiceInfo(String macAddress) {
		return vibrationVoices.get(macAddress);
	}

	public synchronized void setPhoneGpsStatus(boolean enable) {
		phoneGpsStatus = enable;
	}

	public synchronized boolean getPhoneGpsStatus() {
		return phoneGpsStatus;
	}

	public synchronized void setAutoSyncEnabled(boolean enable) {
		autoSyncEnabled = enable;
	}

	public synchronized boolean isAutoSyncEnabled() {
		return autoSyncEnabled;
	}
}
