/*
 * Passes the phone's current Wi-Fi name and a typed password to the native LSWifiConfig library
 * for device network setup. The SSID is read when the view is built, and the password when the
 * match button is pressed. The library reports back through wifiConfigCallBack, which posts a code
 * to handler so that the progress dialog is closed and a toast is shown. The static block loads
 * the native library when the class is first initialized, before any instance uses it.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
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
 * <p/>
 * 血压计 WiFi 配置页面
 */
public class SphygWifiSetActivity extends BaseActivity implements LSWifiConfigDelegate {
    /**
     * Message codes posted by wifiConfigCallBack and read by handler.
     */
    public static final int SUCCES = 101;//连接成功
    public static final int OVER_TIME = 102;//超时
    public static final int ERR = 103;//错误
    private String wifi_ssid;
    private String wifi_psw;


    @Override
    protected void initView() {
        setContentView(R.layout.sphyg_wifi_set);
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
    protected void initData() {

    }

    @Override
    public void onClick(View arg0) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    Toast toast = null;

    /**
     * Created during field initialization on the main thread, so handleMessage runs there and can
     * safely touch dialogs and toasts.
     */
    Handler handler = new Handler() {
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

    /**
     * 获得当前连接wifi的ssid
     */
    protected void getSSID() {
        WifiManager wifiMgr = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiMgr.getConnectionInfo();
        // 获得SSID
        wifi_ssid = info.getSSID().replace("\"", "").trim();
        TextView ssid_tv = (TextView) findViewById(R.id.wifi_ssid);
        ssid_tv.setText(wifi_ssid);

    }

    /**
     * 匹配wifi
     */
    protected void matchWifi() {

        EditText wifi_psw_et = (EditText) findViewById(R.id.wifi_psw);
        wifi_psw = wifi_psw_et.getText().toString();
        // The shared instance gets this activity as its delegate before startConfig, so the
        // outcome reaches wifiConfigCallBack; 30 is passed as its timeout.
        LSWifiConfig ls_wifi = LSWifiConfig.shared();
        ls_wifi.setDelegate(this);
        ls_wifi.setTimeout(30);
        ls_wifi.startConfig(wifi_ssid, wifi_psw);
        showProgressDialog("正在连接中，请稍候...");
    }


    @Override
    public void wifiConfigCallBack(LSWifiConfig wifiConfig, LSWifiConfigCode errCode) {
        // On success, the next step depends on the type extra: missing or 0 opens
        // MySphygHomeActivityNew and finishes, while 1 goes back. The second read defaults to 1
        // but is reached only when the first read is non-zero, so any other value only shows the
        // toast.
        if (errCode == LSWifiConfigCode.Success) {
            handler.sendEmptyMessage(SUCCES);
            if (0 == getIntent().getIntExtra("type", 0)) {
                startActivity(new Intent(SphygWifiSetActivity.this, MySphygHomeActivityNew.class));
                finish();
            } else if (1 == getIntent().getIntExtra("type", 1)) {
                back();

            }
        } else if (errCode == LSWifiConfigCode.TimeOut) {
            // Timeout and every other code only post a message; the screen stays open for another
            // attempt.
            handler.sendEmptyMessage(OVER_TIME);
        } else {
            handler.sendEmptyMessage(ERR);
        }
    }

    static {
        System.loadLibrary("LSWifiConfig");
    }
}
