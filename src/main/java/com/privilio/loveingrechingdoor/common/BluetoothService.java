package com.privilio.loveingrechingdoor.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiService;

/**
 * 肤质检测仪的蓝牙服务：搜索名字以 DEVICE_NAME 开头的检测仪并连接，
 * 状态以 com.mlzfg.bluetooth.le.* 广播；检测仪的每包数据是一个无符号大端整数，
 * 放在 ACTION_DATA_AVAILABLE 的 int 型 EXTRA_DATA 中（2 开始检测，3 检测时间过短，其余为检测值）
 */
public class BluetoothService extends BluetoothLeEwenJiService {
    public static final String ACTION_GATT_CONNECTED = "com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.mlzfg.bluetooth.le.EXTRA_DATA";
    /** 正在搜索，页面禁用搜索按钮 */
    public static final String HIDE_SCAN_BTN = "com.mlzfg.bluetooth.le.HIDE_SCAN_BTN";
    /** 搜索停止，页面可以重新搜索 */
    public static final String SHOW_SCAN_BTN = "com.mlzfg.bluetooth.le.SHOW_SCAN_BTN";
    /** 检测仪广播名的前缀（取自其广播的命名空间） */
    private static final String DEVICE_NAME = "MLZFG";

    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return getAdapter();
    }

    public void scanLeDevice(boolean enable) {
        scan(enable);
        if (!enable) {
            sendBroadcast(new Intent(SHOW_SCAN_BTN));
        }
    }

    @Override
    protected boolean isTarget(BluetoothDevice device) {
        String name = device.getName();
        return name != null && name.toUpperCase().startsWith(DEVICE_NAME);
    }

    @Override
    protected void onScanStarted() {
        sendBroadcast(new Intent(HIDE_SCAN_BTN));
    }

    @Override
    protected void onSearchFail() {
        sendBroadcast(new Intent(SHOW_SCAN_BTN));
    }

    @Override
    protected void onConnecting(BluetoothDevice device) {
    }

    @Override
    protected void onConnected() {
        sendBroadcast(new Intent(ACTION_GATT_CONNECTED));
    }

    @Override
    protected void onDisconnected() {
        sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED));
    }

    @Override
    protected void onServicesReady() {
        sendBroadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
    }

    @Override
    protected void onNotifyEnabled() {
    }

    @Override
    protected void onData(byte[] data) {
        int value = 0;
        for (int i = 0; i < data.length && i < 4; i++) {
            value = (value << 8) | (data[i] & 0xff);
        }
        sendBroadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, value));
    }
}
