package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Orders;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;
import com.privilio.loveingrechingdoor.domain.OrderProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductAllValueAcTest extends JobTestSupport {

    /** the user orders goods 4, receives it and reviews it with stars */
    private void review(String stars, String comment) {
        post(R.string.defaults, "BuyAsmGoods", BuyAsmGoodsBean.class, "goodses", "4:1:");
        backend.orders.orders.get(backend.orders.orders.size() - 1).status = Orders.RECEIVED;
        OrderProductBean list = post(R.string.task, "MyDavgoodsList", OrderProductBean.class, "status", "Unappraise");
        BaseParserBean answer = post(R.string.dav, "CommentAsmGoods", BaseParserBean.class,
                "taskid", list.getList().get(0).getRelationships_id(), "allstar", stars, "comment", comment);
        assertEquals(answer.getMessage(), "0", answer.getCode());
    }

    @Test
    public void productShowsItsLatestReviewAndAllReviewsFilterByStars() throws Exception {
        logIn("13800000041", "abc123");
        review("5", "称得很准");
        review("3", "还可以");
        review("2", "屏幕有点暗");

        MyIntegralProductDetailActivity product = MyIntegralProductDetailActivityTest.openProduct("4", "a");
        assertTrue(shown(product.findViewById(android.R.id.content)).containsAll(Arrays.asList("3", "差评", "屏幕有点暗")));
        product.findViewById(R.id.tv_all_value).performClick();
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals("4", intent.getStringExtra("goodsId"));

        final ProductAllValueAc reviews = Robolectric.buildActivity(ProductAllValueAc.class, intent).setup().get();
        final View root = reviews.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("称得很准"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("好评(1)", "中评(1)", "差评(1)", "屏幕有点暗")));

        reviews.findViewById(R.id.tv_negative_comment).performClick();
        waitUntil(() -> shown(root).contains("屏幕有点暗"));
        assertFalse(shown(root).contains("称得很准") || shown(root).contains("还可以"));

        reviews.findViewById(R.id.tv_review).performClick();
        waitUntil(() -> shown(root).contains("还可以"));
        assertFalse(shown(root).contains("称得很准") || shown(root).contains("屏幕有点暗"));
    }
}
