package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.mine.share.activity.ShareTestSupport;
import com.privilio.loveingrechingdoor.mine.share.activity.ShareWithDrawalsAc;
import com.privilio.loveingrechingdoor.mine.share.activity.YongjinMingxiGaiAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest extends ShareTestSupport {

    @Test
    public void dashboardShowsTheEarnedCommissionAndRewardAndHandsThemToTheWithdrawal() throws Exception {
        teamWithEarnedCommission();
        final MyShareActivity activity = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        waitUntil(() -> text(activity, R.id.tv_yongjin).length() > 0);

        assertEquals("用户0001", text(activity, R.id.tv_nickname));
        assertEquals("19.90", text(activity, R.id.tv_yongjin));
        assertEquals("5.00", text(activity, R.id.tv_jianglijin));
        assertEquals("1", text(activity, R.id.tv_paiming));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
        assertEquals(R.drawable.level_v0,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.ll_apply_tixian).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareWithDrawalsAc.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(19.9f, withdraw.getFloatExtra("amout", 0), 0.001f);
        assertEquals(5f, withdraw.getFloatExtra("jiangliAmout", 0), 0.001f);

        activity.findViewById(R.id.ll_yongjin_mingxi).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(YongjinMingxiGaiAc.class.getName(), detail.getComponent().getClassName());
        assertEquals("用户0001", detail.getStringExtra("nickName"));
    }
}
