package com.privilio.loveingrechingdoor.mine.mysmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.activity.ThermometerAc;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeActivityNew;
import com.privilio.loveingrechingdoor.intelligenthardware.activity.SmartDetailAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySmartAcTest extends JobTestSupport {

    @Test
    public void boundDevicesOpenTheirOwnScreensAndTheBannerItsGoods() throws Exception {
        logIn("13800000001", "123456");
        // Both devices are bound through the app's own requests before the screen opens. The
        // sphygmomanometer lists first and the type "11" device second.
        post(R.string.host_url, "UserBindSphygmomanometer", BaseParserBean.class, "value", "SPHYG01");
        post(R.string.smart_url, "BindBtDeviceid", BaseParserBean.class, "type", "11", "deviceid", "EAR01");

        MySmartAc activity = open(mineEntry(0), MySmartAc.class);
        GridView grid = (GridView) activity.findViewById(R.id.gv_smart);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        View thermometer = grid.getAdapter().getView(1, null, grid);
        assertEquals("耳温枪", text(thermometer, R.id.tv_smart_name));

        // The listener gets the row view, position and id, so the real row view is passed.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(MySphygHomeActivityNew.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(thermometer, 1, 1);
        Intent toThermometer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThermometerAc.class.getName(), toThermometer.getComponent().getClassName());
        assertEquals("11", toThermometer.getStringExtra("type"));
        // The type and device id from the binding are handed on to the thermometer screen.
        assertEquals("EAR01", toThermometer.getStringExtra("deviceid"));

        // 第一张（体脂秤）的商品
        ViewPager pages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // Banner pages are added only after the banner data loads.
        waitUntil(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent toGoods = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), toGoods.getComponent().getClassName());
        // The first banner page opens goods "4".
        assertEquals("4", toGoods.getStringExtra("id"));

        activity.findViewById(R.id.rl_one).performClick();
        assertEquals(SmartDetailAc.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
