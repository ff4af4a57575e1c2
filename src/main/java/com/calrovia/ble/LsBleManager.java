package com.calrovia.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * SDK 入口：记录系统蓝牙开关状态，供会话判断能否重连
 */
public class LsBleManager {
	/** 最近一次的 BluetoothAdapter 状态，255 表示蓝牙已复位 */
	public static int currentBluetoothState = BluetoothAdapter.STATE_OFF;

	private static LsBleManager instance;

	public static synchronized LsBleManager getInstance() {
		if (instance == null) {
			instance = new LsBleManager();
		}
		return instance;
	}

	/** 开始跟踪蓝牙开关状态；升级会话使用应用的 Context */
	public void initialize(Context context) {
		com.calrovia.ble.core.upgrade.UpgradeManager.getInstance().initialize(context);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null) {
			currentBluetoothState = adapter.getState();
		}
		context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				currentBluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, currentBluetoothState);
			}
		}, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
	}
}
