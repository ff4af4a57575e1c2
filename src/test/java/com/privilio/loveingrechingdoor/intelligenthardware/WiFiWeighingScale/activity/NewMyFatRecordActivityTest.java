package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMyFatRecordActivityTest extends FatHomeTestSupport {

    @Test
    public void recordsOpenTheBodyReportOfAWeighing() throws Exception {
        NewMyFatScaleHomeActivity home = openHome();
        // 有身高和生日才算得出各项
        String id = (String) backend.devices.member(backend.userByPhone("13800000001"), "3", "1").get("id");
        post(R.string.host_url, "UpdateFatScaleInfo", BaseParserBean.class, "id", id, "name", "张三", "gender", "1",
                "height", "175", "birthday", "1985-06-01");

        home.findViewById(R.id.img_record).performClick();
        Intent toRecords = shadowOf(home).getNextStartedActivity();
        assertEquals("1", toRecords.getStringExtra("userno"));
        NewMyFatRecordActivity records = Robolectric.buildActivity(NewMyFatRecordActivity.class, toRecords).setup().get();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_fat_record)).getRefreshableView();
        // 第一行是下拉刷新的头
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View latest = list.getAdapter().getView(1, null, list);
        assertEquals("64.0", text(latest, R.id.tv_weight));
        assertEquals("62.5", text(list.getAdapter().getView(2, null, list), R.id.tv_weight));
        list.performItemClick(latest, 1, 1);
        Intent toReport = shadowOf(records).getNextStartedActivity();
        assertEquals("0", toReport.getStringExtra("flag"));

        MyClientFatDetailReportActivity report = Robolectric.buildActivity(MyClientFatDetailReportActivity.class, toReport).setup().get();
        ViewGroup rows = (ViewGroup) report.findViewById(R.id.ll_detail_data);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals("64.0", text(report, R.id.tv_weight));
        View bmi = rows.getChildAt(0);
        assertEquals("20.9", text(bmi, R.id.tv_value));
        assertEquals("标准", text(bmi, R.id.tv_status));
        report.findViewById(R.id.ll_recomand).performClick();
        Intent toGoods = shadowOf(report).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), toGoods.getComponent().getClassName());
        assertEquals(text(report, R.id.tv_title), Backend.text(backend.mall.goods(toGoods.getStringExtra("id")), "title"));
    }
}
