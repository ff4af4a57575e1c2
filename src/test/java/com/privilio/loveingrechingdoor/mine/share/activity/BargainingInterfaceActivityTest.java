package com.privilio.loveingrechingdoor.mine.share.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static com.privilio.loveingrechingdoor.activity.ProductAllTwoActivityTest.openCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.MallTestSupport;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.activity.ProductAllTwoActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.view.AddressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BargainingInterfaceActivityTest extends MallTestSupport {

    /** 商城的“砍价免费拿”里免费领智能手环，寄到张三的地址：列在“我的砍价”里；好友砍一刀后用户打开砍价进度页 */
    @Test
    public void aBargainStartedInTheZoneIsListedAndShowsTheFriendsCutsAndWhatIsLeft() throws Exception {
        final ProductAllTwoActivity zone = openCategory(buyer("13800000131"), "砍价免费拿");
        final View zoneRoot = zone.findViewById(android.R.id.content);
        waitUntil(() -> shown(zoneRoot).contains("智能手环"));
        click(zoneRoot, "免费领");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddressDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_adress)).performItemClick(null, 0, 0);
        // The first address is picked. The confirmation reads name, phone and address, joined by
        // commas.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("张三,13800000131,北京市朝阳区1号", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(zone).peekNextStartedActivity() != null);
        Intent progress = shadowOf(zone).getNextStartedActivity();
        assertEquals("c", progress.getStringExtra("app_category"));
        // The zone list marks the goods as in progress right away.
        assertTrue(shown(zoneRoot).contains("进行中"));
        click(zoneRoot, "我的砍价");
        waitUntil(() -> shown(zoneRoot).contains("继续砍价"));
        assertTrue(shown(zoneRoot).toString(), shown(zoneRoot).containsAll(Arrays.asList("智能手环", "0.00", "149.00")));

        logIn("13800000132", "abc123"); // 好友打开分享的链接砍了一刀
        // The friend cuts using the cutdetail_id taken from the progress intent.
        post(R.string.cut, "helpcut", BaseParserBean.class, "id", progress.getStringExtra("cutdetail_id"));
        // Logs back in as the owner, so the progress page shows the owner's bargain.
        logIn("13800000131", "abc123");
        final BargainingInterfaceActivity activity = open(progress, BargainingInterfaceActivity.class);
        final View root = activity.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("智能手环"));
        // 149.00 − 29.80 = 119.20 is left after the friend's one cut.
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("用户0131", "￥149.00", "29.80", "119.20",
                "0.00", "用户0132", "砍掉29.80元", "蓝牙电子血压计")));

        activity.findViewById(R.id.iv_share).performClick();
        // Sharing always fails here. Only the toast prefix is matched.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享 失败"));

        // The text view's parent row holds this goods' buy button.
        View guess = (View) viewWithText(activity.findViewById(R.id.lv_guess_love), "蓝牙电子血压计").getParent();
        guess.findViewById(R.id.tv_now_buy).performClick();
        assertEquals("2", next(activity, MyIntegralProductDetailActivity.class).getIntent().getStringExtra("id"));
    }
}
