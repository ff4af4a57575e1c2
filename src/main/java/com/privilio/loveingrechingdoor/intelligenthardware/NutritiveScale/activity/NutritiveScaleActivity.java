package com.privilio.loveingrechingdoor.intelligenthardware.NutritiveScale.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvotia.pabulumlibrary.bleprofile.BleProfileService;
import cn.net.zalvotia.pabulumlibrary.bleprofile.BleProfileServiceReadyActivity;
import cn.net.zalvotia.pabulumlibrary.entity.FoodData;
import cn.net.zalvotia.pabulumlibrary.utils.PabulumBleConfig;
import cn.pelsanor.asm.R;

/**
 * 营养秤（type 26）：搜索并连接营养秤，显示称得的重量和单位
 */
public class NutritiveScaleActivity extends BleProfileServiceReadyActivity implements View.OnClickListener {
    private TextView tvState;
    private TextView tvWeight;
    private TextView tvUnit;
    private BleProfileService.LocalBinder binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_nutritive_scale);
        findViewById(R.id.iv_left).setOnClickListener(this);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvState.setOnClickListener(this);
        if (ensureBLESupported()) {
            startScan();
        } else {
            tvState.setText(R.string.ble_not_supported);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v == tvState && binder == null && !mIsScanning) {//未连接时点击重新搜索
            startScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            startScan();
        }
    }

    @Override
    protected void onDestroy() {
        stopScan();
        if (binder != null) {
            binder.disconnect();
        }
        super.onDestroy();
    }

    @Override
    protected void onStartScan() {
        tvState.setText("搜索中...");
    }

    @Override
    protected void onLeScanCallback(BluetoothDevice device, int rssi) {
        tvState.setText("连接中...");
        connectDevice(device);
    }

    @Override
    protected void onServiceBinded(BleProfileService.LocalBinder mLocalBinder) {
        binder = mLocalBinder;
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        if (state == BleProfileService.STATE_CONNECTED) {
            tvState.setText("已连接");
        } else if (state == BleProfileService.STATE_INDICATION_SUCCESS) {
            tvState.setText("请放上食物");
        } else if (state == BleProfileService.STATE_DISCONNECTED) {
            binder = null;
            tvState.setText("已断开，点击重新搜索");
        }
    }

    @Override
    protected void getFoodData(FoodData bean) {
        tvWeight.setText(bean.getData());
        getUnit(bean.getUnit());
    }

    @Override
    protected void getUnit(byte unit) {
        switch (unit) {
            case PabulumBleConfig.UNIT_ML:
                tvUnit.setText("ml");
                break;
            case PabulumBleConfig.UNIT_LB:
                tvUnit.setText("lb");
                break;
            case PabulumBleConfig.UNIT_OZ:
                tvUnit.setText("oz");
                break;
            default:
                tvUnit.setText("g");
                break;
        }
    }

    @Override
    protected void getBleVersion(String version) {
    }

    @Override
    protected void onReadRssi(int rssi) {
    }

    @Override
    protected void onError(String message, int errorCode) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
