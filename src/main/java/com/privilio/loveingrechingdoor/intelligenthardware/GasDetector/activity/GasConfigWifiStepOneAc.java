/*
 * First step of Wi-Fi setup for the gas detector: its one active control, the next button, opens
 * step two, passing on the caller's integer "type" extra (0 if absent), and then closes this
 * screen.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.GasDetector.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

/**
 * 配置wifi  第一部
 */
public class GasConfigWifiStepOneAc extends BaseTwoActivity {
    private LinearLayout ll_checkable;
    private ImageView iv_check;
    private boolean isCheck;
    private Button next_btn;


    @Override
    protected void initView() {
        setContentView(R.layout.gas_config_wifi_one);
        mToolbarLayout.setTitle("配置WIFI");
        initMp();
    }


    @Override
    protected void initData() {




    }

    private void initMp() {


            next_btn = (Button) findViewById(R.id.next_btn);
            next_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding "type" lets step two choose where to go after a successful
                    // pairing, and finishing here keeps this step off the back stack.
                    startActivity(new Intent(GasConfigWifiStepOneAc.this,GasConfigWifiStepTwoAc.class)
                            .putExtra("type",getIntent().getIntExtra("type",0)));
                    finish();
                }
            });
    }

    @Override
    public void onClick(View v) {

    }
}
