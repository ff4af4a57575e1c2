package com.privilio.loveingrechingdoor.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Orders;

import com.alipay.sdk.app.PayTask;
import com.privilio.loveingrechingdoor.alipay.AliPayActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralCartPayActivityTest extends MallTestSupport {
    private static final String PHONE = "13800000061";

    /** logged in with a balance and an address, the user puts the 智能空气盒子 in black (209.00) into the cart and checks it out from the cart tab */
    private MyIntegralCartPayActivity checkout(String balance) throws Exception {
        IndexActivity index = buyer(PHONE);
        backend.userByPhone(PHONE).balance = new BigDecimal(balance);
        addToCart(index, "智能空气盒子", "黑色");
        click(index.findViewById(R.id.index_tabs), "购物车");
        final View cart = index.findViewById(R.id.index_tab3);
        waitUntil(() -> shown(cart).contains("智能空气盒子"));
        assertTrue(shown(cart).toString(), shown(cart).containsAll(Arrays.asList("黑色", "￥209.00", "1")));
        ((View) viewWithText(cart, "智能空气盒子").getParent()).findViewById(R.id.iv_select).performClick();
        assertEquals("209.00", text(cart, R.id.tv_price));
        cart.findViewById(R.id.tv_cart).performClick();
        final MyIntegralCartPayActivity activity = Robolectric.buildActivity(MyIntegralCartPayActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        waitUntil(() -> shown(activity.findViewById(android.R.id.content)).contains("张三"));
        return activity;
    }

    @After
    public void alipayAnswersUnpaidAgain() {
        PayTask.answerPaidForTest(false);
    }

    @Test
    public void goodsPutInTheCartInAChosenSpecAreOrderedWithARedPacketAndPaidFromTheBalance() throws Exception {
        MyIntegralCartPayActivity activity = checkout("300");
        Backend.User user = backend.userByPhone(PHONE);
        View root = activity.findViewById(android.R.id.content);
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("智能空气盒子", "北京市朝阳区1号",
                "209.0", "可用", "￥300.00")));

        assertFalse(activity.findViewById(R.id.switch_hongbao).isShown());
        activity.findViewById(R.id.ll_hongbao).performClick();
        click(activity.findViewById(R.id.lv_red_packet), "10.00");
        assertTrue(activity.findViewById(R.id.switch_hongbao).isShown());
        activity.findViewById(R.id.switch_hongbao).performClick();
        assertEquals("199.0", text(activity, R.id.tv_je));

        assertEquals("余额支付\n￥ 199.00元", shadowOf(payFromBalance(activity, "abc123")).getMessage().toString());
        waitUntil(activity::isFinishing);
        assertNull("支付密码不在URL里", backend.queries.get("BalancePayment"));

        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(Orders.PAID, order.status);
        assertEquals("101.00", Backend.money(user.balance));
        assertEquals(0, post(R.string.defaults, "AsmGoodsShopCartList", AsmGoodsShopCartListBeanTwo.class)
                .getResult().getList().size());
    }

    /** submits (Alipay chosen) and hands Alipay's answer back to the checkout */
    private static void payByAlipay(MyIntegralCartPayActivity activity) throws Exception {
        activity.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), alipay.getComponent().getClassName());
        assertEquals("159.00", alipay.getStringExtra("price"));
        AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class, alipay).setup().get();
        waitUntil(pay::isFinishing);
        shadowOf(activity).receiveResult(alipay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    @Test
    public void theBalanceDeductsPartAndAlipayAnswersPaidOnlyWhenItHasBeenPaid() throws Exception {
        MyIntegralCartPayActivity activity = checkout("50");
        activity.findViewById(R.id.switch_yue).performClick();
        assertEquals("159.0", text(activity, R.id.tv_je));

        activity.findViewById(R.id.alipay_checkbox).performClick();
        payByAlipay(activity); // 支付宝没有付款
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(Orders.WAITPAY, backend.orders.orders.get(0).status);
        assertEquals("50.00", Backend.money(backend.userByPhone(PHONE).balance));

        PayTask.answerPaidForTest(true);
        payByAlipay(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
