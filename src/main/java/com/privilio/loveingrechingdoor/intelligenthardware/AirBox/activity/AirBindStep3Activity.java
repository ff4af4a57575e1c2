/*
 * Third pairing screen: it shows the SSID of the phone's current Wi-Fi connection, reads a
 * password, and hands both to the LSWifiConfig library with a timeout of 60. The library reports
 * back through wifiConfigCallBack, which posts a result code to a Handler created with the
 * activity. That Handler dismisses the progress dialog and shows a toast. On success, a type extra
 * of 0 opens the detail screen and finishes this one, while type 1 goes back.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.AirBox.activity;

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

public class AirBindStep3Activity extends BaseActivity implements LSWifiConfigDelegate
{
	/* 设置Wifi成功 */
	public static final int SUCCES = 101;
	/* 设置Wifi超时 */
	public static final int OVER_TIME = 102;
	/* 设置Wifi错误 */
	public static final int ERR = 103;
	/* Wifi的ssid */
	private String wifi_ssid;
	/* Wifi的psw */
	private String wifi_psw;
	Toast toast = null;
	
	static{
		 // Loads the native LSWifiConfig library once, when this class is initialized, before any
		 // screen instance runs.
		 System.loadLibrary("LSWifiConfig");
	}
	@Override
	protected void initView(){
		setContentView(R.layout.air_binddevice_step3);
		initMp();
		/* 获取WifiSSID */
		getSSID();
	}
	private void initMp(){
		TextView back_tv = (TextView)findViewById(R.id.back_tv);
		back_tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}});
		Button match_btn = (Button)findViewById(R.id.match_btn);
		match_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				matchWifi();
			}} );
	}
	@Override
	protected void initData(){
		
	}
	
	@Override
	public void onClick(View arg0)
	{
		
	}
	//配网结果
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Each of the three known codes dismisses the progress dialog before toasting, and any
			// other code is ignored.
			if(msg.what == SUCCES){
				dismissProgressDialog();
				showToastShort("连接成功");
			}else if(msg.what == OVER_TIME){
				dismissProgressDialog();
				showToastShort("连接超时");
			}else if(msg.what == ERR){
				dismissProgressDialog();
				showToastShort("连接错误");
			}
		};
	};
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}
	/**获取wifi的ssid*/
	protected void getSSID(){
		WifiManager wifiMgr = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiMgr.getConnectionInfo();
		// getSSID wraps a UTF-8 network name in double quotes, so the quotes are stripped: for
		// example, "\"Home\"" becomes Home.
		wifi_ssid = info.getSSID().replace("\"", "").trim();
		TextView ssid_tv = (TextView)findViewById(R.id.wifi_ssid);
		ssid_tv.setText(wifi_ssid);
	}
	protected void matchWifi(){
		EditText wifi_psw_et = (EditText)findViewById(R.id.wifi_psw);
		wifi_psw = wifi_psw_et.getText().toString();
		// Only an exactly empty password is rejected; a password made of spaces passes, because
		// the text is not trimmed.
		if (wifi_psw.equals("")) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			LSWifiConfig ls_wifi = LSWifiConfig.shared();
			// The delegate is registered before starting, so the result reaches wifiConfigCallBack
			// on this activity.
			ls_wifi.setDelegate(this);
			ls_wifi.setTimeout(60);
			ls_wifi.startConfig(wifi_ssid, wifi_psw);
			// The dialog stays up until handleMessage receives one of the three result codes.
			showProgressDialog("正在连接中，请稍候...");
		}
	}
	/**配网回调方法*/
	@Override
	public void wifiConfigCallBack(LSWifiConfig wifiConfig,LSWifiConfigCode errCode)
	{
		// The literal codes sent below, 101, 102 and 103, equal SUCCES, OVER_TIME and ERR, which
		// are the values handleMessage tests.
		if (errCode == LSWifiConfigCode.Success) {
			/* 配网成功 */
			handler.sendEmptyMessage(101);
			// A missing type extra defaults to 0 here, so it opens AirDetailActivity. The second
			// test is reached only for a non-zero type, and only 1 leads to back(). A type of 2,
			// for example, leaves this screen open.
			if(0==getIntent().getIntExtra("type", 0))
			{
				startActivity(new Intent(this, AirDetailActivity.class));
				finish();
			}else if(1==getIntent().getIntExtra("type", 1))
			{
				back();
			}
			
		}else if(errCode == LSWifiConfigCode.TimeOut){
			/* 配网超时 */
			handler.sendEmptyMessage(102);
		}else{
			/* 配网错误 */
			handler.sendEmptyMessage(103);
		}
	}
	
}
