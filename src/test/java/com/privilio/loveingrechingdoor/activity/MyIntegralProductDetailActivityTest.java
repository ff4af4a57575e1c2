package com.privilio.loveingrechingdoor.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GoodsCollectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralProductDetailActivityTest extends MallTestSupport {

    @Test
    public void productShowsItsDetailAndIsFavoured() throws Exception {
        logIn("13800000021", "abc123");
        final MyIntegralProductDetailActivity activity = openProduct(launcherTab(2), "智能空气盒子");
        View root = activity.findViewById(android.R.id.content);
        // Both prices, the first colour and the shipping note are on the page.
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("智能空气盒子", "￥259.00", "￥199.00",
                "白色", "付款后48小时内发货", "收藏")));

        click(root, "收藏");
        // Favouring is done when the label turns to 取消收藏.
        waitUntil(() -> text(activity, R.id.tv_shouchang).equals("取消收藏"));
        // The server's favourites list is read directly to check that the product was saved.
        GoodsCollectionBean favourites = post(R.string.host_url, "MyAsmGoodsCollection", GoodsCollectionBean.class);
        assertEquals("智能空气盒子", favourites.getList().get(0).getTitle());
    }
}
