package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Orders;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralProductPayActivityTest extends JobTestSupport {
    private static final String PHONE = "13800000071";

    /** an unpaid order of goods 2 (169.00) with an address and a balance; its pay screen as the product's buy starts it */
    private MyIntegralProductPayActivity payScreen(String balance) throws Exception {
        logIn(PHONE, "abc123");
        backend.userByPhone(PHONE).balance = new BigDecimal(balance);
        post(R.string.host_url, "AddServiceAddress", BaseParserBean.class, "name", "张三", "phone", PHONE,
                "address", "北京市朝阳区", "house_number", "1号");
        BuyAsmGoodsBean bought = post(R.string.defaults, "BuyAsmGoods", BuyAsmGoodsBean.class, "goodses", "2:1:");
        final MyIntegralProductPayActivity activity = Robolectric.buildActivity(MyIntegralProductPayActivity.class,
                new Intent().putExtra("goodsid", "2").putExtra("orderid", bought.getGoods_order_id())).setup().get();
        waitUntil(() -> shown(activity.findViewById(android.R.id.content)).contains("张三"));
        return activity;
    }

    /** chooses the balance, submits and gives the pay password */
    private static AlertDialog payFromBalance(MyIntegralProductPayActivity activity, String password) throws Exception {
        ((CheckBox) activity.findViewById(R.id.yu_e_pay_checkbox)).setChecked(true);
        activity.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("余额支付"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void orderIsPaidWhollyFromTheBalanceDeduction() throws Exception {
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

        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(Orders.PAID, order.status);
        assertEquals("31.00", Backend.money(backend.userByPhone(PHONE).balance));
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
