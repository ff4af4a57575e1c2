package com.privilio.loveingrechingdoor.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.serviceForScreens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.activity.ThermometerAc;
import com.privilio.loveingrechingdoor.mine.mysmart.activity.MySmartAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的智慧币：设备签到所得的积分按设备列出 */
@RunWith(RobolectricTestRunner.class)
public class MySmartVcurrencyActivityTest extends DeviceTestSupport {

    @Test
    public void aDevicesSignInIsListedAsItsSubsidy() throws Exception {
        bindDevice("11", "EW01");
        MySmartAc smart = Robolectric.buildActivity(MySmartAc.class, mineEntry(0)).setup().get();
        GridView devices = (GridView) smart.findViewById(R.id.gv_smart);
        waitUntil(() -> devices.getAdapter().getCount() == 1);
        // A real row view from the adapter is passed, as a tap on the grid would pass one.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        serviceForScreens(); // 耳温枪页绑定的蓝牙服务
        // The thermometer screen is built from the intent the grid tap started, after the service
        // above is in place.
        ThermometerAc thermometer = Robolectric.buildActivity(ThermometerAc.class, shadowOf(smart).getNextStartedActivity())
                .setup().get();
        thermometer.findViewById(R.id.btn_sign).performClick();
        // The sign-in counts only once the backend has recorded today's sign-in for device 11.
        waitUntil(() -> signedToday("11"));

        MySmartVcurrencyActivity coins = Robolectric.buildActivity(MySmartVcurrencyActivity.class, mineEntry(2))
                .setup().get();
        ListView list = (ListView) coins.findViewById(R.id.lv_list);
        // The adapter is null until the list loads, so it is checked before its count.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("用户0005", text(coins.getWindow().getDecorView(), R.id.tv_name));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("耳温枪", text(row, R.id.tv_title));
        // One sign-in gives 10 taken, 0 not taken, over 1 day.
        assertEquals("10", text(row, R.id.tv_all_take));
        assertEquals("0", text(row, R.id.tv_all_notake));
        assertEquals("1", text(row, R.id.tv_all_day));
    }
}
