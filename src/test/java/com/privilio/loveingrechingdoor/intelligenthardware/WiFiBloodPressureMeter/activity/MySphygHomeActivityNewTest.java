package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import static com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport.setUpWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.Switch;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MySphygHomeActivityNewTest extends SphygHomeTestSupport {

    @Test
    public void readingsSentByTheMeterAreShownForEachOfItsTwoUsers() throws Exception {
        MySphygHomeActivityNew activity = openHome("128", "82", "75");
        assertEquals("128", text(activity, R.id.tv_high_presure));
        assertEquals("82", text(activity, R.id.tv_low_presure));
        assertEquals("75", text(activity, R.id.tv_heart_rate));
        assertEquals("用户0001", text(activity, R.id.tv_name));

        reading("SPHYG01", "userno", "2", "systolic_pressure", "110", "diastolic_pressure", "70", "heart_rate", "66");
        ((Switch) activity.findViewById(R.id.switch_sw)).setChecked(true);
        waitUntil(() -> "110".equals(text(activity, R.id.tv_high_presure)));
        assertEquals("成员2", text(activity, R.id.tv_name));
        assertEquals("70", text(activity, R.id.tv_low_presure));

    }

    @Test
    public void wifiIsSetUpFromTheHomeAndTheSetUpReturnsToIt() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"home\"");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        MySphygHomeActivityNew activity = openHome("128", "82", "75");
        activity.findViewById(R.id.wifiset_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", 0));
        SphygWifiSetActivity wifi = Robolectric.buildActivity(SphygWifiSetActivity.class, next).setup().get();
        assertEquals("home", text(wifi, R.id.wifi_ssid));

        setUpWifi(wifi, wifi);
        // 从首页进入（type 1）：回到首页
        assertTrue(wifi.isFinishing());
        assertNull(shadowOf(wifi).getNextStartedActivity());
    }

    /** 打开首页只查今日是否已签到；用户点签到才签到，再点一次显示已经签过 */
    @Test
    public void openingTheHomeDoesNotSignInTheUserSignsInOnceAndASecondSignInShowsTheRefusal() throws Exception {
        MySphygHomeActivityNew activity = openHome("128", "82", "75");
        Backend.User user = backend.userByPhone("13800000001");
        answersDelivered();
        assertNull(backend.devices.signOf(user, "2", new Date()));
        ImageView sign = (ImageView) activity.findViewById(R.id.ima_sign);
        assertEquals(R.drawable.sphyg_unsign_2x, shadowOf(sign.getDrawable()).getCreatedFromResId());
        sign.performClick();
        waitUntil(() -> backend.devices.signOf(user, "2", new Date()) != null);
        assertEquals(backend.devices.signPoints(), user.smartVcurrency);

        // 用户离开首页再回来：首页重新读使用者，显示今日已签到
        backToDevice();
        waitUntil(() -> shadowOf(sign.getDrawable()).getCreatedFromResId() == R.drawable.qiandao_2x);
        sign.performClick();
        waitUntil(() -> "今天已经签到过了，明天再来哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(backend.devices.signPoints(), user.smartVcurrency);
    }
}
