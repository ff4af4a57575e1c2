package com.wellelio.nut.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.wellelio.nut.api.ble.BleService;
import com.wellelio.nut.api.ble.MessageConst;
import com.wellelio.nut.api.ble.NutDeviceController;
import com.wellelio.nut.api.ble.exception.BleNotAvailableException;
import com.wellelio.nut.api.ble.filter.AlertFilter;
import com.wellelio.nut.api.callback.ConnectStateChangedCallback;
import com.wellelio.nut.api.callback.EventCallback;
import com.wellelio.nut.api.callback.ScanResultCallback;
import com.wellelio.nut.api.model.BleDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 防丢器SDK入口：绑定BleService，通过Messenger发送指令，并把服务的消息分发给各回调
 */
public class BleDeviceManager {
    private static BleDeviceManager sInstance;

    private final Context mContext;
    private final Messenger mClientMessenger;
    private Messenger mServiceMessenger;
    private final Map<BleDeviceConsumer, ServiceConnection> mConnections = new HashMap<>();
    private final Map<String, BleDevice> mDevices = new HashMap<>();
    // 断开提醒只提醒一次，重新连接后清除
    private final AlertFilter mAlertFilter = new AlertFilter();
    private final List<ScanResultCallback> mScanResultCallbacks = new CopyOnWriteArrayList<>();
    private final List<ConnectStateChangedCallback> mConnectStateChangedCallbacks = new CopyOnWriteArrayList<>();
    private final List<EventCallback> mEventCallbacks = new CopyOnWriteArrayList<>();

    private BleDeviceManager(Context context) {
        mContext = context.getApplicationContext();
        mClientMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onServiceMessage(msg.what, msg.getData());
            }
        });
    }

    public static synchronized BleDeviceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleDeviceManager(context);
        }
        return sInstance;
    }

    /**
     * @return 蓝牙是否已打开
     * @throws BleNotAvailableException 设备不支持低功耗蓝牙
     */
    public boolean checkBluetoothAvailability(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            throw new BleNotAvailableException("Bluetooth LE not supported by this device");
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            throw new BleNotAvailableException("Bluetooth not available");
        }
        return adapter.isEnabled();
    }

    public void bind(final BleDeviceConsumer consumer) {
        if (mConnections.containsKey(consumer)) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mServiceMessenger = new Messenger(service);
                send(MessageConst.MSG_REGISTER, new Bundle());
                consumer.onServiceBound();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mServiceMessenger = null;
            }
        };
        mConnections.put(consumer, connection);
        mContext.bindService(new Intent(mContext, BleService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind(BleDeviceConsumer consumer) {
        ServiceConnection connection = mConnections.remove(consumer);
        if (connection == null) {
            return;
        }
        if (mConnections.isEmpty()) {
            send(MessageConst.MSG_UNREGISTER, new Bundle());
            mServiceMessenger = null;
        }
        mContext.unbindService(connection);
    }

    public void startScan() {
        Bundle data = new Bundle();
        data.putBoolean(MessageConst.KEY_SINGLE_SCAN_ENABLE, true);
        send(MessageConst.MSG_MANUALLY_SCAN, data);
    }

    public void stopScan() {
        send(MessageConst.MSG_STOP_SCAN, new Bundle());
    }

    public void connect(Context context, BleDevice device, boolean autoConnect) {
        Bundle data = deviceData(device);
        data.putBoolean(MessageConst.KEY_AUTO_CONNECT, autoConnect);
        send(MessageConst.MSG_CONNECT_DEVICE, data);
    }

    /**
     * @param ringState 0让设备响铃（呼叫），非0停止响铃
     */
    public void changeRingState(BleDevice device, int ringState) {
        Bundle data = deviceData(device);
        data.putBoolean(MessageConst.KEY_CALL_DEVICE, ringState == 0);
        send(MessageConst.MSG_CALL_DEVICE, data);
    }

    public void addScanResultCallback(ScanResultCallback callback) {
        mScanResultCallbacks.add(callback);
    }

    public void removeScanResultCallback(ScanResultCallback callback) {
        mScanResultCallbacks.remove(callback);
    }

    public void addConnectStateChangedCallaback(ConnectStateChangedCallback callback) {
        mConnectStateChangedCallbacks.add(callback);
    }

    public void removeConnectStateChangedCallback(ConnectStateChangedCallback callback) {
        mConnectStateChangedCallbacks.remove(callback);
    }

    public void addEventCallaback(EventCallback callback) {
        mEventCallbacks.add(callback);
    }

    public void removeEventCallback(EventCallback callback) {
        mEventCallbacks.remove(callback);
    }

    private Bundle deviceData(BleDevice device) {
        Bundle data = new Bundle();
        data.putString(MessageConst.KEY_DEVICE_ID, device.deviceId);
        return data;
    }

    private void send(int what, Bundle data) {
        if (mServiceMessenger == null) {
            return;
        }
        Message msg = Message.obtain(null, what);
        msg.setData(data);
        msg.replyTo = mClientMessenger;
        try {
            mServiceMessenger.send(msg);
        } catch (RemoteException ignore) {
        }
    }

    private BleDevice getDevice(String deviceId) {
        BleDevice device = mDevices.get(deviceId);
        if (device == null) {
            device = new BleDevice(deviceId);
            mDevices.put(deviceId, device);
        }
        return device;
    }

    /**
     * 分发BleService发来的消息
     */
    private void onServiceMessage(int what, Bundle data) {
        String deviceId = data.getString(MessageConst.KEY_DEVICE_ID);
        if (deviceId == null) {
            return;
        }
        BleDevice device = getDevice(deviceId);
        switch (what) {
            case MessageConst.MSG_DEVICE_SCANNED:
                device.name = data.getString(MessageConst.KEY_DEVICE_NAME);
                device.rssi = data.getInt(MessageConst.KEY_RSSI_VALUE);
                for (ScanResultCallback callback : mScanResultCallbacks) {
                    callback.onBleDeviceScanned(device);
                }
                break;
            case MessageConst.MSG_CONNECT_STATE_CHANGED:
                if (data.getInt(MessageConst.KEY_CONNECT_STATE) == NutDeviceController.STATE_CONNECTED) {
                    mAlertFilter.processFilter(deviceId, true);
                    for (ConnectStateChangedCallback callback : mConnectStateChangedCallbacks) {
                        callback.onConnect(device);
                    }
                } else if (!mAlertFilter.isDisConn(deviceId)) {
                    mAlertFilter.insert(AlertFilter.TYPE_DISCONNECT, deviceId);
                    for (ConnectStateChangedCallback callback : mConnectStateChangedCallbacks) {
                        callback.onDisconnect(device, data.getInt(MessageConst.KEY_ERROR));
                    }
                }
                break;
            case MessageConst.MSG_RSSI_VALUE:
                device.rssi = data.getInt(MessageConst.KEY_RSSI_VALUE);
                for (EventCallback callback : mEventCallbacks) {
                    callback.onRssiChangedEvent(device, device.rssi);
                }
                break;
            case MessageConst.MSG_DEVICE_BATTERY:
                for (EventCallback callback : mEventCallbacks) {
                    callback.onBatteryChangedEvent(device, data.getInt(MessageConst.KEY_BATTERY));
                }
                break;
            case MessageConst.MSG_CLICK_DEVICE_EVENT:
                for (EventCallback callback : mEventCallbacks) {
                    callback.onClickEvent(device, data.getByte("action"));
                }
                break;
        }
    }
}
