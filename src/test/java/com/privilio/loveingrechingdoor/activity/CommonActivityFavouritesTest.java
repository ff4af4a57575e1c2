package com.privilio.loveingrechingdoor.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityFavouritesTest extends JobTestSupport {

    /** all the texts under view (also used by the other screens' tests of this package) */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** the texts of the page the pager shows */
    private static String shownPage(CommonActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return texts(page.getView());
            }
        }
        return "";
    }

    /** 我的收藏：三个标签切换收藏的商品（商城）、自己的帖子、收藏的商品 */
    @Test
    public void favouritesTabsShowTheCollectedGoodsAndMyPosts() throws Exception {
        logIn("13900000002", "abc123");
        post(R.string.defaults, "CollectAsmGoods", BaseParserBean.class, "goodsid", "2");
        post(R.string.host_url, "uploadpost", BaseParserBean.class, "category_id", "1", "title", "量血压的心得",
                "content", "每天早晚各量一次");
        final CommonActivity favourites = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra("KEY_FROM", 19)).setup().get();
        waitUntil(() -> shownPage(favourites).contains("蓝牙电子血压计"));

        favourites.findViewById(R.id.fav_right).performClick();
        waitUntil(() -> shownPage(favourites).contains("量血压的心得"));

        favourites.findViewById(R.id.fav_shangpin).performClick();
        waitUntil(() -> shownPage(favourites).contains("蓝牙电子血压计"));
    }
}
