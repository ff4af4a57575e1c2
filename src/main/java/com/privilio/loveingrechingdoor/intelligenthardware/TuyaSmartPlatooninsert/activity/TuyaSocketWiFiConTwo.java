/*
 * Shows the SSID of the phone's current WiFi network and collects its password for the next
 * pairing step. initView binds the views, records the SSID and the incoming "type" extra, and
 * stores this activity in mInstance. On the next-step button, onClick first rejects a 5 GHz
 * connection, then an empty password, and otherwise opens TuyaScoketWiFiConThreeActivity with the
 * ssid, password and type extras. The back button finishes the screen.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.tuya.smart.android.device.utils.WiFiUtil;
import com.solmeza.multi.util.SPUtils;
import com.privilio.loveingrechingdoor.base.BaseActivity;

import java.util.Iterator;
import java.util.List;

/**
 * WiFi配网：输入当前WiFi密码
 */
public class TuyaSocketWiFiConTwo extends BaseActivity {
    private TextView tvwifi;
    private EditText etwifi;
    private String ssid;
    private Button btonestep;
    private String password;
    private int intfrequency;
    private ImageButton back_tv;
    private String type;

    /**
     * Assigned to the running activity each time initView runs.
     */
    public static TuyaSocketWiFiConTwo mInstance;

    @Override
    protected void initView() {
        mInstance=this;
        setContentView(R.layout.activity_tuya_socket_wi_fi_con_two);
        tvwifi = (TextView) this.findViewById(R.id.tv_tuya_current_wifi);
        etwifi = (EditText) this.findViewById(R.id.et_tuya_current_wifi);
        back_tv = (ImageButton) this.findViewById(R.id.back_tv);
        back_tv.setOnClickListener(this);
        btonestep = (Button) this.findViewById(R.id.bt_tuya_onestep);
        btonestep.setOnClickListener(this);
        // Read once at setup; the same value is shown here and later forwarded on click, so a
        // network change after the screen opens is not picked up.
        ssid = WiFiUtil.getCurrentSSID(this);
        tvwifi.setText(ssid);
        Intent i = getIntent();
        // getStringExtra yields null when the extra is absent; the value is only passed along to
        // the next screen.
        type = i.getStringExtra("type");
    }

    @Override
    protected void initData() {
    }


    /**
     * Gets the connected network's frequency in MHz and defers to is5GHz; on older releases freq
     * stays 0, giving false, when no scan result matches the SSID.
     */
    public static boolean isWifi5G(Context context) {
        int freq=0;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (Build.VERSION.SDK_INT>21)
        {
            freq=info.getFrequency();
        }
        else
        {
            String ssidTemp = info.getSSID();
            if (ssidTemp != null && ssidTemp.length() > 2) {
                // getSSID wraps the name in double quotes, so the first and last characters are
                // cut, e.g. a quoted Home becomes Home; a name of two characters or fewer returns
                // false early.
                ssidTemp = ssidTemp.substring(1, ssidTemp.length() - 1);
            } else {
                return false;
            }
            List<ScanResult> scanResults = wifiManager.getScanResults();
            Iterator<ScanResult> iterator = scanResults.iterator();
            while (iterator.hasNext()) {
                ScanResult scResult = iterator.next();
                if (scResult.SSID.equals(ssidTemp)) {
                     freq = scResult.frequency;
                    break;
                }
            }
        }
        if (is5GHz(freq)) {
            return true;
        }
        return false;
    }

    public static boolean is5GHz(int freq) {
        // Both bounds are exclusive: 5180 counts as 5 GHz, while 2437 and the fallback 0 do not.
        if (freq > 4900 && freq < 5900) {
            // in 5Ghz
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_tuya_onestep:
                // The band is checked before the password, so on 5 GHz the band message shows even
                // when the field is empty.
                if (isWifi5G(SPUtils.context)) {
                    showToastShort("当前设备仅支持2.4GWiFi网络");
                } else {
                    if (TextUtils.isEmpty(etwifi.getText())) {
                        showToastShort("密码不能为空");
                    } else {
                        password = etwifi.getText().toString().trim();
                        startActivity(new Intent(this, TuyaScoketWiFiConThreeActivity.class).putExtra("ssid", ssid).putExtra("password", password).putExtra("type", type));
                    }
                }
                break;
            case R.id.back_tv:
                finish();
                break;
        }

    }

}
