package com.privilio.loveingrechingdoor.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Orders;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.domain.RequestBean;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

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
public class MyOrderRecordActivityTest extends MallTestSupport {
    private static final String PHONE = "13800000031";

    /** the user with a balance of 500 and an address, at the mall tab */
    private IndexActivity buyer() {
        IndexActivity index = buyer(PHONE);
        // A balance of 500 covers every purchase made in one test.
        backend.userByPhone(PHONE).balance = new BigDecimal("500");
        return index;
    }

    /** goods bought from the mall; paid from the balance when pay, then shipped by the operator (/operator/ship) when ship */
    private Orders.Order order(IndexActivity index, String title, boolean pay, boolean ship) throws Exception {
        MyIntegralProductPayActivity screen = buy(openProduct(index, title), MyIntegralProductPayActivity.class);
        // The order just created is the last one in the backend's list.
        Orders.Order order = backend.orders.orders.get(backend.orders.orders.size() - 1);
        if (pay) {
            payFromBalance(screen, "abc123");
            // Waiting for the screen to close ensures the order is paid before the next step or
            // the next purchase.
            waitUntil(screen::isFinishing);
        }
        if (ship) {
            RequestBean shipping = new RequestBean();
            shipping.setRequestUrl("ship");
            shipping.setRequestDataMap(new LinkedHashMap<String, Object>(Collections.singletonMap("orderid", order.id)));
            shipping.setParseClass(BaseParserBean.class);
            // Shipping goes straight to the local backend's /operator/ endpoint, not through the
            // app's screens.
            ElementNetUtil.getDataHttpPost(shipping, "http://localhost:" + Backend.PORT + "/operator/");
        }
        return order;
    }

    /** 我的 → 我的订单 (mineEntry(9)), once it lists the orders */
    static MyOrderRecordActivity openOrders(Intent fromMine) throws Exception {
        final MyOrderRecordActivity activity = Robolectric.buildActivity(MyOrderRecordActivity.class, fromMine).setup().get();
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() > 0);
        return activity;
    }

    /**
     * Presses OK on the most recent dialog, so call it right after the click that opens the
     * dialog.
     */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ordersAreListedByStateCancelledReceivedOpenedAndDeleted() throws Exception {
        IndexActivity index = buyer();
        // The three orders are shipped, paid only, and unpaid, so each state's label and button
        // appear.
        Orders.Order shipped = order(index, "蓝牙电子血压计", true, true);
        Orders.Order paid = order(index, "有机五谷杂粮礼盒", true, false);
        Orders.Order unpaid = order(index, "电动牙刷替换刷头（4支装）", false, false);

        final MyOrderRecordActivity activity = openOrders(mineEntry(9));
        final View root = activity.findViewById(android.R.id.content);
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("电动牙刷替换刷头（4支装）", "等待买家付款",
                "取消订单", "有机五谷杂粮礼盒", "买家已付款", "蓝牙电子血压计", "卖家已发货", "确认收货", "合计:￥169.0")));

        click(root, "取消订单");
        confirm();
        waitUntil(() -> !shown(root).contains("取消订单"));
        assertEquals(Orders.CANCELLED, unpaid.status);

        click(root, "确认收货");
        waitUntil(() -> !shown(root).contains("确认收货"));
        assertEquals(Orders.RECEIVED, shipped.status);
        // Confirming receipt changes only the shipped order; the paid one stays PAID.
        assertEquals(Orders.PAID, paid.status);

        final ListView list = (ListView) activity.findViewById(R.id.lv_content);
        // Row 0 opens the 有机五谷杂粮礼盒 order, as the detail check below confirms by its payid.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailAc.class.getName(), detail.getComponent().getClassName());
        final OrderDetailAc detailScreen = Robolectric.buildActivity(OrderDetailAc.class, detail).setup().get();
        final View detailRoot = detailScreen.findViewById(android.R.id.content);
        waitUntil(() -> shown(detailRoot).contains("有机五谷杂粮礼盒"));
        assertTrue(shown(detailRoot).toString(), shown(detailRoot).containsAll(Arrays.asList("张三", "北京市朝阳区1号",
                " ¥ 88.00", "余额支付", paid.payid)));

        // The received order appears under 待评价, where it can be deleted.
        click(activity.findViewById(R.id.tl_1), "待评价");
        waitUntil(() -> shown(root).contains("删除订单"));
        click(root, "删除订单");
        confirm();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        // Deleting removes the order from the user's orders on the backend.
        assertFalse(backend.orders.of(backend.userByPhone(PHONE)).contains(shipped));
    }

    @Test
    public void aReceivedOrderIsReviewedAndTheReviewShowsWithTheGoodsAmongItsGoodOnes() throws Exception {
        IndexActivity index = buyer();
        order(index, "蓝牙电子血压计", true, true);
        MyOrderRecordActivity activity = openOrders(mineEntry(9));
        final View root = activity.findViewById(android.R.id.content);
        click(root, "确认收货");
        waitUntil(() -> !shown(root).contains("确认收货"));
        click(activity.findViewById(R.id.tl_1), "待评价");
        // The review button is also padded with four spaces on each side.
        waitUntil(() -> shown(root).contains("    评价    "));
        click(root, "    评价    ");
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProCommitAc.class.getName(), review.getComponent().getClassName());

        final ProCommitAc commit = Robolectric.buildActivity(ProCommitAc.class, review).setup().get();
        // 五颗星是评价页一开始给的
        type(commit, R.id.et_comment, "量得准，很好用");
        commit.findViewById(R.id.btn_commit).performClick();
        waitUntil(commit::isFinishing);
        click(activity.findViewById(R.id.tl_1), "全部");
        // After the review, the order offers 重新评价 in the 全部 tab.
        waitUntil(() -> shown(root).contains("重新评价"));

        MyIntegralProductDetailActivity product = openProduct(index, "蓝牙电子血压计");
        // The five-star review counts as 好评 and shows on the product page.
        assertTrue(shown(product.findViewById(android.R.id.content)).containsAll(Arrays.asList("好评", "量得准，很好用")));
        product.findViewById(R.id.tv_all_value).performClick();
        final ProductAllValueAc reviews = Robolectric.buildActivity(ProductAllValueAc.class,
                shadowOf(product).getNextStartedActivity()).setup().get();
        final View reviewsRoot = reviews.findViewById(android.R.id.content);
        waitUntil(() -> shown(reviewsRoot).contains("量得准，很好用"));
        assertTrue(shown(reviewsRoot).toString(), shown(reviewsRoot).containsAll(Arrays.asList("好评(1)", "中评(0)", "差评(0)",
                "用户0031")));
        click(reviewsRoot, "好评(1)"); // 只看五星的
        waitUntil(() -> shown(reviewsRoot).contains("量得准，很好用"));
    }
}
