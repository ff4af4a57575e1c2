/*
 * Shows WiFi setup instructions and offers two ways forward, and both finish this screen: skip
 * goes to NewMyFatScaleHomeActivity with the "deviceid" it received, and match goes to
 * FateScaleWifiSetActivity. The ll_checkable row toggles isCheck. Every click routed to onClick
 * ends by redrawing the checkbox image and the match button from isCheck. When isCheck is true the
 * match button is grey and disabled, and otherwise it is cyan and enabled.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.WiFiIntroductionActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;

/**
 * 体脂秤WIFI配置说明页面
 *
 */
public class FateScaleNewMatchActivity extends BaseActivity {
    /*智能终端唯一id*/
    private String fs_deviceid = "";
    private TextView tv_wifi_introduction;
    private Button btn_skip;
    private Button btn_match;
    private TextView left_tv;
    private ImageView iv_check;
    /**
     * The screen starts unchecked, but the checkbox image and button colours are only applied
     * after the first click reaches onClick.
     */
    private boolean isCheck = false;
    private TextView tv_check;
    private LinearLayout ll_checkable;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wifi_discrition);
        showBackBtn();
        showTitle("配置WIFI", null);
        initMp();
        // initData is called directly here, so fs_deviceid is read from the intent as soon as the
        // views are wired.
        initData();
    }

    private void initMp() {
        iv_check = (ImageView) findViewById(R.id.iv_check);
        btn_skip = (Button) findViewById(R.id.btn_skip);
        btn_match = (Button) findViewById(R.id.btn_match);
        tv_check = (TextView) findViewById(R.id.tv_check);
        tv_wifi_introduction = (TextView) findViewById(R.id.tv_wifi_introduction);
        ll_checkable = (LinearLayout) findViewById(R.id.ll_checkable);
        tv_wifi_introduction.setOnClickListener(this);
        iv_check.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        btn_match.setOnClickListener(this);
        ll_checkable.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        fs_deviceid = getIntent().getStringExtra("deviceid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_checkable:
                // Clicks on iv_check and tv_check have no case, so iv_check clicks only rerun the
                // redraw below without changing isCheck.
                if (isCheck) {
                    isCheck = false;
                } else {
                    isCheck = true;
                }
                break;
            case R.id.tv_wifi_introduction:
                startActivity(new Intent(FateScaleNewMatchActivity.this, WiFiIntroductionActivity.class));
                break;
            case R.id.btn_skip:
                startActivity(new Intent(FateScaleNewMatchActivity.this, NewMyFatScaleHomeActivity.class).putExtra("deviceid", fs_deviceid));
                finish();
                break;
            case R.id.btn_match:
                startActivity(new Intent(FateScaleNewMatchActivity.this, FateScaleWifiSetActivity.class));
                finish();
                break;
        }
        // This runs after every case, including skip and match after finish() has been called, so
        // the view state always reflects isCheck after a click.
        if (!isCheck) {
            iv_check.setImageResource(R.drawable.device_box_n2x);
            btn_match.setEnabled(true);
            btn_match.setBackgroundColor(Color.parseColor("#00FFFF"));
        } else {
            iv_check.setImageResource(R.drawable.device_box_p2x);
            btn_match.setBackgroundColor(Color.parseColor("#808080"));
            btn_match.setEnabled(false);
        }

    }

}
