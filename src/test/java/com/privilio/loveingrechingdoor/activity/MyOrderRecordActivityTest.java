package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Orders;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.domain.RequestBean;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class MyOrderRecordActivityTest extends JobTestSupport {
    private static final String PHONE = "13800000031";

    /** an order of one goods at an address; paid with the balance when pay, then shipped by the operator (/operator/ship) when ship */
    private Orders.Order order(String goodsid, boolean pay, boolean ship) {
        BuyAsmGoodsBean bought = post(R.string.defaults, "BuyAsmGoods", BuyAsmGoodsBean.class, "goodses", goodsid + ":1:",
                "receive_name", "张三", "receive_phone", PHONE, "receive_address", "北京市朝阳区1号");
        if (pay) {
            post(R.string.payment, "BalancePayment", BaseParserBean.class, "orderid", bought.getOrderid(), "password", "abc123");
        }
        if (ship) {
            RequestBean shipping = new RequestBean();
            shipping.setRequestUrl("ship");
            shipping.setRequestDataMap(new LinkedHashMap<String, Object>(Collections.singletonMap("orderid", bought.getOrderid())));
            shipping.setParseClass(BaseParserBean.class);
            ElementNetUtil.getDataHttpPost(shipping, "http://localhost:" + Backend.PORT + "/operator/");
        }
        return backend.orders.orders.get(backend.orders.orders.size() - 1);
    }

    private static MyOrderRecordActivity openOrders() throws Exception {
        final MyOrderRecordActivity activity = Robolectric.buildActivity(MyOrderRecordActivity.class).setup().get();
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() > 0);
        return activity;
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ordersAreListedByStateAndAreCancelledReceivedAndOpened() throws Exception {
        logIn(PHONE, "abc123");
        backend.userByPhone(PHONE).balance = new BigDecimal("500");
        Orders.Order shipped = order("2", true, true);
        Orders.Order paid = order("22", true, false);
        Orders.Order unpaid = order("21", false, false);

        final MyOrderRecordActivity activity = openOrders();
        final View root = activity.findViewById(android.R.id.content);
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("电动牙刷替换刷头（4支装）", "等待买家付款",
                "取消订单", "有机五谷杂粮礼盒", "买家已付款", "蓝牙电子血压计", "卖家已发货", "确认收货", "合计:￥169.0")));

        viewWithText(root, "取消订单").performClick();
        confirm();
        waitUntil(() -> !shown(root).contains("取消订单"));
        assertEquals(Orders.CANCELLED, unpaid.status);

        viewWithText(root, "确认收货").performClick();
        waitUntil(() -> !shown(root).contains("确认收货"));
        assertEquals(Orders.RECEIVED, shipped.status);
        assertEquals(Orders.PAID, paid.status);

        ListView list = (ListView) activity.findViewById(R.id.lv_content);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailAc.class.getName(), detail.getComponent().getClassName());
        final OrderDetailAc detailScreen = Robolectric.buildActivity(OrderDetailAc.class, detail).setup().get();
        final View detailRoot = detailScreen.findViewById(android.R.id.content);
        waitUntil(() -> shown(detailRoot).contains("有机五谷杂粮礼盒"));
        assertTrue(shown(detailRoot).toString(), shown(detailRoot).containsAll(Arrays.asList("张三", "北京市朝阳区1号",
                " ¥ 88.00", "余额支付", paid.payid)));
    }

    @Test
    public void aReceivedOrderIsReviewedAndTheReviewShowsOnTheProduct() throws Exception {
        logIn(PHONE, "abc123");
        backend.userByPhone(PHONE).balance = new BigDecimal("500");
        Orders.Order received = order("2", true, true);
        received.status = Orders.RECEIVED;

        MyOrderRecordActivity activity = openOrders();
        final View root = activity.findViewById(android.R.id.content);
        viewWithText(activity.findViewById(R.id.tl_1), "待评价").performClick();
        waitUntil(() -> shown(root).contains("交易成功"));
        viewWithText(root, "    评价    ").performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProCommitAc.class.getName(), review.getComponent().getClassName());

        final ProCommitAc commit = Robolectric.buildActivity(ProCommitAc.class, review).setup().get();
        ((RatingBar) commit.findViewById(R.id.ratingbar_star)).setRating(5);
        type(commit, R.id.et_comment, "量得准，很好用");
        commit.findViewById(R.id.btn_commit).performClick();
        waitUntil(commit::isFinishing);

        viewWithText(activity.findViewById(R.id.tl_1), "全部").performClick();
        waitUntil(() -> shown(root).contains("重新评价"));
        viewWithText(activity.findViewById(R.id.tl_1), "待评价").performClick();
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() == 0);

        final ProductAllValueAc reviews = Robolectric.buildActivity(ProductAllValueAc.class,
                new Intent().putExtra("goodsId", "2")).setup().get();
        final View reviewsRoot = reviews.findViewById(android.R.id.content);
        waitUntil(() -> shown(reviewsRoot).contains("量得准，很好用"));
        assertTrue(shown(reviewsRoot).toString(), shown(reviewsRoot).containsAll(Arrays.asList("好评(1)", "中评(0)", "差评(0)",
                "用户0031", "好评")));
    }

    @Test
    public void aPaidOrderIsRefundedToTheBalanceAndAFinishedOneDeleted() throws Exception {
        logIn(PHONE, "abc123");
        Backend.User user = backend.userByPhone(PHONE);
        user.balance = new BigDecimal("200");
        Orders.Order paid = order("22", true, false);
        Orders.Order received = order("21", true, true);
        received.status = Orders.RECEIVED;
        assertEquals("72.10", Backend.money(user.balance));

        MyOrderRecordActivity activity = openOrders();
        final View root = activity.findViewById(android.R.id.content);
        viewWithText(root, "    退款    ").performClick();
        confirm();
        waitUntil(() -> !shown(root).contains("买家已付款"));
        assertEquals(Orders.REFUNDED, paid.status);
        assertEquals("160.10", Backend.money(user.balance));

        viewWithText(root, "删除订单").performClick();
        confirm();
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() == 0);
        assertFalse(backend.orders.of(user).contains(received));
    }
}
