package com.calrovia.ble.core.upgrade;

import android.content.Context;

import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.b.e.a.DeviceUpgrader;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.core.ConnectionCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.session.BaseDeviceSession;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 固件升级：为设备建立升级会话，先让设备进入升级模式，再写入固件，状态与进度回调给监听器
 */
public class UpgradeManager {
	private static UpgradeManager instance;
	private Context context;
	private final Map<String, DeviceUpgrader> upgraders = new HashMap<String, DeviceUpgrader>();

	public static synchronized UpgradeManager getInstance() {
		if (instance == null) {
			instance = new UpgradeManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		this.context = context.getApplicationContext();
	}

	/** DFU 流程的指令 */
	static LinkedList<OperatingDirective> createQueue() {
		return new LinkedList<OperatingDirective>(Arrays.asList(OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS,
				OperatingDirective.WRITE_UPGRADE_MODE_TO_DEVICE, OperatingDirective.WRITE_START_DFU_COMMAND,
				OperatingDirective.WRITE_IMAGE_SIZE_COMMAND, OperatingDirective.WRITE_INIT_DFU_COMMAND,
				OperatingDirective.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND, OperatingDirective.WRITE_FILE_DATA_TO_DEVICE,
				OperatingDirective.WRITE_VALIDATE_FIRMWARE_COMMAND, OperatingDirective.WRITE_ACTIVATE_AND_RESET_COMMAND));
	}

	/** 开始升级，设备先以普通模式连接 */
	public synchronized void startUpgrade(final String macAddress, File file, final OnDeviceUpgradeListener listener) {
		DeviceUpgrader previous = upgraders.remove(macAddress);
		if (previous != null) {
			previous.cancelUpgrade();
		}
		LinkedList<OperatingDirective> queue = createQueue();
		DeviceUpgrader upgrader = new DeviceUpgrader(context, macAddress, queue, file);
		ConnectionCallback callback = new ConnectionCallback() {
			@Override
			public void onStatusChanged(BaseDeviceSession session, String deviceName, DeviceUpgradeStatus status, int code) {
				listener.onDeviceUpdradeStateChange(macAddress, status, code);
			}

			@Override
			public void onProgress(String deviceName, int progress) {
				listener.onDeviceUpgradeProcess(progress);
			}
		};
		upgrader.setCallback(callback);
		upgrader.progressListener = callback;
		upgraders.put(macAddress, upgrader);
		upgrader.connectAddress(macAddress, queue, SessionState.ENTER_UPGRADE_MODE);
	}
}
