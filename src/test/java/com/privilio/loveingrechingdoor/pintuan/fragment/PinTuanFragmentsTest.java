package com.privilio.loveingrechingdoor.pintuan.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The group-buy lists have no host among the first commit's screens: each is shown here as a pager's page is, with
 * the list type its constructor takes (0 ongoing, 1 coming, 2 mine).
 */
@RunWith(RobolectricTestRunner.class)
public class PinTuanFragmentsTest extends JobTestSupport {

    private static View host(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNowAllowingStateLoss();
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void ongoingAndComingGroupsAreListedAndAComingOneIsRemindedOnce() throws Exception {
        logIn("13800000101", "abc123");
        final View ongoing = host(new PinTuanIngFragment("0"));
        waitUntil(() -> shown(ongoing).contains("蓝牙电子血压计"));
        assertTrue(shown(ongoing).toString(), shown(ongoing).containsAll(Arrays.asList("￥139.00", "去参团")));
        assertFalse(shown(ongoing).contains("智能肌肤检测仪"));

        final View coming = host(new PinTuanThenFragment("1"));
        waitUntil(() -> shown(coming).contains("智能肌肤检测仪"));
        assertTrue(shown(coming).toString(), shown(coming).containsAll(Arrays.asList("￥79.00", "提醒我")));
        viewWithText(coming, "提醒我").performClick();
        waitUntil(() -> shown(coming).contains("已提醒"));

        final View comingAgain = host(new PinTuanThenFragment("1"));
        waitUntil(() -> shown(comingAgain).contains("已提醒"));
    }

    @Test
    public void myGroupsListTheGroupWhoseGoodsIOrderedWhileItRuns() throws Exception {
        logIn("13800000102", "abc123");
        final View none = host(new PinTuanMyFragment("2"));
        waitUntil(() -> shown(none).contains("暂无数据"));

        post(R.string.defaults, "BuyAsmGoods", BuyAsmGoodsBean.class, "goodses", "2:1:");
        final View mine = host(new PinTuanMyFragment("2"));
        waitUntil(() -> shown(mine).contains("蓝牙电子血压计"));
        assertFalse(shown(mine).contains("智能肌肤检测仪"));
    }
}
