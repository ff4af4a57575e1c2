/*
 * Second step of Wi-Fi setup: shows the SSID of the network the phone is on, takes a password and
 * hands both to the shared LSWifiConfig instance, which reports back through wifiConfigCallBack.
 * The callback turns the result code into a message for the handler, which closes the progress
 * dialog opened by matchWifi and shows a toast. On success, the "type" extra forwarded from step
 * one picks the next screen.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.GasDetector.activity;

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
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

/**
 * 配置wifi  第二部
 */
public class GasConfigWifiStepTwoAc extends BaseTwoActivity implements LSWifiConfigDelegate {
    public static final int SUCCES=101;
    public static final int OVER_TIME=102;
    public static final int ERR=103;
    private String wifi_ssid;
    private String wifi_psw;
    Toast toast =null;
    static {
        // Loads the native library behind LSWifiConfig once, when the class is first used, before
        // any config call can run.
        System.loadLibrary("LSWifiConfig");
    }



    @Override
    protected void initView() {
        setContentView(R.layout.gas_config_wifi_two);
        mToolbarLayout.setTitle("配置WIFI");
        initMp();
        getSSID();
    }


    @Override
    protected void initData() {




    }

    private void initMp() {

        Button match_btn = (Button) findViewById(R.id.match_btn);
        match_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchWifi();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created on the main thread together with the activity, so results posted from the config
     * callback are handled there; each of the three codes dismisses the dialog before its toast.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg){
            if(msg.what == SUCCES){
                dismissProgressDialog();
                showToastShort("连接成功");
            }
            else if(msg.what == OVER_TIME){
                dismissProgressDialog();
                showToastShort("连接超时");
            }
            else if(msg.what == ERR){
                dismissProgressDialog();
                showToastShort("连接错误");
            }
        };

    };

    /**
     * 获取SSID
     */
    protected void getSSID  ()
    {
        WifiManager wifiMgr=(WifiManager)getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiMgr.getConnectionInfo();
        // WifiInfo reports the SSID wrapped in double quotes, so "\"Home\"" becomes Home after the
        // replace and trim.
        wifi_ssid = info.getSSID().replace("\"", "").trim();

        TextView ssid_tv=(TextView) findViewById(R.id.wifi_ssid);
        ssid_tv.setText(wifi_ssid);

    }

    /**
     * 配对硬件
     */
    protected void matchWifi  ()
    {
        EditText wifi_psw_et=(EditText) findViewById(R.id.wifi_psw);
        wifi_psw=wifi_psw_et.getText().toString();

        // An empty password stops here with a toast; nothing is sent and no dialog is shown.
        if(wifi_psw.equals(""))
        {
            Toast.makeText(this, "密码不能为空",Toast.LENGTH_SHORT).show();
        }
        else
        {
            LSWifiConfig ls_wifi=LSWifiConfig.shared();
            // The delegate is set before startConfig so the result reaches this activity; the
            // dialog stays up until a result message arrives.
            ls_wifi.setDelegate(this);
            ls_wifi.setTimeout(120);
            ls_wifi.startConfig(wifi_ssid, wifi_psw);

            showProgressDialog("正在连接中，请稍候...");
        }
    }

    @Override
    public void wifiConfigCallBack(LSWifiConfig config, LSWifiConfigCode error) {

        if(error==LSWifiConfigCode.Success )
        {
            handler.sendEmptyMessage(SUCCES);
            // Type 0, which is also the value when the extra is absent, opens the detector screen.
            // The second test is reached only when the extra is present and non-zero, so its
            // default never applies. Type 1 calls back(), the path taken when GasDetectionAc
            // started setup, and any other value gets only the toast.
            if(getIntent().getIntExtra("type",0)==0){
                startActivity(new Intent(this,GasDetectionAc.class));
                finish();
            }else if(1==getIntent().getIntExtra("type",1)){
                back();
            }
        }
        else if(error == LSWifiConfigCode.TimeOut)
        {
            handler.sendEmptyMessage(OVER_TIME);
        }
        else
        {
            handler.sendEmptyMessage(ERR);
        }

    }

}
