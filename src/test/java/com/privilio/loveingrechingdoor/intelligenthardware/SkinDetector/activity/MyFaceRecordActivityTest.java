package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFaceRecordActivityTest extends DeviceTestSupport {

    @Test
    public void recordsAreListedOneIsDeletedAndOneOpensItsDetail() throws Exception {
        bindDevice("21", "SK1");
        skinRecord("35.5", "1");
        String eye = skinRecord("42.0", "2");
        final MyFaceRecordActivity records = Robolectric.buildActivity(MyFaceRecordActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil(() -> rows(list) == 2);
        View newest = row(list, 0);
        assertEquals("眼窝", text(newest, R.id.tv_weizhi));
        assertEquals("前", text(newest, R.id.tv_qh));
        assertEquals("42.0%", text(newest, R.id.tv_water));

        row(list, 1).findViewById(R.id.conversationlist_delete).performClick();
        waitUntil(() -> rows(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.devices.records(user, "21").size());

        row(list, 0).findViewById(R.id.conversatinListview_front).performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(eye, open.getStringExtra("id"));
        final MySkinRecordDetailActivity detail = Robolectric.buildActivity(MySkinRecordDetailActivity.class, open).setup().get();
        waitUntil(() -> "42.0%".equals(text(detail, R.id.tv_shuifen_bili)));
        assertEquals("眼窝", text(detail, R.id.tv_weizhi));
        assertEquals("肌肤水润，注意控油清洁，保持良好作息。", text(detail, R.id.tv_jianyi));
    }
}
