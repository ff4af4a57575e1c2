package com.calrovia.ble.core.device;

import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.protocol.session.DeviceConnection;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 已连接设备的会话登记
 */
public class CallServiceRegistry {
	/** 设置失败码：设备未连接 */
	private static final int ERROR_NOT_CONNECTED = 7;
	private static CallServiceRegistry instance;
	private final Map<String, BaseDeviceSession> sessions = new LinkedHashMap<String, BaseDeviceSession>();

	protected CallServiceRegistry() {
	}

	public static synchronized CallServiceRegistry getInstance() {
		if (instance == null) {
			instance = new CallServiceRegistry();
		}
		return instance;
	}

	public synchronized void register(BaseDeviceSession session) {
		sessions.put(session.getMacAddress(), session);
	}

	public synchronized void remove(String macAddress) {
		sessions.remove(macAddress);
	}

	public synchronized boolean isRegistered(String macAddress) {
		return sessions.containsKey(macAddress);
	}

	public synchronized BaseDeviceSession getSession(String macAddress) {
		return macAddress == null ? null : sessions.get(macAddress);
	}

	public DeviceConnection getDeviceSession(String macAddress) {
		return getSession(macAddress);
	}

	/** 已登记设备的信息，以地址为键 */
	public synchronized Map<String, LsDeviceInfo> getDeviceInfoMap() {
		Map<String, LsDeviceInfo> infos = new HashMap<String, LsDeviceInfo>();
		for (Map.Entry<String, BaseDeviceSession> entry : sessions.entrySet()) {
			infos.put(entry.getKey(), entry.getValue().getDeviceInfo());
		}
		return infos;
	}

	/** 交给设备会话开启或关闭实时心率同步 */
	public void setRealtimeHeartRateSyncState(String macAddress, boolean enable, OnSettingListener listener) {
		BaseDeviceSession session = getSession(macAddress);
		if (session != null) {
			session.syncRealtimeHeartRate(enable, listener);
		} else {
			listener.onFailure(ERROR_NOT_CONNECTED);
		}
	}
}
