package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Orders;

import com.privilio.loveingrechingdoor.base.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralCaiZuanPayActivityTest extends MallTestSupport {
    private static final String PHONE = "13800000081";

    private MyIntegralProductDetailActivity product;

    /** a user with caiZuan 彩钻 and an address exchanges the 保温杯 (500 彩钻) from its page, which opens this screen */
    private MyIntegralCaiZuanPayActivity exchange(long caiZuan) throws Exception {
        IndexActivity index = buyer(PHONE);
        backend.userByPhone(PHONE).vcurrency = caiZuan;
        product = openProduct(index, "不锈钢保温杯");
        assertEquals("立即兑换", text(product, R.id.tv_purchase));
        MyIntegralCaiZuanPayActivity activity = buy(product, MyIntegralCaiZuanPayActivity.class);
        activity.findViewById(R.id.confir_pay).performClick();
        assertEquals("彩钻支付\n500.0彩钻", shadowOf(payPassword("彩钻支付", "abc123")).getMessage().toString());
        return activity;
    }

    @Test
    public void pointsGoodsArePaidWithCaiZuanAndBothScreensClose() throws Exception {
        MyIntegralCaiZuanPayActivity activity = exchange(800);
        View root = activity.findViewById(android.R.id.content);
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("不锈钢保温杯", "北京市朝阳区1号", "500.0",
                "￥800", "确认兑换")));
        waitUntil(activity::isFinishing);
        assertNull("支付密码不在URL里", backend.queries.get("VcurrencyPayment"));
        assertTrue(product.isFinishing());
        assertEquals(Orders.PAID, backend.orders.orders.get(0).status);
        assertEquals(300, backend.userByPhone(PHONE).vcurrency);
    }

    @Test
    public void tooFewCaiZuanShowsTheServersMessageAndLeavesTheOrderUnpaid() throws Exception {
        MyIntegralCaiZuanPayActivity activity = exchange(100);
        waitUntil(() -> "彩钻不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(Orders.WAITPAY, backend.orders.orders.get(0).status);
        assertEquals(100, backend.userByPhone(PHONE).vcurrency);
    }
}
