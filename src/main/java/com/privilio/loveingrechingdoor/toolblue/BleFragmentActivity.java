package com.privilio.loveingrechingdoor.toolblue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * 蓝牙设备页面的基类：打开蓝牙，搜索名为 getDeviceName() 的设备并连接，
 * 连接的状态和数据以广播交给 getBroadCastReceiver()，状态文字显示在 getTipText()
 */
public abstract class BleFragmentActivity extends FragmentActivity {
    /**
     * Request code for the enable-Bluetooth dialog started in onResume.
     */
    public static final int REQUEST_ENABLE_BT = 2;

    protected BluetoothAdapter mBluetoothAdapter;
    protected BluetoothLeService mBluetoothLeService;
    /** -2 未连接，3 已打开通知 */
    protected int bleState;
    protected Handler handler = new Handler();
    private boolean scanning;
    /**
     * Set once and never cleared, so the enable dialog appears at most once per activity; after a
     * refusal, later resumes neither ask again nor scan.
     */
    private boolean enableRequested;

    /** 接收连接状态和数据的广播 */
    public abstract BroadcastReceiver getBroadCastReceiver();

    /** 显示连接状态的文字 */
    public abstract TextView getTipText();

    /** 要连接的设备名 */
    public abstract String getDeviceName();

    /** 设备的服务UUID */
    public abstract String getUUID();

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The constant is compared against device.getName(), so a device with no name gives
            // false instead of a NullPointerException.
            if (getDeviceName().equals(device.getName())) {
                // The text and the connect call are posted through handler, which belongs to the
                // thread that created the activity, so they run on that thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopScan();
                        getTipText().setText("连接中");
                        mBluetoothLeService.connect(device);
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        mBluetoothLeService = new BluetoothLeService(this);
        // onResume scans only while bleState is still -2.
        bleState = -2;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GATT_CONNECTED");
        filter.addAction("ACTION_GATT_DISCONNECTED");
        filter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("ACTION_DATA_AVAILABLE");
        filter.addAction("ACTION_GATT_WRITE_SUCCESS");
        filter.addAction("com.example.urionapp.disconnected");
        // The same receiver is unregistered in onDestroy, so getBroadCastReceiver() must return
        // one instance on every call.
        registerReceiver(getBroadCastReceiver(), filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a Bluetooth adapter the page stays idle: no dialog and no scan.
        if (mBluetoothAdapter == null) {
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            if (!enableRequested) {
                enableRequested = true;
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            }
        } else if (bleState == -2 && !scanning) {
            scanning = true;
            getTipText().setText("正在搜索");
            mBluetoothAdapter.startLeScan(scanCallback);
        }
    }

    /**
     * Guarded by the flag, so calling it twice is harmless.
     */
    private void stopScan() {
        if (scanning) {
            scanning = false;
            mBluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    @Override
    protected void onDestroy() {
        // Scanning stops and the receiver is removed before the service is closed.
        stopScan();
        unregisterReceiver(getBroadCastReceiver());
        mBluetoothLeService.close();
        super.onDestroy();
    }
}
