/*
 * Drives a toothbrush over Bluetooth through the base activity's service. The connect button
 * starts a scan or disconnects, and getDevice connects to each reported device. onServiceBinded
 * keeps the binder that every device command here goes through. onStateChanged updates the connect
 * button's label and, on state 3 while connected, sends requestPair(15L). The mode buttons only
 * edit the local mWorkState, and nothing reaches the device until btn_set sends it with
 * setWorkParam. Most device callbacks are empty, so battery, history, work data and results are
 * ignored.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.ToothBrush.activity;

import zalvotia.net.cn.toothbrushlibrary.bleprofile.BleProfileService;
import zalvotia.net.cn.toothbrushlibrary.bleprofile.BleProfileServiceReadyActivity;
import zalvotia.net.cn.toothbrushlibrary.entity.BatteryState;
import zalvotia.net.cn.toothbrushlibrary.entity.BrushDevice;
import zalvotia.net.cn.toothbrushlibrary.entity.HistoryData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkState;
import zalvotia.net.cn.toothbrushlibrary.toothbrush.ToothbrushService;
import zalvotia.net.cn.toothbrushlibrary.utils.ParseData;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.pelsanor.asm.R;

/**
 * 牙刷对接界面
 */
public class ToothBrushMainActivity extends BleProfileServiceReadyActivity implements View.OnClickListener {

    private Button btn_connect, btnOn, btnClean, btnWhite, btnGumCare, btnSensitive, btnPreset, btn_set;
    /**
     * Set in onServiceBinded by casting the base-class binder; the disconnect, toggle, pair and
     * parameter calls all use it.
     */
    private ToothbrushService.ToothbrushBinder binder;

    /**
     * Work parameters that the mode buttons edit and btn_set sends; created once in onCreate so
     * the buttons can write to it before any device is connected.
     */
    private WorkState mWorkState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tooth_brush_main);
        btn_connect = (Button) findViewById(R.id.btn_connect);
        btn_connect.setOnClickListener(this);

        btnOn = (Button) findViewById(R.id.btn_on);
        btnOn.setOnClickListener(this);

        // Each of these buttons uses this activity as its listener; onClick tells them apart by
        // view id.
        btnClean = (Button) findViewById(R.id.btn_Clean);
        btnWhite = (Button) findViewById(R.id.btn_White);
        btnGumCare = (Button) findViewById(R.id.btn_GumCare);
        btnSensitive = (Button) findViewById(R.id.btn_Sensitive);
        btnPreset = (Button) findViewById(R.id.btn_Preset);
        btn_set = (Button) findViewById(R.id.btn_set);
        btn_set.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        btnWhite.setOnClickListener(this);
        btnGumCare.setOnClickListener(this);
        btnSensitive.setOnClickListener(this);
        btnPreset.setOnClickListener(this);


        // Built from three zero bytes; onClick later overwrites the mode, preset id, levels and
        // duration before sending.
        mWorkState = new WorkState((byte) 0, (byte) 0, (byte) 0);

    }

    @Override
    protected void getWorkState(WorkState workState) {

    }

    @Override
    protected void getBatteryState(BatteryState batteryState) {

    }

    @Override
    protected void getHistoryCount(int count) {

    }

    @Override
    protected void getHistoryData(HistoryData historyData) {

    }

    @Override
    protected void getWorkData(WorkData workData) {


    }

    @Override
    protected void onOtaSuccess() {

    }

    @Override
    protected void onProgressChange(float progress) {

    }

    @Override
    protected void getAuthState(byte state) {

    }

    @Override
    protected void getVersion(String version) {

    }

    @Override
    protected void getDevice(BrushDevice brushDevice) {
        // Connects to the address of each device the scan reports, with no filtering or user
        // choice.
        startConnectService(brushDevice.getAddress());
    }


    /**
     * 蓝牙连接状态改变监听，此状态来自于Service。
     */
    @Override
    public void onStateChanged(String deviceAddress, int state) {
        // The base class handles the change first; the switch then only relabels this screen or
        // sends a pairing request.
        super.onStateChanged(deviceAddress, state);
        switch (state) {
            case 3:
                // Pairing is requested only when the base class also reports a connection.
                if (isDeviceConnected()) {
                    binder.requestPair(15L);
                }
                break;
            case 0://未连接
                btn_connect.setText("已断开");
                break;
            case 1://已连接
                btn_connect.setText("已连接");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onServiceBinded(BleProfileService.LocalBinder binder) {
        // The cast gives access to toothbrush-specific calls such as requestPair and setWorkParam;
        // it requires the bound service to hand out a ToothbrushBinder.
        this.binder = (ToothbrushService.ToothbrushBinder) binder;
    }

    @Override
    protected void onServiceUnbinded() {

    }

    @Override
    public void onError(String errorMessage, int errorCode) {

    }

    @Override
    protected void onResultChange(int requestAction, String resultMessage) {

    }

    @Override
    protected void getResultState(int requestAction, byte resultState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_connect:
                // Works as a toggle: disconnect when connected, otherwise scan, whose results
                // arrive in getDevice.
                if (isDeviceConnected()) {
                    binder.disconnect();
                } else {
                    startScan();
                }
                break;
            case R.id.btn_on:
                if (isDeviceConnected()) {
                    // Only sends a toggle request; no state is read back, since getWorkState is
                    // empty.
                    binder.changeWorkState();

                }
                break;
            case R.id.btn_Clean:
                // Mode buttons change only the local object; the device is unaffected until
                // btn_set is pressed.
                mWorkState.setMode((byte) 1);
                break;
            case R.id.btn_White:
                mWorkState.setMode((byte) 2);
                break;
            case R.id.btn_GumCare:
                mWorkState.setMode((byte) 3);
                break;
            case R.id.btn_Sensitive:
                mWorkState.setMode((byte) 4);
                break;
            case R.id.btn_Preset:
                mWorkState.setMode((byte) 5);
                // Preset mode also sets the preset id to 2.
                mWorkState.setPresetId((byte) 2);
                break;
            case R.id.btn_set:
                // Logging happens before the connection check, so the mode is logged even when
                // nothing is sent.
                Log.i("mWorkState", mWorkState.getMode() + "");
                if (isDeviceConnected()) {
                    if (mWorkState != null) {
                        // Frequency and duty levels are reset to 0 on every send, so only mode,
                        // preset id and duration vary between sends.
                        mWorkState.setFreqLevel((byte) 0);
                        mWorkState.setDutyLevel((byte) 0);
                        // Uses element 3 of the array ParseData.int2Bytes returns for 7 as the
                        // one-byte duration.
                        mWorkState.setDuration(ParseData.int2Bytes(7)[3]);
                        binder.setWorkParam(mWorkState);
                    }

                }
                break;
        }
    }

}
