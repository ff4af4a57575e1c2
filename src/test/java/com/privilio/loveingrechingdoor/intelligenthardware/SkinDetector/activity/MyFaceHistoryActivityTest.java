package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.pelsanor.asm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFaceHistoryActivityTest extends SkinHomeTestSupport {

    @Test
    public void todaysPartsAreComparedAndTheArmsDayTrendOpens() throws Exception {
        NewMyFaceHomeActivity home = openHome();
        measure(home, R.id.ll_hand, 35500);
        measure(home, R.id.ll_hand, 36500);
        home.findViewById(R.id.ll_history).performClick();
        MyFaceHistoryActivity history = next(home, MyFaceHistoryActivity.class);
        waitUntil(() -> "36.00%".equals(text(history, R.id.tv_shou_av_sf)));
        assertEquals("正常", text(history, R.id.tv_shou_zk));
        assertEquals("无数据", text(history, R.id.tv_lian_zk));

        history.findViewById(R.id.ll_hand).performClick();
        MyFaceHandActivity arm = next(history, MyFaceHandActivity.class);
        assertEquals(0, arm.getIntent().getIntExtra("timetype", -1));
        assertEquals("手部", arm.getIntent().getStringExtra("title"));
        waitUntil(() -> "平均水分36.0%，肌肤正常".equals(text(arm, R.id.tv_skinConditionBrief)));
        assertEquals("检查次数：2", text(arm, R.id.tv_burse_yes_count));

        arm.findViewById(R.id.next_month).performClick();
        assertEquals("亲，你还没有明天的数据哦", ShadowToast.getTextOfLatestToast());
        arm.findViewById(R.id.up_month).performClick();
        waitUntil(() -> "这段时间还没有检测".equals(text(arm, R.id.tv_skinConditionBrief)));
    }

    /** 用户打开历史后，在今天、本周两页的回答到达之前就返回：回答来时不再崩溃，首页仍可用 */
    @Test
    public void leavingTheHistoryBeforeItsAnswersArriveIsHarmless() throws Exception {
        NewMyFaceHomeActivity home = openHome();
        home.findViewById(R.id.ll_history).performClick();
        ActivityController<MyFaceHistoryActivity> history =
                Robolectric.buildActivity(MyFaceHistoryActivity.class, started(home, MyFaceHistoryActivity.class)).setup();
        // 两页的回答还没送到主线程，用户就点返回，页面关闭并销毁
        history.get().findViewById(R.id.toolbar_back).performClick();
        assertTrue(history.get().isFinishing());
        history.pause().stop().destroy();
        answersDelivered();
        home.findViewById(R.id.ll_history).performClick();
        started(home, MyFaceHistoryActivity.class);
    }
}
