package com.privilio.loveingrechingdoor.fragments;

import static com.privilio.loveingrechingdoor.ViewTexts.items;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.pelsanor.asm.R;

import com.google.gson.JsonObject;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.postcircle.activity.TieziDetailAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的帖子：我发布的（可删除）、我收藏的。还没有页面承载这个页签，测试把它放在一个空的页面里 */
@RunWith(RobolectricTestRunner.class)
public class TieziFragmentTest extends JobTestSupport {

    private static String publish(String title) {
        return post(R.string.host_url, "uploadpost", JsonObject.class, "category_id", "1", "title", title,
                "content", title).get("id").getAsString();
    }

    /** 在一个页面里显示“我的帖子”，返回它的列表 */
    private static ViewGroup show(FragmentActivity host) {
        TieziFragment fragment = new TieziFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNowAllowingStateLoss();
        return items((RecyclerView) fragment.getView().findViewById(R.id.lv_content));
    }

    private static String title(ViewGroup rows, int position) {
        return text(rows.getChildAt(position), R.id.tv_title);
    }

    @Test
    public void myPostsAreListedAndDeletedAndTheCollectedOnesOpened() throws Exception {
        logIn("13800000002", "123456");
        String others = publish("别人的帖子");
        logIn("13800000001", "123456");
        publish("我的第一帖");
        publish("我的第二帖");
        post(R.string.host_url, "Collect", JsonObject.class, "p_id", others);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ViewGroup rows = show(host);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("我的第二帖", title(rows, 0));

        rows.getChildAt(0).findViewById(R.id.tv_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals("我的第一帖", title(rows, 0));
        assertEquals(1, post(R.string.host_url, "MyPostings", JsonObject.class, "post_type", "mine")
                .getAsJsonArray("list").size());

        ((ViewGroup) host.findViewById(R.id.tl_6)).getChildAt(1).performClick(); // 我收藏的
        waitUntil(() -> rows.getChildCount() == 1 && "别人的帖子".equals(title(rows, 0)));
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(TieziDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals(others, detail.getStringExtra("id"));
        assertEquals("collect", detail.getStringExtra("selectType"));
        assertEquals("tieziFrag", detail.getStringExtra("flagtwo"));

        host.finish();
        final ViewGroup again = show(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        waitUntil(() -> again.getChildCount() > 0);
        assertEquals(1, again.getChildCount());
        assertEquals("我的第一帖", title(again, 0));
    }
}
