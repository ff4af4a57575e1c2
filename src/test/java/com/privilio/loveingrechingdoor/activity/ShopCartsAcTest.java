package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.DavGoldInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopCartsAcTest extends JobTestSupport {

    @Test
    public void productCartButtonOpensTheCartWhereAllIsChosenAndOnlyOneLineIsDeletedAtATime() throws Exception {
        logIn("13800000053", "abc123");
        post(R.string.defaults, "AsmGoodsShopCartUpdate", DavGoldInfoBean.class, "goodsid", "1", "num", "1", "propertyid", "12");
        post(R.string.defaults, "AsmGoodsShopCartUpdate", DavGoldInfoBean.class, "goodsid", "21", "num", "2");
        MyIntegralProductDetailActivity product = MyIntegralProductDetailActivityTest.openProduct("21", "b");
        product.findViewById(R.id.ib_shop).performClick();
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(ShopCartsAc.class.getName(), intent.getComponent().getClassName());

        final ShopCartsAc cart = Robolectric.buildActivity(ShopCartsAc.class, intent).setup().get();
        final View root = cart.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("智能空气盒子"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("购物车", "电动牙刷替换刷头（4支装）", "2",
                "黑色", "￥209.00")));

        ViewGroup page = (ViewGroup) cart.findViewById(R.id.lv_shopping).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.iv_select) { // the page's 全选, not a row's
                page.getChildAt(i).performClick();
            }
        }
        assertEquals("288.80", text(cart, R.id.tv_price));
        cart.findViewById(R.id.toolbar_right_img).performClick();
        assertEquals("请选择单个商品删除", ShadowToast.getTextOfLatestToast());
    }
}
