/*
 * Shows a pairing instruction chosen by the "type" intent extra, and the button opens
 * TuyaSocketWiFiConTwo with that same type.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

public class MyTuyaSmartActivity extends BaseTwoActivity {

    private Button wificon;
    private TextView tv;
    private String type;
    /**
     * Set to the most recently created instance in initView, so other code can reach this screen
     * statically.
     */
    public static MyTuyaSmartActivity mInstance;

    @Override
    protected void initView() {
        mInstance = this;
        setContentView(R.layout.activity_my_tuya_smart);
        mToolbarLayout.setTitle("网络配置");
        wificon = (Button) findViewById(R.id.btn_tuyacp_wificon);
        wificon.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.tv);

        // The launching intent must carry "type"; values other than bulb, air and buda leave the
        // text view as laid out.
        type = getIntent().getStringExtra("type");
        if (type.equals("bulb")) {
            tv.setText("开-关-开-关-开，确认灯泡快闪");
        } else if (type.equals("air")) {
            tv.setText("待机状态下，长按负离子，确认指示灯快闪");
        } else if (type.equals("buda")) {
            tv.setText("查看说明书，确认指示灯快闪");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Compared by reference because this activity is the button's click listener.
        if (v == wificon) {
            startActivity(new Intent(this, TuyaSocketWiFiConTwo.class).putExtra("type", type));
        }
    }
}
