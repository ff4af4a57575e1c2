package com.privilio.loveingrechingdoor.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.TextExplainActivity;

/**
 * WiFi 说明：体脂秤配网对 WiFi 的要求
 */
public class WiFiIntroductionActivity extends TextExplainActivity {

    public WiFiIntroductionActivity() {
        super(R.string.wifi_introduction_title, R.string.wifi_introduction_text);
    }
}
