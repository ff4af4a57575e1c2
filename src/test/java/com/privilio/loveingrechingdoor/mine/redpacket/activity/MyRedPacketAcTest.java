package com.privilio.loveingrechingdoor.mine.redpacket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.ProductAllActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyRedPacketAcTest extends JobTestSupport {

    @Test
    public void mineOpensTheRedPacketsWhoseUnusedOneLeadsToTheGoodsAndTheExpiredTabIsEmpty() throws Exception {
        logIn("13800000091", "abc123");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((RadioGroup) index.findViewById(R.id.index_tabs)).getChildAt(4).performClick();
        ((ViewGroup) index.findViewById(R.id.index_mine_list)).getChildAt(6).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(MyRedPacketAc.class.getName(), intent.getComponent().getClassName());

        final MyRedPacketAc activity = Robolectric.buildActivity(MyRedPacketAc.class, intent).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("去使用"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("我的红包", "10.00", "99.00", "新人红包")));

        ((ListView) activity.findViewById(R.id.lv_content)).performItemClick(null, 0, 0);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductAllActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("l", goods.getStringExtra("captery"));

        viewWithText(activity.findViewById(R.id.tl_1), "已过期").performClick();
        waitUntil(() -> shown(root).contains("暂无数据"));
        assertFalse(shown(root).contains("去使用"));
    }
}
