package com.privilio.loveingrechingdoor.mine.redpacket.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.ProductAllActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyRedPacketAcTest extends JobTestSupport {

    @Test
    public void mineOpensTheRedPacketsWhoseUnusedOneLeadsToTheGoodsAndTheExpiredTabIsEmpty() throws Exception {
        logIn("13800000091", "abc123");
        final MyRedPacketAc activity = open(mineEntry(5), MyRedPacketAc.class);
        final View root = activity.findViewById(android.R.id.content);
        // The packet list loads asynchronously, so poll for its action text.
        waitUntil(() -> shown(root).contains("去使用"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("我的红包", "10.00", "99.00", "新人红包")));

        ((ListView) activity.findViewById(R.id.lv_content)).performItemClick(null, 0, 0);
        // Tapping the unused packet leads to the goods list, with category extra "l".
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductAllActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("l", goods.getStringExtra("captery"));

        click(activity.findViewById(R.id.tl_1), "已过期");
        waitUntil(() -> shown(root).contains("暂无数据"));
        // The expired tab shows the empty text, and the unused packet is gone from view.
        assertFalse(shown(root).contains("去使用"));
    }
}
