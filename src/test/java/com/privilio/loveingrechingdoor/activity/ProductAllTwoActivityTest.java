package com.privilio.loveingrechingdoor.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductAllTwoActivityTest extends MallTestSupport {

    /** the category tapped in the mall tab's grid, which shows a name of more than three characters on two lines */
    public static ProductAllTwoActivity openCategory(IndexActivity index, String name) throws Exception {
        return fromMall(index, name.substring(0, 4) + "\n" + name.substring(4), ProductAllTwoActivity.class);
    }

    @Test
    public void categoryListsItsGoodsSwitchesCategoryAndOpensAProduct() throws Exception {
        logIn("13800000012", "abc123");
        final ProductAllTwoActivity activity = openCategory(launcherTab(2), "健康生活");
        final View root = activity.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("有机五谷杂粮礼盒"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("健康生活", "电动牙刷替换刷头（4支装）", "￥39.90")));

        // The top navigation switches category within the same screen, and the toolbar title
        // follows it.
        click(activity.findViewById(R.id.horizontal_navigation), "彩钻专区");
        waitUntil(() -> shown(root).contains("运动速干毛巾"));
        assertEquals("彩钻专区", text(activity, R.id.toolbar_title));

        ListView list = (ListView) activity.findViewById(R.id.lv_content);
        // Position 1, the second row of 彩钻专区, is the goods with id 32; the detail also gets its
        // category value.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("32", detail.getStringExtra("id"));
        assertEquals("v", detail.getStringExtra("app_category_value"));
    }
}
