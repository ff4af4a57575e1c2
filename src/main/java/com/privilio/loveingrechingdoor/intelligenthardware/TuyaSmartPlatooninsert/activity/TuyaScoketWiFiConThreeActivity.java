/*
 * Runs the Wi-Fi EZ-mode pairing step with the Tuya SDK. initView reads ssid, password and type
 * from the launching Intent. setEc then asks the SDK for an activator token, and only on success
 * does startActivator build and start the activator with that token. Each onStep callback stores
 * its data under a preference key chosen by type and relabels the button, which then broadcasts
 * and closes this screen and two others.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import cn.pelsanor.asm.R;

import com.tuya.smart.sdk.TuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;

/**
 * wifi一键配置
 */
public class TuyaScoketWiFiConThreeActivity extends BaseActivity {
    private ImageButton back_tv;
    private Button btonestep3;
    private String ssid;
    private String password;
    private String token;
    protected Context mContext = this;
    ITuyaActivator mTuyaActivator;
    private String type;
    /**
     * Intent action of the broadcast sent from onClick.
     */
    public final static String action = "wzc.broadcast.action";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tuya_scoket_wi_fi_con_three);
        btonestep3 = (Button) this.findViewById(R.id.bt_tuya_onestep3);
        back_tv = (ImageButton) this.findViewById(R.id.back_tv);
        btonestep3.setOnClickListener(this);
        back_tv.setOnClickListener(this);
        // Extras come from the caller. The value of type selects the preference key in onStep, and
        // a type other than the four handled values stores nothing.
        Intent i = getIntent();
        ssid = i.getStringExtra("ssid");
        password = i.getStringExtra("password");
        type = i.getStringExtra("type");
        Log.i("type", type);
        // Pairing starts as soon as the view is set up, with no user action.
        setEc();
    }

    @Override
    protected void initData() {

    }


    public void setEc() {
        // The token arrives asynchronously, and startActivator is called only from onSuccess, so
        // the builder always gets a token. On failure nothing further runs and the button keeps
        // its text.
        TuyaActivator.getInstance().getActivatorToken(new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                TuyaScoketWiFiConThreeActivity.this.token = token;
                startActivator();
            }


            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    private void startActivator() {
        mTuyaActivator = TuyaActivator.getInstance().newActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(mContext)
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(100)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        // Any step with non-null data overwrites the stored id for this type. For
                        // example, type "bulb" saves it under "bulbdevid". A step with null data
                        // only relabels the button.
                        if (data != null) {
                            if (type.equals("spile")) {
                                SharedPreferencesHelper.saveString("devid", (String) data);
                            } else if (type.equals("bulb")) {
                                SharedPreferencesHelper.saveString("bulbdevid", (String) data);
                            } else if (type.equals("air")) {
                                SharedPreferencesHelper.saveString("airdevid", (String) data);
                            }else if (type.equals("buda")) {
                                SharedPreferencesHelper.saveString("budadevid", (String) data);
                            }
                        }
                        // This label differs from "设备配置中", so after any step the button click in
                        // onClick goes through.
                        btonestep3.setText("完成");

                    }
                })
        );
        mTuyaActivator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_tuya_onestep3:
                // Clicks are ignored while the button shows the in-progress label.
                if (!btonestep3.getText().equals("设备配置中")) {
                    Intent intent = new Intent(action);
                    intent.putExtra("data", "date");
                    sendBroadcast(intent);
                    // Closes the activities held in the two static mInstance fields before this
                    // one; both must be non-null at this point.
                    TuyaSocketWiFiConTwo.mInstance.finish();
                    MyTuyaSmartActivity.mInstance.finish();
                    finish();
                }
                break;
            case R.id.back_tv:
                finish();
                break;
        }
    }
}
