package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopCartsAcTest extends MallTestSupport {

    @Test
    public void productCartButtonOpensTheCartWhereAllIsChosenAndOnlyOneLineIsDeletedAtATime() throws Exception {
        logIn("13800000053", "abc123");
        IndexActivity index = launcherTab(2);
        addToCart(index, "智能空气盒子", "黑色");
        MyIntegralProductDetailActivity product = addToCart(index, "电动牙刷替换刷头（4支装）", null);
        product.findViewById(R.id.ib_shop).performClick();
        // This intent is reused below, so the cart gets the same extras the product page sent.
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(ShopCartsAc.class.getName(), intent.getComponent().getClassName());

        final ShopCartsAc cart = Robolectric.buildActivity(ShopCartsAc.class, intent).setup().get();
        final View root = cart.findViewById(android.R.id.content);
        // The cart loads asynchronously. Wait for the first product before checking the rest.
        waitUntil(() -> shown(root).contains("智能空气盒子"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("购物车", "电动牙刷替换刷头（4支装）", "￥39.90",
                "黑色", "￥209.00")));

        ((View) viewWithText(root, "全选").getParent()).findViewById(R.id.iv_select).performClick(); // the page's 全选, not a row's
        // Both lines are chosen: 209.00 + 39.90 = 248.90.
        assertEquals("248.90", text(cart, R.id.tv_price));
        cart.findViewById(R.id.toolbar_right_img).performClick();
        // With everything chosen, delete is refused. Only one line can be deleted at a time.
        assertEquals("请选择单个商品删除", ShadowToast.getTextOfLatestToast());
    }
}
