package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 老版本的 WiFi 血压计首页（只有它的资料页回到它，这里直接打开） */
@RunWith(RobolectricTestRunner.class)
public class MySphygHomeActivityTest extends SphygHomeTestSupport {

    @Test
    public void weekReportSignInAndWeekTrendOfTheFirstUser() throws Exception {
        logIn("13800000001", "123456");
        post(R.string.host_url, "UserBindSphygmomanometer", BaseParserBean.class, "value", "SPHYG01");
        reading("SPHYG01", "userno", "1", "systolic_pressure", "128", "diastolic_pressure", "82", "heart_rate", "75");
        reading("SPHYG01", "userno", "1", "systolic_pressure", "140", "diastolic_pressure", "90", "heart_rate", "81");

        MySphygHomeActivity home = Robolectric.buildActivity(MySphygHomeActivity.class).setup().get();
        waitUntil(() -> home.findViewById(R.id.tv_sphygnum) != null && text(home, R.id.tv_sphygnum).length() > 0);
        assertEquals("用户0001血压", text(home, R.id.tv_name));
        assertEquals("本周测量2次", text(home, R.id.tv_sphygnum));
        assertEquals("134/86mmHg", text(home, R.id.tv_avg_tolic));
        assertEquals("右滑可查看成员2信息", text(home, R.id.tv_info_right));

        home.findViewById(R.id.tv_sign).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("签到"));
        assertEquals("签到获得" + backend.devices.signPoints() + "积分!\n明天再来哦",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        home.findViewById(R.id.tv_looktrend).performClick();
        Intent toTrend = shadowOf(home).getNextStartedActivity();
        assertEquals(MySphygTrendRecordActivity.class.getName(), toTrend.getComponent().getClassName());
        MySphygTrendRecordActivity trend = Robolectric.buildActivity(MySphygTrendRecordActivity.class, toTrend).setup().get();
        waitUntil(() -> trend.findViewById(R.id.tv_all_frequency) != null && text(trend, R.id.tv_all_frequency).length() > 0);
        assertEquals("共2次", text(trend, R.id.tv_all_frequency));
        assertEquals("异常2次", text(trend, R.id.tv_badfrequency));
        assertEquals("140", text(trend, R.id.max_systolic));
        assertEquals("128", text(trend, R.id.min_systolic));
    }
}
