package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.mine.share.activity.ShareTestSupport;
import com.privilio.loveingrechingdoor.mine.share.activity.YongjinMingxiGaiAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest extends ShareTestSupport {

    /** 我的 → 分享管理：佣金、奖励金、排名和等级；佣金明细带上昵称 */
    @Test
    public void dashboardShowsTheEarnedCommissionAndRewardAndOpensTheCommissionDetail() throws Exception {
        // Sets up a team whose figures below are 19.90 commission, 5.00 reward and rank 1.
        teamWithEarnedCommission();
        MyShareActivity activity = openDashboard();

        assertEquals("用户0001", text(activity, R.id.tv_nickname));
        assertEquals("19.90", text(activity, R.id.tv_yongjin));
        assertEquals("5.00", text(activity, R.id.tv_jianglijin));
        assertEquals("1", text(activity, R.id.tv_paiming));
        // The level icon is checked by the resource it was created from, here level_v0.
        assertEquals(R.drawable.level_v0,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.ll_yongjin_mingxi).performClick();
        // The commission detail screen receives the nickname under the extra "nickName".
        assertEquals("用户0001", next(activity, YongjinMingxiGaiAc.class).getIntent().getStringExtra("nickName"));
    }
}
