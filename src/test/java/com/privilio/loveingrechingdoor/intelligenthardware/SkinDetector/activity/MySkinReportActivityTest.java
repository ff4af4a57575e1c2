package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySkinReportActivityTest extends DeviceTestSupport {

    @Test
    public void reportsOfEachPartAreListedAndOneOpensWithItsAdviceAndGoods() throws Exception {
        bindDevice("21", "SK1");
        String arm = skinRecord("35.5", "1");
        skinRecord("28.0", "0");
        final MySkinReportActivity reports = Robolectric.buildActivity(MySkinReportActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) reports.findViewById(R.id.lv_record)).getRefreshableView();
        // 先是手臂的记录
        waitUntil(() -> rows(list) == 1);
        assertEquals("35.5%", text(row(list, 0), R.id.tv_swater));

        reports.findViewById(R.id.tv_face).performClick();
        waitUntil(() -> rows(list) == 1 && "28.0%".equals(text(row(list, 0), R.id.tv_swater)));
        reports.findViewById(R.id.tv_hand).performClick();
        waitUntil(() -> rows(list) == 1 && "35.5%".equals(text(row(list, 0), R.id.tv_swater)));
        list.performItemClick(row(list, 0), 2, 2);
        Intent open = shadowOf(reports).getNextStartedActivity();
        assertEquals(arm, open.getStringExtra("id"));

        final MySkinReportDetailActivty report = Robolectric.buildActivity(MySkinReportDetailActivty.class, open).setup().get();
        waitUntil(() -> "35.5%".equals(text(report, R.id.tv_water)));
        assertEquals("您的水分值正常哦!", text(report, R.id.tv_water_miaoshu));
        assertEquals("25%", text(report, R.id.tv_skin_oil));
        assertEquals(View.VISIBLE, report.findViewById(R.id.rl_reconmend).getVisibility());
        assertEquals(backend.mall.goods("21").get("title").getAsString(), text(report, R.id.tv_tupian));
        report.findViewById(R.id.iv_buynow).performClick();
        Intent goods = shadowOf(report).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("21", goods.getStringExtra("id"));
    }
}
