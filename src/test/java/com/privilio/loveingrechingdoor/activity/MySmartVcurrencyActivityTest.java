package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的智慧币：各设备的签到补贴；积分明细没有记录时显示“暂无数据” */
@RunWith(RobolectricTestRunner.class)
public class MySmartVcurrencyActivityTest extends JobTestSupport {

    @Test
    public void signInSubsidyIsListedPerDevice() throws Exception {
        logIn("13800000007", "secret1");
        post(R.string.smart_url, "BindBtDeviceid", BaseParserBean.class, "type", "11", "deviceid", "EW01");
        assertEquals("0", post(R.string.smart_url, "BtThermometerSign", BaseParserBean.class, "type", "11").getCode());

        MySmartVcurrencyActivity coins = Robolectric.buildActivity(MySmartVcurrencyActivity.class, mineEntry(2))
                .setup().get();
        ListView list = (ListView) coins.findViewById(R.id.lv_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("用户0007", text(coins.getWindow().getDecorView(), R.id.tv_name));
        View thermometer = list.getAdapter().getView(0, null, list);
        assertEquals("耳温枪", text(thermometer, R.id.tv_title));
        assertEquals("10", text(thermometer, R.id.tv_all_take));
        assertEquals("0", text(thermometer, R.id.tv_all_notake));
        assertEquals("1", text(thermometer, R.id.tv_all_day));
    }

    @Test
    public void anEmptyPointsHistorySaysSo() throws Exception {
        logIn("13800000007", "secret1");
        JifenMingXiAc history = Robolectric.buildActivity(JifenMingXiAc.class).setup().get();
        waitUntil(() -> shows(history.findViewById(R.id.progress), "暂无数据"));
        assertEquals(0, ((ListView) history.findViewById(R.id.lv_content)).getAdapter().getCount());
    }
}
