package com.privilio.loveingrechingdoor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.CommonActivity;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GoodsCollectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的收藏（CommonActivity KEY_FROM 19）：它的 cmPager 没有建起来（由 join 分支接上），
 * 这里把收藏页的 Fragment 直接放进这个页面
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends JobTestSupport {

    private static CommonActivity host(Fragment page) {
        CommonActivity favourites = Robolectric.buildActivity(CommonActivity.class, new Intent().putExtra("KEY_FROM", 19))
                .setup().get();
        favourites.getSupportFragmentManager().beginTransaction().add(R.id.base_content, page).commitNowAllowingStateLoss();
        return favourites;
    }

    private static void collect(String goodsid) {
        assertEquals("0", post(R.string.defaults, "CollectAsmGoods", BaseParserBean.class, "goodsid", goodsid).getCode());
    }

    @Test
    public void favouriteGoodsOpenTheirDetailAndACancelledOneLeavesTheGrid() throws Exception {
        logIn("13800000002", "secret1");
        collect("1");
        collect("2");
        ShangpinFavFrament page = new ShangpinFavFrament();
        CommonActivity favourites = host(page);
        GridView grid = ((PullToRefreshGridView) page.getView().findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        ListAdapter goods = grid.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter() : grid.getAdapter();
        waitUntil(() -> goods.getCount() == 2);
        View first = goods.getView(0, null, grid);
        assertEquals("智能空气盒子", text(first, R.id.special_tv));
        assertEquals("￥199.00", text(first, R.id.price_tv));

        first.findViewById(R.id.conversatinListview_front).performClick();
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));

        first.findViewById(R.id.conversationlist_canel).performClick();
        waitUntil(() -> goods.getCount() == 1);
        GoodsCollectionBean left = post(R.string.host_url, "MyAsmGoodsCollection", GoodsCollectionBean.class);
        assertEquals(1, left.getList().size());
        assertEquals("2", left.getList().get(0).getGoodsid());
    }

    @Test
    public void favouritesListOpensTheDetailWithItsCategoryAndAnEmptyOneSaysSo() throws Exception {
        logIn("13800000002", "secret1");
        ShangPinFragment empty = new ShangPinFragment();
        host(empty);
        waitUntil(() -> shows(empty.getView(), "暂无数据"));

        collect("2");
        ShangPinFragment page = new ShangPinFragment();
        CommonActivity favourites = host(page);
        ListView list = (ListView) page.getView().findViewById(R.id.lv_content);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("a", detail.getStringExtra("app_category_value"));
        assertFalse(shows(page.getView(), "暂无数据"));
    }
}
