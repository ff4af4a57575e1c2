package com.privilio.loveingrechingdoor.fragments;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.activity.ProductAllTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingMallFragmentTest extends JobTestSupport {

    @Test
    public void mallTabShowsTheSeededFloorsPopsTheNewUserRedPacketAndOpensAProduct() throws Exception {
        logIn("13800000011", "abc123");
        IndexActivity index = launcherTab(2);
        final View mall = index.findViewById(R.id.index_tab2);
        // Floors arrive asynchronously. Wait for a seeded product before reading texts.
        waitUntil(() -> shown(mall).contains("智能空气盒子"));

        List<String> texts = shown(mall);
        // The account is new, so both balances show 0.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("彩钻  0", "积分  0", "智能硬件", "智能空气盒子",
                "￥199.00", "￥259.00", "已售:0件", "健康生活", "有机五谷杂粮礼盒", "彩钻专区", "不锈钢保温杯")));
        assertFalse("the bargain floor has no goods row", texts.contains("智能手环"));

        // Waits for the dialog titled 红包 specifically, not just any latest dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "红包".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog redPacket = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新人红包\n10.00元", shadowOf(redPacket).getMessage().toString());

        click(mall, "智能空气盒子");
        Intent detail = shadowOf(index).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the product passes its id "1" and its floor's category "a".
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("a", detail.getStringExtra("app_category_value"));

        click(mall, "健康生活"); // 楼层的名字和“更多”
        Intent category = shadowOf(index).getNextStartedActivity();
        assertEquals(ProductAllTwoActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("b", category.getStringExtra("captery"));
        // The category page receives a title list with 4 entries.
        assertEquals(4, ((List<?>) category.getSerializableExtra("titleList")).size());
    }
}
