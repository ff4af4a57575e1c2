package com.privilio.loveingrechingdoor.fragments;

import static com.privilio.loveingrechingdoor.ViewTexts.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.google.gson.JsonObject;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 首页的“认领”标签：认领客户，联系客服 */
@RunWith(RobolectricTestRunner.class)
public class RenLingFragmentTest extends JobTestSupport {

    private static IndexActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(IndexActivity.class, main).setup().get();
    }

    private static Button claimButton(ListView list, int position) {
        return (Button) item(list, position).findViewById(R.id.btn_renling);
    }

    @Test
    public void customersInNoTeamAreListedNewestFirstAndClaimedIntoMyTeam() throws Exception {
        // 0002 and 0003 log in first. The last login, 0001, is the account the screen runs as.
        LoginParserBean older = logIn("13800000002", "123456");
        LoginParserBean newer = logIn("13800000003", "123456");
        logIn("13800000001", "123456");
        IndexActivity activity = launch();
        final ListView list = (ListView) activity.findViewById(R.id.index_tab0).findViewById(R.id.lv_content);
        // Exactly the two customers in no team are listed, with 0003 above 0002.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(shown(item(list, 0)).containsAll(Arrays.asList("用户0003", "认领")));
        assertTrue(shown(item(list, 1)).contains("用户0002"));

        claimButton(list, 1).performClick();
        waitUntil(() -> "已认领".contentEquals(claimButton(list, 1).getText()));
        assertTrue(ShadowToast.showedToast("认领成功"));
        // Team type 0, page 0: the first row must be 0002, the customer just claimed.
        JsonObject team = post(R.string.share, "myteam", JsonObject.class, "type", "0", "pageNum", "0");
        assertEquals(older.getUser().getAccountid(),
                team.getAsJsonArray("list").get(0).getAsJsonObject().get("register_accountid").getAsString());

        logIn("13800000002", "123456"); // 在此期间 0002 认领了 0003
        // 0003 is claimed through the server directly, so the list on screen is not refreshed.
        post(R.string.host_url, "claimclick", JsonObject.class, "claim_accountid", newer.getUser().getAccountid());
        logIn("13800000001", "123456");
        // Row 0 still shows 0003. The server refuses the claim and the button stays 认领.
        claimButton(list, 0).performClick();
        waitUntil(() -> ShadowToast.showedToast("该用户已被认领"));
        assertEquals("认领", claimButton(list, 0).getText().toString());
    }
}
