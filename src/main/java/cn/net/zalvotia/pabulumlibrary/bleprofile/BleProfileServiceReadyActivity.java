/*
 * Base activity that drives a BLE device from scanning through connection to disconnection.
 * onCreate caches the Bluetooth adapter, registers one receiver for the service's state, error,
 * RSSI and data broadcasts and for adapter state changes, then binds to PabulumService without
 * creating it. startScan runs a legacy LE scan whose callback filters advertisements and hands
 * matching devices to the subclass. connectDevice stops the scan, starts the service with the
 * device address and binds again. Broadcasts are decoded and dispatched to abstract hooks, and a
 * disconnected state unbinds and clears the stored binder, so a non-null mLocalBinder is the
 * class's notion of a live service.
 */
package cn.net.zalvotia.pabulumlibrary.bleprofile;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.support.annotation.RequiresPermission;
import android.support.v7.app.AppCompatActivity;

import cn.net.zalvotia.pabulumlibrary.entity.FoodData;
import cn.net.zalvotia.pabulumlibrary.pabulum.PabulumService;
import zalvotia.net.cn.toothbrushlibrary.scandecoder.ScanRecord;
import cn.net.zalvotia.pabulumlibrary.utils.L;
import cn.net.zalvotia.pabulumlibrary.utils.PabulumBleConfig;
import cn.net.zalvotia.pabulumlibrary.utils.ParseData;

import java.util.List;

/**
 *
 * 从启动扫描到连接断开的主流程。
 */

public abstract class BleProfileServiceReadyActivity extends AppCompatActivity {

    /**
     * Request code sent with the enable-Bluetooth intent; a subclass's onActivityResult can match
     * on it to learn the user's answer.
     */
    protected final static int REQUEST_ENABLE_BT = 2;

    /**
     * Guards startScan and stopScan so the scan callback is registered at most once and only
     * unregistered while a scan is active.
     */
    protected boolean mIsScanning = false;

    private BluetoothManager bluetoothManager = null;
    /**
     * Set in onInitialize; may stay null on hardware without Bluetooth, which is why isBLEEnabled
     * and stopScan check it.
     */
    private BluetoothAdapter adapter = null;

    public void setLocalBinder(
            BleProfileService.LocalBinder mLocalBinder) {
        this.mLocalBinder = mLocalBinder;
    }

    /**
     * Binder of the bound service; null before binding, after onServiceDisconnected, after a
     * disconnected state and after onDestroy.
     */
    private BleProfileService.LocalBinder mLocalBinder;


    private final BroadcastReceiver mCommonBroadcastReceiver = new BroadcastReceiver() {
        /**
         * 广播接收
         * 服务开启成功后上面发的广播在这里接收
         */
        @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();

            if (BleProfileService.BROADCAST_CONNECTION_STATE.equals(action)) {
                // A broadcast without this extra is passed on as state 0.
                final int state = intent.getIntExtra(BleProfileService.EXTRA_CONNECTION_STATE, 0);
                onStateChanged(state);
            } else if (BleProfileService.BROADCAST_ERROR.equals(action)) {
                final String message = intent.getStringExtra(BleProfileService.EXTRA_ERROR_MESSAGE);
                final int errorCode = intent.getIntExtra(BleProfileService.EXTRA_ERROR_CODE, 0);
                onError(message, errorCode);
            } else if (BleProfileService.BROADCAST_READ_RSSI.equals(action)) {
                final int rssi = intent.getIntExtra(BleProfileService.EXTRA_RSSI, 0);
                onReadRssi(rssi);
            } else if (action.equals("zalvotia.net.cn.FOOD_DATA")) {
                // Cast directly, so the extra must hold a FoodData; if it is absent the hook
                // receives null.
                FoodData temp = (FoodData) intent.getSerializableExtra("zalvotia.net.cn.EXTRA_FOOD_DATA");
                getFoodData(temp);
            } else if (action.equals("zalvotia.net.cn.DEVICE_UNIT")) {
                byte unit = intent.getByteExtra("zalvotia.net.cn.EXTRA_DEVICE_UNIT", (byte) 0);
                getUnit(unit);
            } else if (action.equals("zalvotia.net.cn.BLE_VERSION")) {
                String version = intent.getStringExtra("zalvotia.net.cn.EXTRA_BLE_VERSION");
                getBleVersion(version);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The default -1 matches no case, so a broadcast without a state is ignored;
                // STATE_OFF does not stop scanning here, that happens in bluetoothTurningOff.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        bluetoothStateOn();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        bluetoothStateOff();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        bluetoothTurningOn();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bluetoothTurningOff();
                        break;
                }
            }
        }
    };

    protected abstract void getBleVersion(String version);

    protected abstract void getFoodData(FoodData bean);

    protected abstract void getUnit(byte unit);

    protected abstract void onReadRssi(int rssi);

    /**
     * 服务绑定成功
     */
    protected abstract void onServiceBinded(BleProfileService.LocalBinder mLocalBinder);

    /**
     * 错误信息
     */
    protected abstract void onError(String message, int errorCode);

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {

            // The cast assumes the service returns a BleProfileService.LocalBinder; the field is
            // stored before onServiceBinded runs so the hook and isDeviceConnected already see it.
            final BleProfileService.LocalBinder bleService = (BleProfileService.LocalBinder) service;
            setLocalBinder(bleService);
            onServiceBinded(mLocalBinder);

            // Reports an existing connection at bind time, so a subclass learns of it without
            // waiting for a connection-state broadcast.
            if (bleService.isConnected()) {
                onStateChanged(BleProfileService.STATE_CONNECTED);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            setLocalBinder(null);
        }
    };


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitialize();
        // The exported-flag overload exists from Android 13; NOT_EXPORTED keeps other apps'
        // broadcasts out while system broadcasts such as ACTION_STATE_CHANGED still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registered on the application context, so onDestroy must unregister it on that same
            // context.
            getApplication().registerReceiver(mCommonBroadcastReceiver, makeIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getApplication().registerReceiver(mCommonBroadcastReceiver, makeIntentFilter());
        }

        final Intent service = new Intent(this, PabulumService.class);
        // Flags 0 omit BIND_AUTO_CREATE, so this attaches only if the service is already running
        // or once it is started, for example by connectDevice.
        bindService(service, mServiceConnection, 0);
    }


    /**
     * Runs from onCreate before the receiver and binding exist; an override should call super so
     * adapter is set for scanning.
     */
    protected void onInitialize() {
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        adapter = bluetoothManager.getAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, for
            // example after a disconnected state already unbound it; catching it lets the receiver
            // still be unregistered.
            unbindService(mServiceConnection);
            mLocalBinder = null;
        } catch (IllegalArgumentException e) {
        }
        getApplication().unregisterReceiver(mCommonBroadcastReceiver);
    }

    /**
     * 创建广播接收的过滤器
     */
    private static IntentFilter makeIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BleProfileService.BROADCAST_CONNECTION_STATE);
        intentFilter.addAction(BleProfileService.BROADCAST_SERVICES_DISCOVERED);
        intentFilter.addAction(BleProfileService.BROADCAST_ERROR);
        intentFilter.addAction(BleProfileService.BROADCAST_INDICATION_SUCCESS);
        intentFilter.addAction(BleProfileService.BROADCAST_READ_RSSI);
        intentFilter.addAction("zalvotia.net.cn.FOOD_DATA");
        intentFilter.addAction("zalvotia.net.cn.DEVICE_UNIT");
        intentFilter.addAction("zalvotia.net.cn.BLE_VERSION");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }


    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    public void connectDevice(BluetoothDevice device) {
        // Scanning stops first, the address travels in EXTRA_DEVICE_ADDRESS, and the later bind
        // delivers the binder through mServiceConnection.
        stopScan();
        final Intent service = new Intent(this, PabulumService.class);
        service.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, device.getAddress());
        // startService keeps the service running apart from the binding; because the bind flags
        // are 0 the bind only attaches once the service exists.
        startService(service);
        bindService(service, mServiceConnection, 0);
    }

    /**
     * 判断服务建立成功没,与之对应的是onStateChanged中的断开时候的操作
     */
    protected boolean isDeviceConnected() {
        // True only between onServiceConnected and the next unbind or service loss; it does not
        // check the BLE link itself.
        return mLocalBinder != null;
    }


    protected boolean ensureBLESupported() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }


    @RequiresPermission(Manifest.permission.BLUETOOTH)
    protected boolean isBLEEnabled() {
        return adapter != null && adapter.isEnabled();
    }


    protected void showBLEDialog() {
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
    }

    @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
    protected void startScan() {
        // With Bluetooth off no scan starts and the system enable dialog is shown instead; nothing
        // here restarts the scan after the dialog's result.
        if (isBLEEnabled()) {
            if (!mIsScanning) {
                // Legacy scan with no filters; every advertisement reaches mLEScanCallback, which
                // does the filtering.
                adapter.startLeScan(mLEScanCallback);
                mIsScanning = true;

                onStartScan();
            }
        } else {
            showBLEDialog();
        }
    }

    protected abstract void onStartScan();

    /**
     * 扫描到设备后调用的方法
     */
    protected abstract void onLeScanCallback(BluetoothDevice device, int rssi);

    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    protected void stopScan() {
        if (mIsScanning) {
            // The flag is cleared even when adapter is null, so a later startScan is not blocked.
            if (adapter != null) {
                adapter.stopLeScan(mLEScanCallback);
            }
            mIsScanning = false;
        }
    }

    private boolean isListEmpty(final List<ParcelUuid> list) {
        return list == null || list.size() == 0;
    }

    /**
     * 扫描
     */
    private final BluetoothAdapter.LeScanCallback mLEScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            if (device != null) {
                // Parses the raw advertisement bytes so service UUIDs and manufacturer data can be
                // checked.
                final ScanRecord scanResult = ScanRecord.parseFromBytes(scanRecord);
                final List<ParcelUuid> uuidList = scanResult.getServiceUuids();
                // Devices that advertise no service UUIDs, or not this one, are dropped without
                // any callback.
                if (!isListEmpty(uuidList) && uuidList.contains(ParcelUuid.fromString("0000ffb0-0000-1000-8000-00805f9b34fb"))) {
                    byte[] data = scanResult.getManufacturerSpecificData();
                    L.e("2016-08-15", ParseData.arr2Str(data));
                    // Needs at least two bytes of manufacturer data with 0xAC first; e.g. {0xAC,
                    // 0x05, ...} gives type 5 and is reported, while {0xAC, 0x03} or a one-byte
                    // array is not.
                    if (data != null && data.length >= 2 && data[0] == (byte) 0xAC) {

                        byte type = data[1];
                        if (type == 4 || type == 5) {
                            // The type goes into the shared config singleton before the hook runs,
                            // so the hook can read it; each matching advertisement overwrites it,
                            // so it reflects the last device reported.
                            PabulumBleConfig.getInstance().setDeviceType(type);
                            onLeScanCallback(device, rssi);
                        }
                    }
                }
            }
        }
    };

    /**
     * 蓝牙关闭
     */
    protected void bluetoothStateOff() {

    }

    /**
     * 蓝牙正在打开
     */
    protected void bluetoothTurningOn() {

    }

    /**
     * 蓝牙正在关闭
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    protected void bluetoothTurningOff() {
        // If a scan is active only the scan is stopped; otherwise a bound service is told to
        // disconnect, so one call never handles both.
        if (mIsScanning) {
            stopScan();
        } else if (mLocalBinder != null) {
            mLocalBinder.disconnect();
        }
    }

    /**
     * 蓝牙打开
     */
    protected void bluetoothStateOn() {
    }

    /**
     * 服务状态改变时
     */
    protected void onStateChanged(int state) {
        // Only STATE_DISCONNECTED does work here; a subclass that overrides this should call super
        // to keep the unbinding.
        switch (state) {
            case BleProfileService.STATE_CONNECTED:
                break;
            case BleProfileService.STATE_DISCONNECTING:
                break;
            case BleProfileService.STATE_INDICATION_SUCCESS:
                break;
            case BleProfileService.STATE_DISCOVER_SERVICES:
                break;
            case BleProfileService.STATE_DISCONNECTED:
                try {
                    // Unbinding and nulling the binder makes isDeviceConnected false; the catch
                    // covers a connection that is not bound, such as on a repeated disconnected
                    // broadcast.
                    unbindService(mServiceConnection);
                    mLocalBinder = null;
                } catch (IllegalArgumentException e) {
                }
                break;
            default:
                //user defined state
                break;
        }
    }


}
