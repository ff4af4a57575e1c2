package com.privilio.loveingrechingdoor.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.item;
import static com.privilio.loveingrechingdoor.ViewTexts.items;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.pelsanor.asm.R;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.GoodsCollectionBean;
import com.privilio.loveingrechingdoor.fragments.ShangPinFragment;
import com.privilio.loveingrechingdoor.fragments.ShangpinFavFrament;
import com.privilio.loveingrechingdoor.fragments.TieziFragment;
import com.privilio.loveingrechingdoor.postcircle.activity.TieziDetailAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** 我的收藏（CommonActivity KEY_FROM 19，首页“我的”里打开）：商城、帖子、商品三个标签页 */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityFavouritesTest extends JobTestSupport {

    /** 首页“我的” → 我的收藏，点标签 tab，返回它显示的那一页 */
    private <T extends Fragment> T openTab(int tab, Class<T> page) {
        CommonActivity favourites = Robolectric.buildActivity(CommonActivity.class, mineEntry(15)).setup().get();
        return tab(favourites, tab, page);
    }

    private static <T extends Fragment> T tab(CommonActivity favourites, int tab, Class<T> page) {
        favourites.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : favourites.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(shown) && shown.getUserVisibleHint()) {
                return page.cast(shown);
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /** 页面打开的下一个页面 */
    private static Intent opened(Fragment page) {
        return shadowOf(page.getActivity()).getNextStartedActivity();
    }

    /** 在商城的商品详情里收藏：商城、商品两页都列出它并打开它的详情，在商品页取消后它不在了 */
    @Test
    public void goodsCollectedInTheMallAreListedOpenTheirDetailAndACancelledOneLeaves() throws Exception {
        logIn("13800000002", "secret1");
        ShangPinFragment empty = openTab(R.id.fav_left, ShangPinFragment.class);
        waitUntil(() -> shows(empty.getView(), "暂无数据"));

        IndexActivity launcher = backToLauncher();
        ((RadioGroup) launcher.findViewById(R.id.index_tabs)).getChildAt(2).performClick();
        View mall = launcher.findViewById(R.id.index_tab2);
        waitUntil(() -> shown(mall).contains("智能空气盒子"));
        ((View) viewWithText(mall, "智能空气盒子").getParent()).findViewById(R.id.ll_top).performClick();
        MyIntegralProductDetailActivity detail = Robolectric.buildActivity(MyIntegralProductDetailActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        waitUntil(() -> detail.findViewById(R.id.ll_bottom).isShown());
        detail.findViewById(R.id.ll_shouchang).performClick();
        waitUntil(() -> "取消收藏".equals(text(detail, R.id.tv_shouchang)));

        ShangPinFragment collected = openTab(R.id.fav_left, ShangPinFragment.class);
        ListView list = (ListView) collected.getView().findViewById(R.id.lv_content);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(item(list, 0), 0, 0);
        Intent fromList = opened(collected);
        assertEquals("1", fromList.getStringExtra("id"));
        assertEquals("a", fromList.getStringExtra("app_category_value"));

        ShangpinFavFrament goods = tab((CommonActivity) collected.getActivity(), R.id.fav_shangpin, ShangpinFavFrament.class);
        GridView grid = ((PullToRefreshGridView) goods.getView().findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        ListAdapter rows = grid.getAdapter();
        waitUntil(() -> rows.getCount() == 1);
        View first = rows.getView(0, null, grid);
        assertEquals("智能空气盒子", text(first, R.id.special_tv));
        assertEquals("￥199.00", text(first, R.id.price_tv));
        first.findViewById(R.id.conversatinListview_front).performClick();
        Intent fromGrid = opened(goods);
        assertEquals(MyIntegralProductDetailActivity.class.getName(), fromGrid.getComponent().getClassName());
        assertEquals("1", fromGrid.getStringExtra("id"));

        first.findViewById(R.id.conversationlist_canel).performClick();
        waitUntil(() -> rows.getCount() == 0);
        assertEquals(0, post(R.string.host_url, "MyAsmGoodsCollection", GoodsCollectionBean.class).getList().size());
    }

    private static String publish(String title) {
        return post(R.string.host_url, "uploadpost", JsonObject.class, "category_id", "1", "title", title,
                "content", title).get("id").getAsString();
    }

    /** 帖子页的列表 */
    private static ViewGroup rows(TieziFragment posts) {
        return items((RecyclerView) posts.getView().findViewById(R.id.lv_content));
    }

    private static String title(ViewGroup rows, int position) {
        return text(rows.getChildAt(position), R.id.tv_title);
    }

    /** 帖子页：我发布的（可删除）、我收藏的（打开详情） */
    @Test
    public void myPostsAreListedAndDeletedAndTheCollectedOnesOpened() throws Exception {
        logIn("13800000002", "123456");
        String others = publish("别人的帖子");
        logIn("13800000001", "123456");
        publish("我的第一帖");
        publish("我的第二帖");
        post(R.string.host_url, "Collect", JsonObject.class, "p_id", others);

        TieziFragment posts = openTab(R.id.fav_right, TieziFragment.class);
        final ViewGroup rows = rows(posts);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("我的第二帖", title(rows, 0));

        rows.getChildAt(0).findViewById(R.id.tv_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals("我的第一帖", title(rows, 0));
        assertEquals(1, post(R.string.host_url, "MyPostings", JsonObject.class, "post_type", "mine")
                .getAsJsonArray("list").size());

        ((ViewGroup) posts.getView().findViewById(R.id.tl_6)).getChildAt(1).performClick(); // 我收藏的
        waitUntil(() -> rows.getChildCount() == 1 && "别人的帖子".equals(title(rows, 0)));
        rows.getChildAt(0).performClick();
        Intent detail = opened(posts);
        assertEquals(TieziDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals(others, detail.getStringExtra("id"));
        assertEquals("collect", detail.getStringExtra("selectType"));
        assertEquals("tieziFrag", detail.getStringExtra("flagtwo"));

        posts.getActivity().finish(); // 再次打开：只有留下的那一帖
        final ViewGroup again = rows(openTab(R.id.fav_right, TieziFragment.class));
        waitUntil(() -> again.getChildCount() > 0);
        assertEquals(1, again.getChildCount());
        assertEquals("我的第一帖", title(again, 0));
    }

    /** 我发布的帖子多于一页：翻到底再上拉，接上第二页，每帖只列一次 */
    @Test
    public void loadingMoreOfMyPostsAppendsTheNextPageOnce() throws Exception {
        logIn("13800000001", "123456");
        for (int i = 1; i <= 11; i++) {
            publish("我的帖子" + i);
        }

        TieziFragment posts = openTab(R.id.fav_right, TieziFragment.class);
        final ViewGroup rows = rows(posts);
        waitUntil(() -> rows.getChildCount() == 10);
        View refresh = posts.getView().findViewById(R.id.rl_recyclerview_refresh);
        // 一直往上划：翻到底后再上拉，底部出现“加载中...”
        for (int i = 0; i < 10 && !shows(refresh, "加载中..."); i++) {
            dragUp(refresh);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // 页面一秒后才去取下一页
        waitUntil(() -> rows.getChildCount() > 10);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(title(rows, i));
        }
        assertEquals(11, rows.getChildCount());
        assertEquals(11, titles.size());
        assertEquals("我的帖子1", title(rows, 10));
    }
}
