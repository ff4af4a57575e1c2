package com.privilio.loveingrechingdoor.toolblue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 搜索附近的蓝牙设备并列出，点击一台后以 EXTRA_DEVICE_ADDRESS 返回它的地址；
 * 传入 EXTRA_FILTER_UUID 时只列出广播了这个服务的设备
 */
public class DeviceListActivity extends Activity {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_FILTER_UUID = "filter_uuid";
    private static final int REQUEST_ENABLE_BT = 2;
    private static final long SCAN_PERIOD = 10000;

    private BluetoothAdapter mBluetoothAdapter;
    private TextView tvScanState;
    private ArrayAdapter<String> mAdapter;
    private final List<String> mAddresses = new ArrayList<>();
    private final Handler mHandler = new Handler();
    private boolean mScanning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        setResult(Activity.RESULT_CANCELED);
        tvScanState = (TextView) findViewById(R.id.tv_scan_state);
        ListView lvDevices = (ListView) findViewById(R.id.lv_devices);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvDevices.setAdapter(mAdapter);
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scanLeDevice(false);
                setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_DEVICE_ADDRESS, mAddresses.get(position)));
                finish();
            }
        });
        tvScanState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mScanning) {
                    scanLeDevice(true);
                }
            }
        });

        mBluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        if (mBluetoothAdapter == null) {
            finish();
        } else if (!mBluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        } else {
            scanLeDevice(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                scanLeDevice(true);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        scanLeDevice(false);
        super.onDestroy();
    }

    private final Runnable mStopScan = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
        }
    };

    private void scanLeDevice(boolean enable) {
        mHandler.removeCallbacks(mStopScan);
        if (enable) {
            mScanning = true;
            tvScanState.setText("正在搜索设备...");
            mHandler.postDelayed(mStopScan, SCAN_PERIOD);
            ParcelUuid filter = getIntent().getParcelableExtra(EXTRA_FILTER_UUID);
            if (filter == null) {
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            } else {
                mBluetoothAdapter.startLeScan(new UUID[]{filter.getUuid()}, mLeScanCallback);
            }
        } else if (mScanning) {
            mScanning = false;
            tvScanState.setText("搜索结束，点击重新搜索");
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mAddresses.contains(device.getAddress())) {
                        mAddresses.add(device.getAddress());
                        mAdapter.add((device.getName() == null ? "未知设备" : device.getName()) + "\n" + device.getAddress());
                    }
                }
            });
        }
    };
}
