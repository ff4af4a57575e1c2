package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privilio.loveingrechingdoor.fragments.FaceDataFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity.MySkinRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** the service provider's view of a customer's skin measurements (nothing hosts FaceDataFragment or starts this screen yet) */
@RunWith(RobolectricTestRunner.class)
public class MyClientRecordDetailSkinActivityTest extends DeviceTestSupport {

    @Test
    public void providerSeesTheCustomersMeasurementsAndReportAndCallsTheCustomer() throws Exception {
        bindDevice("21", "SK1");
        String id = skinRecord("38.0", "0");
        Backend.User customer = user;
        logIn("13800000006", "123456");
        backend.devices.customersOf(backend.userByPhone("13800000006")).add(customer);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDataFragment records = new FaceDataFragment(host, 301);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commit();
        ShadowLooper.idleMainLooper();
        final ListView days = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil(() -> rows(days) == 1);
        ListView day = (ListView) row(days, 0).findViewById(R.id.lv_listview);
        View measurement = day.getAdapter().getView(0, null, day);
        assertEquals("用户0005", text(measurement, R.id.tv_user));
        assertEquals("脸部", text(measurement, R.id.tv_weizhi));
        assertEquals("38.0%", text(measurement, R.id.tv_water));
        measurement.findViewById(R.id.conversatinListview_front).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(MySkinRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));

        final MyClientRecordDetailSkinActivity report = Robolectric.buildActivity(MyClientRecordDetailSkinActivity.class,
                new Intent().putExtra("id", id).putExtra("water", "38.0").putExtra("phone", customer.phone)).setup().get();
        waitUntil(() -> "38.0%".equals(text(report, R.id.tv_high)));
        assertEquals("本次脸部水分38.0%，肌肤正常。", text(report, R.id.tv_description));
        assertEquals("27%", text(report, R.id.tv_down_presserer));
        assertEquals(View.VISIBLE, report.findViewById(R.id.lv_recommend).getVisibility());
        report.findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:" + customer.phone), call.getData());
    }
}
