package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;

import cn.pelsanor.asm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFaceHistoryActivityTest extends SkinHomeTestSupport {

    @Test
    public void todaysPartsAreComparedAndTheArmsDayTrendOpens() throws Exception {
        NewMyFaceHomeActivity home = openHome();
        // Two arm readings of 35.5% and 36.5% average to the 36.00% the history shows.
        measure(home, R.id.ll_hand, 35500);
        measure(home, R.id.ll_hand, 36500);
        home.findViewById(R.id.ll_history).performClick();
        MyFaceHistoryActivity history = next(home, MyFaceHistoryActivity.class);
        waitUntil(() -> "36.00%".equals(text(history, R.id.tv_shou_av_sf)));
        assertEquals("正常", text(history, R.id.tv_shou_zk));
        // The face has no reading today.
        assertEquals("无数据", text(history, R.id.tv_lian_zk));

        history.findViewById(R.id.ll_hand).performClick();
        MyFaceHandActivity arm = next(history, MyFaceHandActivity.class);
        // The arm trend opens with timetype 0 and the title 手部.
        assertEquals(0, arm.getIntent().getIntExtra("timetype", -1));
        assertEquals("手部", arm.getIntent().getStringExtra("title"));
        waitUntil(() -> "平均水分36.0%，肌肤正常".equals(text(arm, R.id.tv_skinConditionBrief)));
        assertEquals("检查次数：2", text(arm, R.id.tv_burse_yes_count));

        arm.findViewById(R.id.next_month).performClick();
        // Moving forward past today only shows a toast. Moving back reaches a period with no
        // checks.
        assertEquals("亲，你还没有明天的数据哦", ShadowToast.getTextOfLatestToast());
        arm.findViewById(R.id.up_month).performClick();
        waitUntil(() -> "这段时间还没有检测".equals(text(arm, R.id.tv_skinConditionBrief)));
    }
}
