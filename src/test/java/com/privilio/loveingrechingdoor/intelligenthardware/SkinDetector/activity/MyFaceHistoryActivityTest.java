package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFaceHistoryActivityTest extends DeviceTestSupport {

    @Test
    public void todaysPartsAreComparedAndTheArmsDayTrendOpens() throws Exception {
        bindDevice("21", "SK1");
        skinRecord("35.5", "1");
        skinRecord("36.5", "1");
        final MyFaceHistoryActivity history = Robolectric.buildActivity(MyFaceHistoryActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        waitUntil(() -> "36.00%".equals(text(history, R.id.tv_shou_av_sf)));
        assertEquals("正常", text(history, R.id.tv_shou_zk));
        assertEquals("无数据", text(history, R.id.tv_lian_zk));

        history.findViewById(R.id.ll_hand).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(0, open.getIntExtra("timetype", -1));
        assertEquals("手部", open.getStringExtra("title"));
        final MyFaceHandActivity arm = Robolectric.buildActivity(MyFaceHandActivity.class, open).setup().get();
        waitUntil(() -> "平均水分36.0%，肌肤正常".equals(text(arm, R.id.tv_skinConditionBrief)));
        assertEquals("检查次数：2", text(arm, R.id.tv_burse_yes_count));

        arm.findViewById(R.id.next_month).performClick();
        assertEquals("亲，你还没有明天的数据哦", ShadowToast.getTextOfLatestToast());
        arm.findViewById(R.id.up_month).performClick();
        waitUntil(() -> "这段时间还没有检测".equals(text(arm, R.id.tv_skinConditionBrief)));
    }
}
