package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;

import com.google.gson.JsonObject;
import com.privilio.loveingrechingdoor.JobTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** 服务订单详情（订单里一种商品的 relationships_id）。代码里没有页面打开它，测试按它读的 id 直接打开 */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderDetailAcTest extends JobTestSupport {

    @Test
    public void aPaidOrderLineShowsItsReceiverGoodsTotalAndStatusAndTheHotlineIsDialled() throws Exception {
        logIn("13800000001", "123456");
        backend.userByPhone("13800000001").balance = new BigDecimal("500");
        String payid = post(R.string.defaults, "BuyAsmGoods", JsonObject.class, "goodses", "1:2:", "receive_name", "张三",
                "receive_phone", "13800000001", "receive_address", "北京市东城区某街1号").get("orderid").getAsString();
        post(R.string.payment, "BalancePayment", JsonObject.class, "orderid", payid, "password", "123456");
        String relid = post(R.string.task, "MyDavgoodsList", JsonObject.class, "status", "All", "pageNum", "0")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("relationships_id").getAsString();

        final ServiceOrderDetailAc activity = Robolectric.buildActivity(ServiceOrderDetailAc.class,
                new Intent().putExtra("id", relid)).setup().get();
        waitUntil(() -> activity.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals("张三", text(activity, R.id.tv_shouhuoren));
        assertEquals("北京市东城区某街1号", text(activity, R.id.tv_address));
        assertEquals("智能空气盒子", text(activity, R.id.tv_thing_name));
        assertEquals("X 2", text(activity, R.id.tv_num));
        assertEquals("￥398.0", text(activity, R.id.tv_allprice));
        assertEquals(payid, text(activity, R.id.tv_order_num));
        assertEquals("待发货", text(activity, R.id.tv_status));
        assertEquals(today(), text(activity, R.id.pay_time));

        activity.findViewById(R.id.ll_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    private static String today() {
        return cn.pelsanor.backend.Backend.now().substring(0, 10);
    }

    @Test
    public void anOrderThatIsNotTheUsersShowsTheServersRefusal() throws Exception {
        logIn("13800000001", "123456");
        final ServiceOrderDetailAc activity = Robolectric.buildActivity(ServiceOrderDetailAc.class,
                new Intent().putExtra("id", "999")).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content).getVisibility());
    }
}
