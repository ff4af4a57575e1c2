package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.UUID;

/**
 * 蓝牙服务（额温计、血糖仪、血压计）：按设备名搜索，连接后打开设备的数据通知，
 * 连接状态和收到的数据以 com.example.bluetooth.le.* 广播发给页面，广播的文字放在与 action 同名的 extra 中。
 * 设备数据：action 与 extra 名为 EXTRA_DATA，文字以"嘿嘿"开头后接十六进制，原始字节在 "byte" 中。
 * 体重秤、肤质检测仪和蓝牙尺的服务沿用这里的搜索和连接，只换广播。
 */
public class BluetoothLeEwenJiService extends Service {
    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_CONNECTING = "com.example.bluetooth.le.ACTION_GATT_CONNECTING";
    public static final String ACTION_GATT_DISCONNECTING = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTING";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_NOTIFY = "com.example.bluetooth.le.ACTION_NOTIFY";
    public static final String ACTION_SEARCHING = "com.example.bluetooth.le.ACTION_SEARCHING";
    public static final String ACTION_SEARCHFAIL = "com.example.bluetooth.le.ACTION_SEARCHFAIL";
    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    public static final String SEARCH_DEVICE = "search_device";
    public static final String WRITE_SUCCEED = "write_succeed";
    /** 页面只处理以此开头的数据 */
    public static final String DATA_PREFIX = "\u563f\u563f";

    /** 搜索时长，超时未找到设备即搜索失败 */
    private static final long SCAN_PERIOD = 10000;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** 通用访问、通用属性服务，不是设备的数据服务 */
    private static final String GENERIC_SERVICES = "00001800-0000-1000-8000-00805f9b34fb,00001801-0000-1000-8000-00805f9b34fb";

    private final IBinder mBinder = new LocalBinder();
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private String mName;
    private boolean mScanning;
    /** 已连上设备（连接成功到断开或关闭之间） */
    protected boolean mConnected;

    public class LocalBinder extends Binder {
        public BluetoothLeEwenJiService getService() {
            return BluetoothLeEwenJiService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        scan(false);
        close();
        super.onDestroy();
    }

    /**
     * 取得蓝牙适配器，手机不支持蓝牙时返回false
     */
    public boolean initialize() {
        if (mBluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                mBluetoothAdapter = manager.getAdapter();
            }
        }
        return mBluetoothAdapter != null;
    }

    protected BluetoothAdapter getAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * 设置要连接的设备名并开始搜索；已连着这台设备时不再搜索
     */
    public void setName(String name) {
        if (mConnected && name.equals(mName)) {
            return;
        }
        mName = name;
        scan(true);
    }

    /**
     * 向设备写数据
     */
    public void sendLight(byte[] data) {
        if (mBluetoothGatt != null && mWriteCharacteristic != null) {
            mWriteCharacteristic.setValue(data);
            mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
        }
    }

    private final Runnable mStopScan = new Runnable() {
        @Override
        public void run() {
            scan(false);
            onSearchFail();
        }
    };

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (mScanning && isTarget(device)) {
                scan(false);
                connect(device);
            }
        }
    };

    /**
     * 开始或停止搜索，开始后 SCAN_PERIOD 内未找到设备即停止
     */
    protected void scan(boolean enable) {
        if (mBluetoothAdapter == null) {
            return;
        }
        mHandler.removeCallbacks(mStopScan);
        if (enable) {
            close();
            mHandler.postDelayed(mStopScan, SCAN_PERIOD);
            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            onScanStarted();
        } else if (mScanning) {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    protected void connect(BluetoothDevice device) {
        close();
        onConnecting(device);
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
    }

    protected void close() {
        mConnected = false;
        mWriteCharacteristic = null;
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                onConnected();
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                broadcast(ACTION_GATT_DISCONNECTING, "正在断开...");
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                close();
                onDisconnected();
            }
        }

        /**
         * 在设备的数据服务中找出第一个可写的和第一个可通知的特征，打开通知
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            BluetoothGattCharacteristic notify = null;
            for (BluetoothGattService service : gatt.getServices()) {
                if (GENERIC_SERVICES.contains(service.getUuid().toString())) {
                    continue;
                }
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    if (mWriteCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        mWriteCharacteristic = characteristic;
                    }
                    if (notify == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        notify = characteristic;
                    }
                }
            }
            onServicesReady();
            if (notify != null) {
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue((notify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                            ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onNotifyEnabled();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(WRITE_SUCCEED, "发送成功");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onData(characteristic.getValue());
        }
    };

    // ---------------- 以下为发给页面的广播，子类按各自页面改写 ----------------

    /** 是否要连接的设备 */
    protected boolean isTarget(BluetoothDevice device) {
        return mName != null && mName.equals(device.getName());
    }

    protected void onScanStarted() {
        broadcast(ACTION_SEARCHING, "搜索中...");
    }

    protected void onSearchFail() {
        broadcast(ACTION_SEARCHFAIL, "附近暂无该设备");
    }

    protected void onConnecting(BluetoothDevice device) {
        broadcast(SEARCH_DEVICE, device.getName() + "," + device.getAddress());
        broadcast(ACTION_GATT_CONNECTING, "正在连接...");
    }

    protected void onConnected() {
        broadcast(ACTION_GATT_CONNECTED, "已连接");
    }

    protected void onDisconnected() {
        broadcast(ACTION_GATT_DISCONNECTED, "断开连接");
    }

    protected void onServicesReady() {
        broadcast(ACTION_GATT_SERVICES_DISCOVERED, "已连接");
    }

    protected void onNotifyEnabled() {
        broadcast(ACTION_NOTIFY, "请开始测量");
    }

    protected void onData(byte[] data) {
        StringBuilder hex = new StringBuilder(DATA_PREFIX);
        for (byte b : data) {
            hex.append(String.format("%02X", b & 0xff));
        }
        sendBroadcast(new Intent(EXTRA_DATA).putExtra(EXTRA_DATA, hex.toString()).putExtra("byte", data));
    }

    private void broadcast(String action, String text) {
        sendBroadcast(new Intent(action).putExtra(action, text));
    }
}
