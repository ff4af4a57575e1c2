package com.privilio.loveingrechingdoor.mine.weiquan.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static com.privilio.loveingrechingdoor.ViewTexts.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.pelsanor.asm.R;

import com.google.gson.JsonObject;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.postcircle.activity.TieziDetailAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** 帖子圈：按版块看帖、关注作者、打开帖子 */
@RunWith(RobolectricTestRunner.class)
public class PostAcTest extends JobTestSupport {

    /** 0002 在“健康养生”和“智能生活”各发一帖，之后登录的是 0001 */
    private void twoPostsByAnother() {
        // Posting while logged in as 0002 makes 用户0002 the author of both posts.
        logIn("13800000002", "123456");
        post(R.string.host_url, "uploadpost", JsonObject.class, "category_id", "1", "title", "每天多喝水", "content", "八杯水");
        post(R.string.host_url, "uploadpost", JsonObject.class, "category_id", "2", "title", "智能音箱好用吗", "content", "求推荐");
        logIn("13800000001", "123456");
    }

    @Test
    public void postsAreBrowsedByCategoryTheAuthorFollowedAndAPostOpened() throws Exception {
        twoPostsByAnother();
        PostAc activity = open(mineEntry(8), PostAc.class);
        final ViewGroup rows = items((RecyclerView) activity.findViewById(R.id.lv_content));
        // The 全部 tab lists posts from every category.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("全部", "健康养生", "智能生活", "晒单分享"), shown(activity.findViewById(R.id.horizontal_navigation)));
        // The newest post is listed first, so the second post published sits in row 0.
        ViewGroup newest = (ViewGroup) rows.getChildAt(0);
        assertEquals("智能音箱好用吗", text(newest, R.id.tv_title));
        assertEquals("智能生活", text(newest, R.id.tv_type));
        assertEquals("用户0002", text(newest, R.id.tv_name));

        // Resetting the static click time lets this tap through the repeat-click guard.
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L); // 离上次点击已久
        newest.findViewById(R.id.btn_guanzhu).performClick();
        // Row 0 is read again because the list is redrawn after the follow.
        waitUntil(() -> "取消关注".equals(text((ViewGroup) rows.getChildAt(0), R.id.btn_guanzhu)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.horizontal_navigation), "健康养生");
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("每天多喝水", text((ViewGroup) rows.getChildAt(0), R.id.tv_title));
        // Follow state belongs to the author, and both posts are by 0002.
        assertEquals("取消关注", text((ViewGroup) rows.getChildAt(0), R.id.btn_guanzhu)); // 同一作者

        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TieziDetailAc.class.getName(), detail.getComponent().getClassName());
        // The position counts within the filtered list. The list extra carries only that
        // category's single post.
        assertEquals(0, detail.getIntExtra("position", -1));
        assertEquals("postFrag", detail.getStringExtra("flagone"));
        assertEquals(1, ((java.util.List<?>) detail.getSerializableExtra("list")).size());

        click(activity.findViewById(R.id.horizontal_navigation), "晒单分享");
        // An empty category shows "暂无数据" and removes every row.
        waitUntil(() -> shown(activity.findViewById(R.id.progress)).contains("暂无数据"));
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void openingTheCircleAgainListsEachPostOnce() throws Exception {
        twoPostsByAnother();
        PostAc first = open(mineEntry(8), PostAc.class);
        final ViewGroup firstRows = items((RecyclerView) first.findViewById(R.id.lv_content));
        waitUntil(() -> firstRows.getChildCount() == 2);
        // PostAc.mList is static and outlives this screen.
        first.finish();

        PostAc again = open(mineEntry(8), PostAc.class);
        final ViewGroup rows = items((RecyclerView) again.findViewById(R.id.lv_content));
        waitUntil(() -> rows.getChildCount() > 0);
        // The count is checked after the first rows appear, so posts appended to the old list
        // would show as 4.
        assertEquals(2, rows.getChildCount());
    }
}
