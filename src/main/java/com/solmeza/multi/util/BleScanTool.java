package com.solmeza.multi.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.solmeza.multi.entity.BleDevice;

/**
 * 蓝牙BLE扫描
 */
public class BleScanTool {

    /** 每次扫描的时长 */
    private static final long SCAN_PERIOD = 10 * 1000;

    /**
     * Created lazily. Only getInstance is synchronized, so concurrent first calls still share one
     * instance.
     */
    private static BleScanTool instance;

    /**
     * On the main looper, so the timeout stop and its onFinish run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mScanning;
    private ScanDeviceListener mListener;

    public interface ScanDeviceListener {
        void onFind(BleDevice device);

        void onFinish();
    }

    public static synchronized BleScanTool getInstance() {
        if (instance == null) {
            instance = new BleScanTool();
        }
        return instance;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        // Looked up on every call; null on a device without Bluetooth, which isBluetoothOpen
        // treats as closed.
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOpen() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return mScanning;
    }

    public void setScanDeviceListener(ScanDeviceListener listener) {
        // Only one listener is held; setting another replaces it, and null silences callbacks.
        mListener = listener;
    }

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (mListener != null) {
                mListener.onFind(new BleDevice(device.getAddress(), device.getName(), rssi));
            }
        }
    };

    private final Runnable mStopRunnable = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
        }
    };

    /**
     * 开始或停止扫描，扫描SCAN_PERIOD后自动停止并回调onFinish
     */
    public void scanLeDevice(boolean enable) {
        // Starting while Bluetooth is off does nothing and reports no onFinish.
        if (enable && !isBluetoothOpen()) {
            return;
        }
        if (enable) {
            if (!mScanning) {
                // mScanning takes the result of startLeScan. If starting fails it stays false, and
                // the timeout posted next finds nothing to stop.
                mScanning = getBluetoothAdapter().startLeScan(mLeScanCallback);
                mHandler.postDelayed(mStopRunnable, SCAN_PERIOD);
            }
        } else if (mScanning) {
            // Clears the pending timeout so an old timer cannot cut short a scan started later.
            mHandler.removeCallbacks(mStopRunnable);
            mScanning = false;
            getBluetoothAdapter().stopLeScan(mLeScanCallback);
            // onFinish fires only when a running scan stops, either by timeout or by
            // scanLeDevice(false).
            if (mListener != null) {
                mListener.onFinish();
            }
        }
    }
}
