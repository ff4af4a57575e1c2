package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.bleprofile;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiService;

/**
 * 蓝牙尺的服务基类（同营养秤、牙刷库中 bleprofile 的做法）：页面选好设备后以 EXTRA_DEVICE_ADDRESS 启动服务，
 * 服务连接该设备，连接状态以 BROADCAST_CONNECTION_STATE 广播，断开后服务结束；
 * GATT连接沿用 BluetoothLeEwenJiService，设备数据由子类在 onData 中解析
 */
public abstract class BleProfileService extends BluetoothLeEwenJiService {
    public static final String BROADCAST_CONNECTION_STATE = "zalvotia.net.cn.rule.BROADCAST_CONNECTION_STATE";
    public static final String EXTRA_CONNECTION_STATE = "zalvotia.net.cn.rule.EXTRA_CONNECTION_STATE";
    public static final String EXTRA_DEVICE_ADDRESS = "zalvotia.net.cn.rule.EXTRA_DEVICE_ADDRESS";

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_SERVICES_DISCOVERED = 2;

    private String mDeviceAddress;

    public class LocalBinder extends Binder {
        public final void disconnect() {
            close();
            onDisconnected();
        }

        public String getDeviceAddress() {
            return mDeviceAddress;
        }

        public boolean isConnected() {
            return mConnected;
        }
    }

    protected LocalBinder getBinder() {
        return new LocalBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_DEVICE_ADDRESS) && initialize()) {
            mDeviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
            connect(getAdapter().getRemoteDevice(mDeviceAddress));
        }
        return START_NOT_STICKY;
    }

    public String getDeviceAddress() {
        return mDeviceAddress;
    }

    /** 向设备写命令 */
    protected void write(byte[] data) {
        sendLight(data);
    }

    private void sendState(int state) {
        sendBroadcast(new Intent(BROADCAST_CONNECTION_STATE).putExtra(EXTRA_CONNECTION_STATE, state));
    }

    @Override
    protected void onConnecting(BluetoothDevice device) {
    }

    @Override
    protected void onConnected() {
        sendState(STATE_CONNECTED);
    }

    @Override
    protected void onDisconnected() {
        sendState(STATE_DISCONNECTED);
        stopSelf();
    }

    @Override
    protected void onServicesReady() {
        sendState(STATE_SERVICES_DISCOVERED);
    }

    @Override
    protected void onNotifyEnabled() {
    }
}
