package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFaceRecordActivityTest extends SkinHomeTestSupport {

    @Test
    public void recordsAreListedOneIsDeletedAndOneOpensItsDetail() throws Exception {
        NewMyFaceHomeActivity home = openHome();
        measure(home, R.id.ll_hand, 35500);
        measure(home, R.id.ll_eye, 42000);
        home.findViewById(R.id.tv_measure_info).performClick();
        MyFaceRecordActivity records = next(home, MyFaceRecordActivity.class);
        final ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The list is newest first, so the eye reading of 42000 is row 0.
        waitUntil(() -> rows(list) == 2);
        View newest = row(list, 0);
        assertEquals("眼窝", text(newest, R.id.tv_weizhi));
        assertEquals("前", text(newest, R.id.tv_qh));
        assertEquals("42.0%", text(newest, R.id.tv_water));

        // Deleting the older arm reading in row 1 removes it from both the list and the backend.
        row(list, 1).findViewById(R.id.conversationlist_delete).performClick();
        waitUntil(() -> rows(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.devices.records(user, "21").size());

        row(list, 0).findViewById(R.id.conversatinListview_front).performClick();
        MySkinRecordDetailActivity detail = next(records, MySkinRecordDetailActivity.class);
        // The detail opens with the id of the one record that remains.
        assertEquals(backend.devices.records(user, "21").get(0).id, detail.getIntent().getStringExtra("id"));
        waitUntil(() -> "42.0%".equals(text(detail, R.id.tv_shuifen_bili)));
        assertEquals("眼窝", text(detail, R.id.tv_weizhi));
        assertEquals("肌肤水润，注意控油清洁，保持良好作息。", text(detail, R.id.tv_jianyi));
    }
}
