package com.privilio.loveingrechingdoor.mine.share.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Orders;

import com.privilio.loveingrechingdoor.activity.MallTestSupport;
import com.privilio.loveingrechingdoor.activity.MyOrderRecordActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewMianFeiNaAcTest extends MallTestSupport {
    /**
     * Several other tests in the files shown use 1380000000x numbers. This number is not one of
     * them, so nothing but this test has touched its account.
     */
    private static final String PHONE = "13800000141";

    @Test
    public void aNewUserTakesFreeGoodsOnceFromTheMall() throws Exception {
        IndexActivity index = buyer(PHONE);
        index.findViewById(R.id.ll_new_mianfei).performClick(); // 今日免费
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(NewMianFeiNaAc.class.getName(), intent.getComponent().getClassName());

        final NewMianFeiNaAc free = Robolectric.buildActivity(NewMianFeiNaAc.class, intent).setup().get();
        final View freeRoot = free.findViewById(android.R.id.content);
        waitUntil(() -> shown(freeRoot).contains("电动牙刷替换刷头（4支装）"));
        click(freeRoot, "电动牙刷替换刷头（4支装）");
        Intent detailIntent = shadowOf(free).getNextStartedActivity();
        // The free-goods list passes the goods id to the detail screen in the "id" extra. The
        // toothbrush heads are goods 21.
        assertEquals("21", detailIntent.getStringExtra("id"));

        final NewMianFeiProductDetailActivity detail = Robolectric.buildActivity(NewMianFeiProductDetailActivity.class,
                detailIntent).setup().get();
        waitUntil(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertTrue(shown(detail.findViewById(android.R.id.content)).containsAll(Arrays.asList("￥0", "￥39.90")));
        detail.findViewById(R.id.tv_purchase).performClick();
        popup().getContentView().findViewById(R.id.tv_purchase_dialog).performClick();
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        // "goodses" holds entries of the form id:count:. Here "21:1:" means one piece of goods 21,
        // the same format buy() posts.
        assertEquals("21:1:", payIntent.getStringExtra("goodses"));

        final NewMianFeiProductPayActivity pay = Robolectric.buildActivity(NewMianFeiProductPayActivity.class, payIntent)
                .setup().get();
        waitUntil(() -> shown(pay.findViewById(android.R.id.content)).contains("张三"));
        pay.findViewById(R.id.confir_pay).performClick();
        // Payment is answered asynchronously, so wait until the order screen has been started
        // before checking the backend.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(MyOrderRecordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(Orders.PAID, order.status);
        // Goods 21 shows a list price of 39.90, yet the paid order totals 0.00.
        assertEquals("0.00", Backend.money(order.total()));

        // A second tap on the same pay screen is refused, and the order count stays at 1.
        pay.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> "新人专享，您已经下过单了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.orders.orders.size());
    }
}
