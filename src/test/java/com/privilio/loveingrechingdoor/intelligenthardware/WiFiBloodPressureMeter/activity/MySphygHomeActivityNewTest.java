package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MySphygHomeActivityNewTest extends SphygHomeTestSupport {

    @Test
    public void readingsSentByTheMeterAreShownForEachOfItsTwoUsers() throws Exception {
        MySphygHomeActivityNew activity = openHome("systolic_pressure=128&diastolic_pressure=82&heart_rate=75");
        assertEquals("128", text(activity, R.id.tv_high_presure));
        assertEquals("82", text(activity, R.id.tv_low_presure));
        assertEquals("75", text(activity, R.id.tv_heart_rate));
        assertEquals("用户0001", text(activity, R.id.tv_name));

        deviceReading("deviceid=SPHYG01&userno=2&systolic_pressure=110&diastolic_pressure=70&heart_rate=66");
        ((Switch) activity.findViewById(R.id.switch_sw)).setChecked(true);
        waitUntil(() -> "110".equals(text(activity, R.id.tv_high_presure)));
        assertEquals("成员2", text(activity, R.id.tv_name));
        assertEquals("70", text(activity, R.id.tv_low_presure));

        // WiFi 设置页（它的 static 块加载的 libLSWifiConfig 不在，这里只看它被带着 type 1 打开）
        activity.findViewById(R.id.wifiset_tv).performClick();
        Intent wifi = shadowOf(activity).getNextStartedActivity();
        assertEquals(SphygWifiSetActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals(1, wifi.getIntExtra("type", 0));
    }

    @Test
    public void homeSignsInForTheDayOnceAndASecondSignInShowsTheRefusal() throws Exception {
        MySphygHomeActivityNew activity = openHome("systolic_pressure=128&diastolic_pressure=82&heart_rate=75");
        Backend.User user = backend.userByPhone("13800000001");
        waitUntil(() -> backend.devices.signOf(user, "2", new Date()) != null);
        assertEquals(backend.devices.signPoints(), user.smartVcurrency);

        activity.findViewById(R.id.ima_sign).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天已经签到过了，明天再来哦", ShadowToast.getTextOfLatestToast());
        assertEquals(backend.devices.signPoints(), user.smartVcurrency);
    }
}
