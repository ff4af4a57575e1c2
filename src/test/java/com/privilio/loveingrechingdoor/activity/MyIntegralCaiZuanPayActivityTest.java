package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Orders;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralCaiZuanPayActivityTest extends JobTestSupport {
    private static final String PHONE = "13800000081";

    private MyIntegralProductDetailActivity product;

    /** a user with caiZuan 彩钻 and an address exchanges the 保温杯 (500 彩钻) from its page, which opens this screen */
    private MyIntegralCaiZuanPayActivity exchange(long caiZuan) throws Exception {
        logIn(PHONE, "abc123");
        backend.userByPhone(PHONE).vcurrency = caiZuan;
        post(R.string.host_url, "AddServiceAddress", BaseParserBean.class, "name", "张三", "phone", PHONE,
                "address", "北京市朝阳区", "house_number", "1号");
        product = MyIntegralProductDetailActivityTest.openProduct("31", "v");
        product.findViewById(R.id.tv_purchase).performClick();
        MyIntegralProductDetailActivityTest.popup().getContentView().findViewById(R.id.tv_purchase_dialog).performClick();
        waitUntil(() -> shadowOf(product).peekNextStartedActivity() != null);
        Intent intent = shadowOf(product).getNextStartedActivity();
        final MyIntegralCaiZuanPayActivity activity = Robolectric.buildActivity(MyIntegralCaiZuanPayActivity.class, intent)
                .setup().get();
        waitUntil(() -> shown(activity.findViewById(android.R.id.content)).contains("张三"));
        activity.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("彩钻支付"));
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("彩钻支付\n500.0彩钻", shadowOf(password).getMessage().toString());
        ((EditText) shadowOf(password).getView()).setText("abc123");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void pointsGoodsArePaidWithCaiZuanAndBothScreensClose() throws Exception {
        MyIntegralCaiZuanPayActivity activity = exchange(800);
        View root = activity.findViewById(android.R.id.content);
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("不锈钢保温杯", "北京市朝阳区1号", "500.0",
                "￥800", "确认兑换")));
        waitUntil(activity::isFinishing);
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
