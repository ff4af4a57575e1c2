package com.privilio.loveingrechingdoor.postcircle.frag;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.MallTestSupport;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** the cart tab; checking out from it is MyIntegralCartPayActivityTest's */
@RunWith(RobolectricTestRunner.class)
public class ShopCarFragmentTest extends MallTestSupport {

    /**
     * Ticks the grain box line alone, so the total and the delete below act on that line and leave
     * the toothbrush heads line.
     */
    @Test
    public void nothingChosenChecksNothingOutAndAChosenLineIsDeleted() throws Exception {
        logIn("13800000052", "abc123");
        IndexActivity index = launcherTab(2);
        addToCart(index, "电动牙刷替换刷头（4支装）", null);
        addToCart(index, "有机五谷杂粮礼盒", null);
        click(index.findViewById(R.id.index_tabs), "购物车");
        final View cart = index.findViewById(R.id.index_tab3);
        // The cart loads asynchronously; both rows must be on screen before a row can be found and
        // ticked.
        waitUntil(() -> shown(cart).contains("有机五谷杂粮礼盒") && shown(cart).contains("电动牙刷替换刷头（4支装）"));

        // With nothing ticked, checkout must start no activity.
        cart.findViewById(R.id.tv_cart).performClick();
        assertEquals(null, shadowOf(index).getNextStartedActivity());

        // The row is the title view's parent, so the iv_select found in it ticks only this line.
        View row = (View) viewWithText(cart, "有机五谷杂粮礼盒").getParent();
        row.findViewById(R.id.iv_select).performClick();
        // The total covers only the ticked line: 88.00 is the grain box alone.
        assertEquals("88.00", text(cart, R.id.tv_price));
        cart.findViewById(R.id.ll_delete).performClick();
        // Delete asks first; only the positive button goes on to delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !shown(cart).contains("有机五谷杂粮礼盒") && shown(cart).contains("电动牙刷替换刷头（4支装）"));
        // Asks the server's cart directly, so the delete is checked beyond what the screen shows.
        AsmGoodsShopCartListBeanTwo left = post(R.string.defaults, "AsmGoodsShopCartList", AsmGoodsShopCartListBeanTwo.class);
        assertEquals(1, left.getResult().getList().size());
        // Once its line is gone, the deleted line's 88.00 leaves the screen too.
        assertFalse(shown(cart).contains("88.00"));
    }

    /** 勾一件点删除又取消、再去掉勾：什么都没勾时删除只提示选商品，那件不被删 */
    @Test
    public void aLineUntickedAfterACancelledDeleteIsNotDeleted() throws Exception {
        logIn("13800000053", "abc123");
        IndexActivity index = launcherTab(2);
        addToCart(index, "有机五谷杂粮礼盒", null);
        click(index.findViewById(R.id.index_tabs), "购物车");
        final View cart = index.findViewById(R.id.index_tab3);
        waitUntil(() -> shown(cart).contains("有机五谷杂粮礼盒"));
        ((View) viewWithText(cart, "有机五谷杂粮礼盒").getParent()).findViewById(R.id.iv_select).performClick();
        cart.findViewById(R.id.ll_delete).performClick();
        // The negative button cancels; the line stays ticked until the click below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ((View) viewWithText(cart, "有机五谷杂粮礼盒").getParent()).findViewById(R.id.iv_select).performClick();
        assertEquals("0.00", text(cart, R.id.tv_price));
        cart.findViewById(R.id.ll_delete).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // The server still holds the line.
        AsmGoodsShopCartListBeanTwo left = post(R.string.defaults, "AsmGoodsShopCartList", AsmGoodsShopCartListBeanTwo.class);
        assertEquals(1, left.getResult().getList().size());
    }
}
