package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySkinReportActivityTest extends SkinHomeTestSupport {

    @Test
    public void reportsOfEachPartAreListedAndOneOpensWithItsAdviceAndGoods() throws Exception {
        NewMyFaceHomeActivity home = openHome();
        measure(home, R.id.ll_hand, 35500);
        // The arm record's id is taken before the face measurement so that the report opened later
        // can be matched to it.
        String arm = backend.devices.records(user, "21").get(0).id;
        measure(home, R.id.ll_face, 28000);
        home.findViewById(R.id.img_record).performClick();
        MySkinReportActivity reports = next(home, MySkinReportActivity.class);
        final ListView list = ((PullToRefreshListView) reports.findViewById(R.id.lv_record)).getRefreshableView();
        // 先是手臂的记录
        waitUntil(() -> rows(list) == 1);
        assertEquals("35.5%", text(row(list, 0), R.id.tv_swater));

        reports.findViewById(R.id.tv_face).performClick();
        // Each part's tab lists only that part's record.
        waitUntil(() -> rows(list) == 1 && "28.0%".equals(text(row(list, 0), R.id.tv_swater)));
        reports.findViewById(R.id.tv_hand).performClick();
        waitUntil(() -> rows(list) == 1 && "35.5%".equals(text(row(list, 0), R.id.tv_swater)));
        list.performItemClick(row(list, 0), 2, 2);
        MySkinReportDetailActivty report = next(reports, MySkinReportDetailActivty.class);
        assertEquals(arm, report.getIntent().getStringExtra("id"));
        waitUntil(() -> "35.5%".equals(text(report, R.id.tv_water)));
        assertEquals("您的水分值正常哦!", text(report, R.id.tv_water_miaoshu));
        // This is the oil value the report shows for this reading.
        assertEquals("25%", text(report, R.id.tv_skin_oil));
        assertEquals(View.VISIBLE, report.findViewById(R.id.rl_reconmend).getVisibility());
        // The recommended goods title comes from the mall goods for type "21". Buy-now opens the
        // product detail with id "21".
        assertEquals(backend.mall.goods("21").get("title").getAsString(), text(report, R.id.tv_tupian));
        report.findViewById(R.id.iv_buynow).performClick();
        Intent goods = shadowOf(report).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("21", goods.getStringExtra("id"));
    }
}
