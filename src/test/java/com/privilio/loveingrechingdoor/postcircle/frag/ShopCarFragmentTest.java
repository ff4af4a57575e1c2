package com.privilio.loveingrechingdoor.postcircle.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.MyIntegralCartPayActivity;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;
import com.privilio.loveingrechingdoor.domain.DavGoldInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopCarFragmentTest extends JobTestSupport {

    private static View cartTab(IndexActivity index) {
        ((RadioGroup) index.findViewById(R.id.index_tabs)).getChildAt(3).performClick();
        return index.findViewById(R.id.index_tab3);
    }

    private static void addToCart(String goodsid) throws Exception {
        final MyIntegralProductDetailActivity product = Robolectric.buildActivity(MyIntegralProductDetailActivity.class,
                new Intent().putExtra("id", goodsid).putExtra("app_category_value", "a")).setup().get();
        waitUntil(() -> product.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        product.findViewById(R.id.tv_cart_add).performClick();
        final android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_determine).performClick();
        waitUntil(() -> !popup.isShowing());
    }

    @Test
    public void aProductAddedToTheCartShowsInTheCartTabAndIsCheckedOut() throws Exception {
        logIn("13800000051", "abc123");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final View cart = cartTab(index);
        addToCart("1");
        addToCart("21");
        waitUntil(() -> shown(cart).contains("智能空气盒子"));
        assertTrue(shown(cart).toString(), shown(cart).containsAll(Arrays.asList("电动牙刷替换刷头（4支装）", "￥39.90",
                "智能空气盒子", "白色", "￥199.00", "1")));

        View row = (View) viewWithText(cart, "电动牙刷替换刷头（4支装）").getParent();
        row.findViewById(R.id.iv_select).performClick();
        assertEquals("39.90", text(cart, R.id.tv_price));
        cart.findViewById(R.id.tv_cart).performClick();
        Intent pay = shadowOf(index).getNextStartedActivity();
        assertEquals(MyIntegralCartPayActivity.class.getName(), pay.getComponent().getClassName());
        List<?> lines = (List<?>) pay.getSerializableExtra("result");
        assertEquals(1, lines.size());
        assertEquals("21", ((AsmGoodsShopCartListBeanTwo.ResultBean.ListBean) lines.get(0)).getGoodsid());
        assertTrue(pay.getSerializableExtra("userBean") instanceof AsmGoodsShopCartListBeanTwo.UsersBean);
    }

    @Test
    public void nothingChosenChecksNothingOutAndAChosenLineIsDeleted() throws Exception {
        logIn("13800000052", "abc123");
        post(R.string.defaults, "AsmGoodsShopCartUpdate", DavGoldInfoBean.class, "goodsid", "21", "num", "1");
        post(R.string.defaults, "AsmGoodsShopCartUpdate", DavGoldInfoBean.class, "goodsid", "22", "num", "2");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final View cart = cartTab(index);
        waitUntil(() -> shown(cart).contains("有机五谷杂粮礼盒"));

        cart.findViewById(R.id.tv_cart).performClick();
        assertEquals(null, shadowOf(index).getNextStartedActivity());

        View row = (View) viewWithText(cart, "有机五谷杂粮礼盒").getParent();
        row.findViewById(R.id.iv_select).performClick();
        assertEquals("176.00", text(cart, R.id.tv_price));
        cart.findViewById(R.id.ll_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !shown(cart).contains("有机五谷杂粮礼盒") && shown(cart).contains("电动牙刷替换刷头（4支装）"));
        AsmGoodsShopCartListBeanTwo left = post(R.string.defaults, "AsmGoodsShopCartList", AsmGoodsShopCartListBeanTwo.class);
        assertEquals(1, left.getResult().getList().size());
        assertFalse(shown(cart).contains("176.00"));
    }
}
