package com.privilio.loveingrechingdoor.intelligenthardware.AirBox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

// 配网页加载 LSWifiConfig 原生库（配网本身由 Java 的 LSWifiConfig 完成）：在本包上由 Robolectric 拦下
@RunWith(RobolectricTestRunner.class)
public class AirDetailActivityTest extends DeviceTestSupport {
    /**
     * Used both as the bound device and as the source of readings.
     */
    private static final String SENSOR = "73001E2BDBA5";

    @Test
    public void boxReadingIsShownWithItsHistoryAndTheBoxIsSignedInAndUnbound() throws Exception {
        bindDevice("15", SENSOR);
        reading(SENSOR, "pm2.5", "35", "pm10", "50", "temperature", "24", "humidity", "55");
        final AirDetailActivity activity = openDevice("空气盒子", AirDetailActivity.class);

        // The AQI field shows the pm2.5 value once the reading has loaded.
        waitUntil(() -> "35".equals(text(activity, R.id.uiHomeAQI)));
        // Entry 3 of localArrayList holds humidity.
        Map<String, Object> humidity = activity.localArrayList.get(3);
        assertEquals("湿度", humidity.get("type"));
        assertEquals("55", humidity.get("typevalue"));
        // 24 小时的柱状图，最后一根是这一个小时
        String hour = new SimpleDateFormat("HH:00:00").format(new Date());
        // Bar 23 of 24 is labelled with the current hour, for example 14:00:00.
        waitUntil(() -> hour.equals(activity.xDates_24[23]));
        activity.last30days.performClick();
        // After switching to 30 days, bar 29 is today in MM-dd form, for example 05-07.
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        waitUntil(() -> today.equals(activity.xDates_30[29]));

        signIn(activity, "15", R.id.sign, R.id.sign);
        unbind(activity, "15", R.id.unbind);
    }

    @Test
    public void wifiIsSetUpFromTheBoxScreenAndTheSetUpReturnsToIt() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports the SSID in quotes. The wifi screen must show it without them.
        shadowOf(info).setSSID("\"home\"");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        bindDevice("15", SENSOR);
        AirDetailActivity detail = openDevice("空气盒子", AirDetailActivity.class);
        detail.settingImg.performClick();
        Intent step2 = shadowOf(detail).getNextStartedActivity();
        AirBindStep2Activity guide = Robolectric.buildActivity(AirBindStep2Activity.class, step2).setup().get();
        guide.findViewById(R.id.next_btn).performClick();
        Intent step3 = shadowOf(guide).getNextStartedActivity();
        assertEquals(AirBindStep3Activity.class.getName(), step3.getComponent().getClassName());
        // The guide finishes itself when moving on to step 3.
        assertTrue(guide.isFinishing());

        AirBindStep3Activity wifi = Robolectric.buildActivity(AirBindStep3Activity.class, step3).setup().get();
        assertEquals("home", text(wifi, R.id.wifi_ssid));
        wifi.findViewById(R.id.match_btn).performClick();
        // An empty password is rejected before any setup starts.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        setUpWifi(wifi, wifi);
        // 从盒子页面进入（type 1）：回到盒子页面
        assertTrue(wifi.isFinishing());
        // Returning means no other screen is started.
        assertEquals(null, shadowOf(wifi).getNextStartedActivity());
    }
}
