package com.privilio.loveingrechingdoor.pintuan.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinTuanActivityTest extends JobTestSupport {

    /** the page the pager shows */
    private static View shownPage(PinTuanActivity activity) {
        // Only the page the pager shows has its user-visible hint set. Other pages can still be
        // held by the fragment manager.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page.getView();
            }
        }
        // Null until some page is marked visible.
        return null;
    }

    /** 拼团：正在拼团的一页列出进行中的团，“即将开团”一页列出要开的团，提醒我之后显示已提醒 */
    @Test
    public void tabsShowTheOngoingAndComingGroupsAndAComingOneCanBeRemindedOf() throws Exception {
        logIn("13900000003", "abc123");
        final PinTuanActivity pinTuan = open(mineEntry(11), PinTuanActivity.class);
        waitUntil(() -> viewWithText(shownPage(pinTuan), "蓝牙电子血压计") != null);

        click(pinTuan.findViewById(R.id.tl_1), "即将开团");
        waitUntil(() -> viewWithText(shownPage(pinTuan), "智能肌肤检测仪") != null);
        // Tapping 提醒我 turns that same group's button into 已提醒.
        viewWithText(shownPage(pinTuan), "提醒我").performClick();
        waitUntil(() -> viewWithText(shownPage(pinTuan), "已提醒") != null);
    }
}
