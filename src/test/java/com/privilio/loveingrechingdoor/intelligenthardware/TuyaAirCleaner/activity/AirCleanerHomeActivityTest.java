package com.privilio.loveingrechingdoor.intelligenthardware.TuyaAirCleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.TuyaAirCleaner.bean.GetAirCleanDetailBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity.MyTuyaSmartActivity;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirCleanerHomeActivityTest extends DeviceTestSupport {

    @Test
    public void reportedPmIsUploadedWithTheSignInAndShownInTheWeeksHistory() throws Exception {
        bindDevice("31", "A31");
        // dp 104 = 120 is shown as the filter's working hours.
        pairedTuyaDevice("airdevid", "air-1", "{\"1\":true,\"8\":\"2\",\"104\":120}");
        final AirCleanerHomeActivity home = openDevice("空气净化器", AirCleanerHomeActivity.class);
        assertEquals("滤网工作120小时", text(home, R.id.tv_hour));
        // Signing in before any PM2.5 value is reported is refused.
        home.findViewById(R.id.ll_sign).performClick();
        assertEquals("请先连接设备并保持pm2.5有值", ShadowToast.getTextOfLatestToast());

        // dp 105 carries the PM2.5 value, which the page shows as 35.
        report("air-1", "{\"105\":\"35\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("35", text(home, R.id.tv_zero));
        // The fan button steps dp 8 from "2" to "3".
        home.findViewById(R.id.ll_fensu).performClick();
        assertEquals("3", TuyaUser.getDeviceInstance().getDps("air-1").get("8"));

        home.findViewById(R.id.ll_sign).performClick();
        waitUntil(() -> "已签到".equals(text(home, R.id.tv_sign)));
        assertTrue(signedToday("31"));
        // The record is uploaded with the sign-in, asynchronously, and its pm is the reported 35.
        waitUntil(() -> backend.devices.records(user, "31").size() == 1);
        assertEquals("35", backend.devices.records(user, "31").get(0).v("pm"));

        home.findViewById(R.id.toolbar_right_img).performClick();
        Intent history = shadowOf(home).getNextStartedActivity();
        final ClearDataActivity data = Robolectric.buildActivity(ClearDataActivity.class, history).setup().get();
        // The history is read from the private field WeekBean, so renaming it breaks this test.
        // The latest day is last in the list.
        waitUntil(() -> ReflectionHelpers.getField(data, "WeekBean") != null);
        List<GetAirCleanDetailBean.ResultBean.WeekBean> week = ReflectionHelpers.getField(data, "WeekBean");
        assertEquals("35", week.get(week.size() - 1).getPm());
    }

    @Test
    public void cleanerNotYetPairedOpensPairingFromConnect() throws Exception {
        bindDevice("31", "A31");
        AirCleanerHomeActivity home = openDevice("空气净化器", AirCleanerHomeActivity.class);
        assertEquals("连接", text(home, R.id.tv_connect));
        // With no paired device, ll_unbind opens pairing with type "air" and keeps the binding.
        home.findViewById(R.id.ll_unbind).performClick();
        Intent pairing = shadowOf(home).getNextStartedActivity();
        assertEquals(MyTuyaSmartActivity.class.getName(), pairing.getComponent().getClassName());
        assertEquals("air", pairing.getStringExtra("type"));
        assertTrue(bound("31"));
    }
}
