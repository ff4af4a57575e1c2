package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;
import com.privilio.loveingrechingdoor.mine.share.activity.BargainingInterfaceActivity;
import com.privilio.loveingrechingdoor.view.AddressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductAllTwoActivityTest extends JobTestSupport {

    /** as the mall tab's floor "more" starts it: the category and the mall's category list */
    static ProductAllTwoActivity openCategory(String captery) {
        IntegralHomeBean home = post(R.string.defaults, "AsmGoodsShop", IntegralHomeBean.class, "app_category", "cate");
        Intent intent = new Intent().putExtra("captery", captery)
                .putExtra("titleList", (Serializable) home.getResult().getCategory_list());
        return Robolectric.buildActivity(ProductAllTwoActivity.class, intent).setup().get();
    }

    @Test
    public void categoryListsItsGoodsSwitchesCategoryAndOpensAProduct() throws Exception {
        logIn("13800000012", "abc123");
        final ProductAllTwoActivity activity = openCategory("b");
        final View root = activity.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("有机五谷杂粮礼盒"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("健康生活", "电动牙刷替换刷头（4支装）", "￥39.90")));

        viewWithText(activity.findViewById(R.id.horizontal_navigation), "彩钻专区").performClick();
        waitUntil(() -> shown(root).contains("运动速干毛巾"));
        assertEquals("彩钻专区", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        ListView list = (ListView) activity.findViewById(R.id.lv_content);
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("32", detail.getStringExtra("id"));
        assertEquals("v", detail.getStringExtra("app_category_value"));
    }

    @Test
    public void bargainZoneStartsABargainAtTheChosenAddressAndListsItUnderMyBargains() throws Exception {
        logIn("13800000013", "abc123");
        post(R.string.host_url, "AddServiceAddress", BaseParserBean.class, "name", "张三", "phone", "13800000013",
                "address", "北京市朝阳区", "house_number", "1号");
        final ProductAllTwoActivity activity = openCategory("c");
        final View root = activity.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("智能手环"));

        viewWithText(root, "免费领").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddressDialog);
        ListView addresses = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_adress);
        addresses.performItemClick(null, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("张三,13800000013,北京市朝阳区1号", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(BargainingInterfaceActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("c", progress.getStringExtra("app_category"));
        assertTrue(shown(root).contains("进行中"));

        activity.findViewById(R.id.tv_wode_kj).performClick();
        waitUntil(() -> shown(root).contains("继续砍价"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("智能手环", "0.00", "149.00")));
    }
}
