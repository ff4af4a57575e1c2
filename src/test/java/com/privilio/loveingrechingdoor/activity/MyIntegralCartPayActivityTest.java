package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Orders;

import com.alipay.sdk.app.PayTask;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.alipay.AliPayActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.DavGoldInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralCartPayActivityTest extends JobTestSupport {
    private static final String PHONE = "13800000061";

    /** logged in with a balance, an address and two of goods 22 (176.00) in the cart; the checkout as the cart tab opens it */
    private MyIntegralCartPayActivity checkout(String balance) throws Exception {
        logIn(PHONE, "abc123");
        backend.userByPhone(PHONE).balance = new BigDecimal(balance);
        post(R.string.host_url, "AddServiceAddress", BaseParserBean.class, "name", "张三", "phone", PHONE,
                "address", "北京市朝阳区", "house_number", "1号");
        post(R.string.defaults, "AsmGoodsShopCartUpdate", DavGoldInfoBean.class, "goodsid", "22", "num", "2");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((RadioGroup) index.findViewById(R.id.index_tabs)).getChildAt(3).performClick(); // 购物车
        final View cart = index.findViewById(R.id.index_tab3);
        waitUntil(() -> shown(cart).contains("有机五谷杂粮礼盒"));
        ((View) viewWithText(cart, "有机五谷杂粮礼盒").getParent()).findViewById(R.id.iv_select).performClick();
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
    public void cartIsOrderedWithARedPacketAndTheBalanceAndPaidFromTheBalance() throws Exception {
        MyIntegralCartPayActivity activity = checkout("300");
        Backend.User user = backend.userByPhone(PHONE);
        View root = activity.findViewById(android.R.id.content);
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("有机五谷杂粮礼盒", "北京市朝阳区1号",
                "176.0", "可用", "￥300.00")));

        assertFalse(activity.findViewById(R.id.switch_hongbao).isShown());
        activity.findViewById(R.id.ll_hongbao).performClick();
        ((View) viewWithText(activity.findViewById(R.id.lv_red_packet), "10.00").getParent()).performClick();
        assertTrue(activity.findViewById(R.id.switch_hongbao).isShown());
        activity.findViewById(R.id.switch_hongbao).performClick();
        assertEquals("166.0", text(activity, R.id.tv_je));

        ((CheckBox) activity.findViewById(R.id.yu_e_pay_checkbox)).setChecked(true);
        activity.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("余额支付"));
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("余额支付\n￥ 166.00元", shadowOf(password).getMessage().toString());
        ((EditText) shadowOf(password).getView()).setText("abc123");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);

        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(Orders.PAID, order.status);
        assertEquals("134.00", Backend.money(user.balance));
        assertEquals(0, post(R.string.defaults, "AsmGoodsShopCartList", AsmGoodsShopCartListBeanTwo.class)
                .getResult().getList().size());
    }

    /** chooses Alipay, submits and hands Alipay's answer back to the checkout */
    private static void payByAlipay(MyIntegralCartPayActivity activity) throws Exception {
        ((CheckBox) activity.findViewById(R.id.alipay_checkbox)).setChecked(true);
        activity.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), alipay.getComponent().getClassName());
        assertEquals("126.00", alipay.getStringExtra("price"));
        AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class, alipay).setup().get();
        waitUntil(pay::isFinishing);
        shadowOf(activity).receiveResult(alipay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    @Test
    public void theBalanceDeductsPartAndAlipayAnswersPaidOnlyWhenItHasBeenPaid() throws Exception {
        MyIntegralCartPayActivity activity = checkout("50");
        activity.findViewById(R.id.switch_yue).performClick();
        assertEquals("126.0", text(activity, R.id.tv_je));

        payByAlipay(activity); // 支付宝没有付款
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(Orders.WAITPAY, backend.orders.orders.get(0).status);
        assertEquals("50.00", Backend.money(backend.userByPhone(PHONE).balance));

        PayTask.answerPaidForTest(true);
        payByAlipay(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
