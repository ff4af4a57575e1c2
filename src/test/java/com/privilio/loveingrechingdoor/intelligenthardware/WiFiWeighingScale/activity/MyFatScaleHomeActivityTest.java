package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 老版本的 WiFi 体脂秤首页（代码里没有谁打开它，这里带着 deviceid 直接打开） */
@RunWith(RobolectricTestRunner.class)
public class MyFatScaleHomeActivityTest extends DeviceTestSupport {

    @Test
    public void latestWeighingSignInAndARecordDeleted() throws Exception {
        logIn("13800000001", "123456");
        post(R.string.host_url, "UserBindFatScale", BaseParserBean.class, "value", "FAT01");
        Backend.User user = backend.userByPhone("13800000001");
        post(R.string.host_url, "UpdateFatScaleInfo", BaseParserBean.class, "id", (String) backend.devices.member(user, "3", "1").get("id"),
                "name", "张三", "gender", "1", "height", "175", "birthday", "1985-06-01");
        reading("FAT01", "userno", "1", "weight", "62.5");
        reading("FAT01", "userno", "1", "weight", "64.0", "pbf", "18.5");

        MyFatScaleHomeActivity home = Robolectric.buildActivity(MyFatScaleHomeActivity.class,
                new Intent().putExtra("deviceid", "FAT01")).setup().get();
        waitUntil(() -> home.findViewById(R.id.weight) != null && text(home, R.id.weight).length() > 0);
        assertEquals("张三", text(home, R.id.tv_name));
        assertEquals("64.0", text(home, R.id.weight));
        assertEquals("20.9", text(home, R.id.bmi));
        assertEquals("18.5%", text(home, R.id.pbf));
        assertEquals("标准", text(home, R.id.tv_statusmemo));

        home.findViewById(R.id.tv_sign).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("签到"));
        assertEquals(backend.devices.signPoints(), user.smartVcurrency);

        home.findViewById(R.id.tv_measure_info).performClick();
        Intent toRecords = shadowOf(home).getNextStartedActivity();
        MyFatRecordActivity records = Robolectric.buildActivity(MyFatRecordActivity.class, toRecords).setup().get();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View latest = list.getAdapter().getView(1, null, list);
        assertEquals("64.0", text(latest, R.id.tv_weight));
        latest.findViewById(R.id.conversationlist_delete).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.devices.records(user, "3").size());
        assertEquals("62.5", backend.devices.records(user, "3").get(0).v("weight"));
    }
}
