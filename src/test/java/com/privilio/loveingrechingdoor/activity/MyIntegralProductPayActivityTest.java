package com.privilio.loveingrechingdoor.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Orders;

import com.privilio.loveingrechingdoor.base.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralProductPayActivityTest extends MallTestSupport {
    private static final String PHONE = "13800000071";

    /** with the balance, the 蓝牙电子血压计 (169.00) bought from the mall: its pay screen */
    private MyIntegralProductPayActivity payScreen(String balance) throws Exception {
        IndexActivity index = buyer(PHONE);
        backend.userByPhone(PHONE).balance = new BigDecimal(balance);
        return buy(openProduct(index, "蓝牙电子血压计"), MyIntegralProductPayActivity.class);
    }

    @Test
    public void goodsBoughtArePaidWhollyByTheBalanceDeductionAndRefundedFromMyOrders() throws Exception {
        MyIntegralProductPayActivity activity = payScreen("200");
        View root = activity.findViewById(android.R.id.content);
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("蓝牙电子血压计", "北京市朝阳区1号",
                "169.0", "￥200.00", "可用")));
        assertFalse(activity.findViewById(R.id.switch_hongbao).isShown());

        activity.findViewById(R.id.switch_yue).performClick();
        assertEquals("0.0", text(activity, R.id.tv_waitpay));
        AlertDialog dialog = payFromBalance(activity, "abc123");
        assertEquals("余额支付\n￥ 0.00元", shadowOf(dialog).getMessage().toString());
        waitUntil(activity::isFinishing);
        assertNull("支付密码不在URL里", backend.queries.get("BalancePayment"));
        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(Orders.PAID, order.status);
        assertEquals("31.00", Backend.money(backend.userByPhone(PHONE).balance));

        final View orders = MyOrderRecordActivityTest.openOrders(mineEntry(9)).findViewById(android.R.id.content);
        assertTrue(shown(orders).toString(), shown(orders).containsAll(Arrays.asList("蓝牙电子血压计", "买家已付款")));
        click(orders, "    退款    ");
        MyOrderRecordActivityTest.confirm();
        waitUntil(() -> !shown(orders).contains("买家已付款"));
        assertEquals(Orders.REFUNDED, order.status);
        assertEquals("200.00", Backend.money(backend.userByPhone(PHONE).balance));
    }

    @Test
    public void aWrongPayPasswordShowsTheServersMessageAndLeavesTheOrderUnpaid() throws Exception {
        MyIntegralProductPayActivity activity = payScreen("200");
        final AlertDialog dialog = payFromBalance(activity, "wrong");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(Orders.WAITPAY, backend.orders.orders.get(0).status);
        assertEquals("200.00", Backend.money(backend.userByPhone(PHONE).balance));
    }
}
