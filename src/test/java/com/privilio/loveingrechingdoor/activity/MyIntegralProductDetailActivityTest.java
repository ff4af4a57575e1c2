package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.pelsanor.asm.R;

import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Orders;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;
import com.privilio.loveingrechingdoor.domain.GoodsCollectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralProductDetailActivityTest extends JobTestSupport {

    /** as the mall's goods floors start it */
    static MyIntegralProductDetailActivity openProduct(String id, String category) throws Exception {
        final MyIntegralProductDetailActivity activity = Robolectric.buildActivity(MyIntegralProductDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("app_category_value", category)).setup().get();
        waitUntil(() -> activity.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return activity;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void productShowsItsDetailIsFavouredAndGoesToTheCartInTheChosenSpec() throws Exception {
        logIn("13800000021", "abc123");
        final MyIntegralProductDetailActivity activity = openProduct("1", "a");
        View root = activity.findViewById(android.R.id.content);
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("智能空气盒子", "￥259.00", "￥199.00",
                "白色", "付款后48小时内发货", "收藏")));

        activity.findViewById(R.id.ll_shouchang).performClick();
        waitUntil(() -> text(activity, R.id.tv_shouchang).equals("取消收藏"));
        GoodsCollectionBean favourites = post(R.string.host_url, "MyAsmGoodsCollection", GoodsCollectionBean.class);
        assertEquals("智能空气盒子", favourites.getList().get(0).getTitle());

        activity.findViewById(R.id.tv_cart_add).performClick();
        View popup = popup().getContentView();
        assertEquals("￥199.00", text(popup, R.id.tv_price));
        viewWithText(popup.findViewById(R.id.tagcontainerLayout2), "黑色").performClick();
        assertEquals("￥209.00", text(popup, R.id.tv_price));
        popup.findViewById(R.id.tv_calculation2).performClick();
        popup.findViewById(R.id.tv_determine).performClick();
        waitUntil(() -> !popup().isShowing());

        AsmGoodsShopCartListBeanTwo cart = post(R.string.defaults, "AsmGoodsShopCartList", AsmGoodsShopCartListBeanTwo.class);
        AsmGoodsShopCartListBeanTwo.ResultBean.ListBean line = cart.getResult().getList().get(0);
        assertEquals(Arrays.asList("1", "黑色", "2", "209.00"),
                Arrays.asList(line.getGoodsid(), line.getAttr_value(), line.getNum(), line.getPrice()));
    }

    @Test
    public void buyOrdersTheGoodsForTheCashPayScreenAndPointsGoodsForThePointsPayScreen() throws Exception {
        logIn("13800000022", "abc123");
        MyIntegralProductDetailActivity activity = openProduct("2", "a");
        activity.findViewById(R.id.tv_purchase).performClick();
        popup().getContentView().findViewById(R.id.tv_purchase_dialog).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyIntegralProductPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("goodsid"));
        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(order.id, pay.getStringExtra("orderid"));
        assertEquals(Orders.WAITPAY, order.status);
        assertEquals("169.00", Backend.money(order.total()));

        MyIntegralProductDetailActivity points = openProduct("31", "v");
        assertEquals("立即兑换", text(points, R.id.tv_purchase));
        assertTrue(shown(points.findViewById(android.R.id.content)).contains("可使用0彩钻"));
        points.findViewById(R.id.tv_purchase).performClick();
        popup().getContentView().findViewById(R.id.tv_purchase_dialog).performClick();
        waitUntil(() -> shadowOf(points).peekNextStartedActivity() != null);
        Intent caiZuan = shadowOf(points).getNextStartedActivity();
        assertEquals(MyIntegralCaiZuanPayActivity.class.getName(), caiZuan.getComponent().getClassName());
        Orders.Order vcOrder = backend.orders.orders.get(1);
        assertEquals(vcOrder.id, caiZuan.getStringExtra("orderid"));
        assertEquals(vcOrder.payid, caiZuan.getStringExtra("orderids"));
    }
}
