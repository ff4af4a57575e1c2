package com.privilio.loveingrechingdoor.postcircle.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static com.privilio.loveingrechingdoor.ViewTexts.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import cn.pelsanor.asm.R;

import com.google.gson.JsonObject;
import com.privilio.loveingrechingdoor.Album;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;
import com.privilio.loveingrechingdoor.mine.weiquan.activity.PostAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** 帖子圈：发帖、搜索、帖子详情（点赞、收藏、评论、关注） */
@RunWith(RobolectricTestRunner.class)
public class PostCircleTest extends JobTestSupport {

    /** 再等一会儿，让还在路上的回答也到达 */
    private static void settle() throws InterruptedException {
        // About 300 ms in total, idling the main looper each time so late replies get delivered
        // before asserting.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** 离上次点击已过了防连点的间隔 */
    private static void later() {
        // BaseActivity and SearchTieAc each keep their own static click time, so both are reset.
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(SearchTieAc.class, "lastClickTime", 0L);
    }

    private static String publish(String category, String title) {
        // The server's reply carries the new post's id.
        return post(R.string.host_url, "uploadpost", JsonObject.class, "category_id", category, "title", title,
                "content", title + "的内容").get("id").getAsString();
    }

    /** 我的 → 帖子 */
    private PostAc openPosts() {
        return open(mineEntry(8), PostAc.class);
    }

    /** 从帖子列表点第 position 帖打开详情 */
    private TieziDetailAc openFromList(int position) throws Exception {
        PostAc list = openPosts();
        final ViewGroup rows = items((RecyclerView) list.findViewById(R.id.lv_content));
        // Wait until the row at position exists.
        waitUntil(() -> rows.getChildCount() > position);
        rows.getChildAt(position).performClick();
        TieziDetailAc detail = next(list, TieziDetailAc.class);
        // The title is filled only when the post detail has loaded.
        waitUntil(() -> text(detail, R.id.tv_title).length() > 0);
        return detail;
    }

    @Test
    public void aPostWithAPictureIsPublishedFromTheCircleAndListedThere() throws Exception {
        logIn("13800000001", "123456");
        CommonNetUtil.delUploadImage();
        PostAc posts = openPosts();
        // Start from an empty circle so the published post is the only row.
        waitUntil(() -> shown(posts.findViewById(R.id.progress)).contains("暂无数据"));
        posts.findViewById(R.id.tv_right).performClick();
        ShadowActivity.IntentForResult write = shadowOf(posts).getNextStartedActivityForResult();
        assertEquals("0", write.intent.getStringExtra("catory_id"));

        final SendTieAc send = open(write.intent, SendTieAc.class);
        final Spinner categories = (Spinner) send.findViewById(R.id.nice_spinner);
        waitUntil(() -> categories.getAdapter() != null);
        categories.setSelection(1); // 智能生活
        // Run the main looper so the spinner's selection is handled before posting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(send, R.id.et_content, "连上WiFi就能看数据");
        send.findViewById(R.id.Right_tv2).performClick();
        // The content is already typed, so the only thing missing is the title.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(send, R.id.et_title, "新买的体脂秤");
        // The counter shows remaining characters. A 6-character title leaves 24, so the limit is
        // 30.
        assertEquals("24", text(send, R.id.tv_title_sheng));
        send.findViewById(R.id.lay1).performClick();
        Album.choose(send);
        assertEquals(View.VISIBLE, send.findViewById(R.id.delimg1).getVisibility());
        send.findViewById(R.id.Right_tv2).performClick();
        waitUntil(send::isFinishing);
        assertEquals("已发布", ShadowToast.getTextOfLatestToast());

        // The result is handed back by hand so the list screen reloads with the new post.
        shadowOf(posts).receiveResult(write.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        final ViewGroup rows = items((RecyclerView) posts.findViewById(R.id.lv_content));
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("新买的体脂秤", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("智能生活", text(rows.getChildAt(0), R.id.tv_type));
        assertEquals(1, PostAc.mList.get(0).getPictures().size());
    }

    @Test
    public void searchOffersRecentAndPopularWordsAndListsWhatMatches() throws Exception {
        logIn("13800000002", "123456");
        publish("1", "每天多喝水有益健康");
        publish("2", "智能音箱好用吗");
        logIn("13800000001", "123456");
        PostAc posts = openPosts();
        posts.findViewById(R.id.tv_search).performClick();
        final SearchTieAc search = next(posts, SearchTieAc.class);
        // The two posted titles appear as popular tags. There is no recent search yet.
        waitUntil(() -> ((ViewGroup) search.findViewById(R.id.tagcontainerLayout2)).getChildCount() == 2); // 最热的标题
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.tagcontainerLayout1)).getChildCount());

        final ViewGroup rows = items((RecyclerView) search.findViewById(R.id.lv_content));
        type(search, R.id.et_search, "健康");
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("每天多喝水有益健康", text(rows.getChildAt(0), R.id.tv_title));
        // The tags are hidden while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.ll_tag).getVisibility());

        type(search, R.id.et_search, "跑步");
        waitUntil(() -> shown(search.findViewById(R.id.progress)).contains("暂无数据"));

        search.findViewById(R.id.iv_del).performClick(); // 清空：回到搜索词，最近搜过的在前
        waitUntil(() -> search.findViewById(R.id.ll_tag).getVisibility() == View.VISIBLE);
        // The most recent search comes first: "跑步" was typed after "健康".
        waitUntil(() -> shown(search.findViewById(R.id.tagcontainerLayout1)).equals(Arrays.asList("跑步", "健康")));
        click(search.findViewById(R.id.tagcontainerLayout1), "健康");
        waitUntil(() -> rows.getChildCount() == 1 && "每天多喝水有益健康".equals(text(rows.getChildAt(0), R.id.tv_title)));
        settle();
        // A tap that searched twice would leave two rows once late replies arrive.
        assertEquals(1, rows.getChildCount()); // 点标签只搜一次
        rows.getChildAt(0).performClick();
        assertEquals("search", next(search, TieziDetailAc.class).getIntent().getStringExtra("flagthree"));

        // The new search screen must not keep the rows from this one.
        search.finish(); // 再次打开搜索：只列出这次搜到的
        posts.findViewById(R.id.tv_search).performClick();
        final SearchTieAc again = next(posts, SearchTieAc.class);
        final ViewGroup againRows = items((RecyclerView) again.findViewById(R.id.lv_content));
        type(again, R.id.et_search, "健康");
        waitUntil(() -> againRows.getChildCount() > 0);
        assertEquals(1, againRows.getChildCount());
    }

    @Test
    public void aReaderLikesCollectsCommentsAndFollowsAndTheListShowsIt() throws Exception {
        logIn("13800000002", "123456");
        String id = publish("1", "每天多喝水");
        logIn("13800000001", "123456");
        final TieziDetailAc detail = openFromList(0);
        assertEquals("用户0002", text(detail, R.id.tv_name));
        // Opening the post counts as one view.
        assertEquals("1", text(detail, R.id.tv_liulan));
        assertEquals("关注", text(detail, R.id.btn_guanzhu));

        // The taps come in quick succession, so the guard is reset before each one.
        later();
        detail.findViewById(R.id.ll_dianzan).performClick();
        waitUntil(() -> "取消点赞".equals(text(detail, R.id.tv_dianzan)));
        later();
        detail.findViewById(R.id.ll_collect).performClick();
        waitUntil(() -> "取消收藏".equals(text(detail, R.id.tv_collect)));
        later();
        type(detail, R.id.comment_et, "学到了");
        detail.findViewById(R.id.comment_send).performClick();
        final ViewGroup rows = items((RecyclerView) detail.findViewById(R.id.lv_content));
        // Row 0 is the post header. Comments start at row 1.
        waitUntil(() -> rows.getChildCount() == 2); // 头部和一条评论
        assertEquals("学到了", text(rows.getChildAt(1), R.id.tv_value_content));
        // The input is cleared after a comment is sent.
        assertEquals("", text(detail, R.id.comment_et));
        later();
        detail.findViewById(R.id.btn_guanzhu).performClick();
        waitUntil(() -> "取消关注".equals(text(detail, R.id.btn_guanzhu)));

        // The server's own counts, returned as strings.
        JsonObject stored = post(R.string.host_url, "GetPostingsById", JsonObject.class, "p_id", id, "pageNum", "0")
                .getAsJsonObject("result");
        assertEquals("1", stored.get("likes").getAsString());
        assertEquals("1", stored.get("is_collect").getAsString());
        assertEquals("1", stored.get("comments").getAsString());
        assertEquals("1", stored.get("is_follow").getAsString());

        // Going back updates the static list in place, with no reload.
        detail.findViewById(R.id.iv_left).performClick(); // 回到列表：浏览、评论、关注都已更新
        assertTrue(detail.isFinishing());
        assertEquals("1", PostAc.mList.get(0).getHits());
        assertEquals("1", PostAc.mList.get(0).getComments());
        assertEquals("1", PostAc.mList.get(0).getIs_follow());
    }

    @Test
    public void anEmptyCommentIsNotSentAndFollowingYourselfIsRefused() throws Exception {
        logIn("13800000001", "123456");
        publish("1", "我的帖子");
        final TieziDetailAc detail = openFromList(0);
        later();
        // An empty comment is refused on the screen, with no request sent.
        detail.findViewById(R.id.comment_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        later();
        detail.findViewById(R.id.btn_guanzhu).performClick();
        // Following yourself is refused by the server, so the toast arrives asynchronously.
        waitUntil(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(detail, R.id.btn_guanzhu));
    }
}
