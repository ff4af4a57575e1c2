package com.privilio.loveingrechingdoor.pintuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Orders;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;

import net.sourceforge.simcpux.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Nothing in the first commit starts the group-buy checkout: it is opened with the orderid it reads. */
@RunWith(RobolectricTestRunner.class)
public class PinTuanPayActivityTest extends JobTestSupport {

    @Test
    public void groupOrderGoesToWeChatPayWhichLeavesItUnpaidAndNoWayChosenPaysNothing() throws Exception {
        logIn("13800000111", "abc123");
        post(R.string.host_url, "AddServiceAddress", BaseParserBean.class, "name", "张三", "phone", "13800000111",
                "address", "北京市朝阳区", "house_number", "1号");
        BuyAsmGoodsBean bought = post(R.string.defaults, "BuyAsmGoods", BuyAsmGoodsBean.class, "goodses", "2:1:");
        final PinTuanPayActivity activity = Robolectric.buildActivity(PinTuanPayActivity.class,
                new Intent().putExtra("orderid", bought.getGoods_order_id())).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("张三"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("蓝牙电子血压计", "北京市朝阳区1号", "169.0")));

        activity.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> "请选择一种支付方式".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.wxpay_checkbox)).setChecked(true);
        activity.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals("169.00", wechat.getStringExtra("price"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, wechat).setup().get();
        shadowOf(activity).receiveResult(wechat, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertFalse(activity.isFinishing());
        assertEquals(Orders.WAITPAY, backend.orders.orders.get(0).status);
    }
}
