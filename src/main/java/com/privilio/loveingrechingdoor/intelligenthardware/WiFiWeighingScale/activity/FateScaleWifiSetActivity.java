/*
 * Provisions the scale onto the phone's current WiFi network. It reads the connected SSID on view
 * creation, takes the password typed by the user, and hands both to the shared LSWifiConfig
 * instance. onCreate registers this activity as that instance's delegate and sets its timeout
 * before any configuration can start. wifiConfigCallBack turns the result code into one of three
 * message codes posted to handler, which closes the progress dialog opened by matchWifi and shows
 * a toast. Success also opens NewMyFatScaleHomeActivity.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.calrovia.wificonfig.LSWifiConfig;
import com.calrovia.wificonfig.LSWifiConfigCode;
import com.calrovia.wificonfig.LSWifiConfigDelegate;
import com.privilio.loveingrechingdoor.base.BaseActivity;

/**
 * 体脂秤WIFI配网页面
 *
 */
public class FateScaleWifiSetActivity extends BaseActivity implements
        LSWifiConfigDelegate {
    Toast toast = null;
    private String wifi_ssid;
    private String wifi_psw;
    public final static int SUCCES = 101;
    public final static int OVER_TIME = 102;
    public final static int ERR = 103;

    static {
        // The static block loads the native library when the class is initialised, before onCreate
        // touches LSWifiConfig.
        System.loadLibrary("LSWifiConfig");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delegate must be set here, before matchWifi can call startConfig, or no result
        // callback would reach this activity.
        LSWifiConfig.shared().setTimeout(90);
        /** 设置 代理 */
        LSWifiConfig.shared().setDelegate(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fate_scale_wifi_set);
        initMp();
        getSSID();
    }

    private void initMp() {

        TextView back_tv = (TextView) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        Button match_btn = (Button) findViewById(R.id.match_btn);
        match_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                matchWifi();
            }
        });

    }

    @Override
    public void onClick(View arg0) {

    }

    @Override
    protected void initData() {

    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取当前连接wifi的ssid值
     */
    protected void getSSID() {
        WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        // Android reports a UTF-8 SSID wrapped in double quotes, so a reported "\"HomeNet\""
        // becomes HomeNet before it is shown and sent to startConfig.
        wifi_ssid = wifiInfo.getSSID().replace("\"", "").trim();
        TextView ssid_tv = (TextView) findViewById(R.id.wifi_ssid);
        ssid_tv.setText(wifi_ssid);
    }

    /**
     * 获取psw值，进行wifi配网
     */
    protected void matchWifi() {
        EditText wifi_psw_et = (EditText) findViewById(R.id.wifi_psw);
        wifi_psw = wifi_psw_et.getText().toString();
        // 开始配网
        LSWifiConfig.shared().startConfig(wifi_ssid, wifi_psw);
        showProgressDialog("正在连接中，请稍候...");
    }

    /**
     * 配网结果回调
     */
    @Override
    public void wifiConfigCallBack(LSWifiConfig config,
                                   LSWifiConfigCode errCode) {
        // 配网成功
        if (errCode == LSWifiConfigCode.Success) {
            // On success the handler message is posted and the fat scale home screen is started
            // without extras, and this activity is not finished.
            handler.sendEmptyMessage(SUCCES);
            startActivity(new Intent(
                    FateScaleWifiSetActivity.this,
                    NewMyFatScaleHomeActivity.class));

        }
        // 配网超时
        else if (errCode == LSWifiConfigCode.TimeOut) {
            handler.sendEmptyMessage(OVER_TIME);

        }
        // 配网错误
        else {
            handler.sendEmptyMessage(ERR);

        }

    }

    /**
     * A no-argument Handler created in a field initialiser binds to the looper of the thread
     * constructing the activity, so dialog and toast work runs there whatever thread delivers the
     * config callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SUCCES) {
                dismissProgressDialog();
                showToastShort("连接成功");

            } else if (msg.what == OVER_TIME) {
                dismissProgressDialog();
                showToastShort("连接超时");
            } else if (msg.what == ERR) {
                dismissProgressDialog();
                showToastShort("连接错误");
            }
        }
    };
}
