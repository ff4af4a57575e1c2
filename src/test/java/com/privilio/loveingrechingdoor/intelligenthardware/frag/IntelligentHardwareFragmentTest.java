package com.privilio.loveingrechingdoor.intelligenthardware.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioGroup;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.base.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntelligentHardwareFragmentTest extends JobTestSupport {

    @Test
    public void customerServiceOfTheHardwareTabAsksTheChatServerAndShowsItsRefusal() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.index_tabs)).getChildAt(1).performClick();
        View tab = activity.findViewById(R.id.index_tab1);
        assertEquals(View.VISIBLE, tab.getVisibility());

        // 没登录：聊天服务要求先登录
        tab.findViewById(R.id.ll_kefu).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
