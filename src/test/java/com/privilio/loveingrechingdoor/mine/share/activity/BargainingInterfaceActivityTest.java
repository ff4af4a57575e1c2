package com.privilio.loveingrechingdoor.mine.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.activity.ProductAllTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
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
public class BargainingInterfaceActivityTest extends JobTestSupport {

    /** 商城的“砍价免费拿”里免费领智能手环，寄到张三的地址：砍价进度页；好友砍一刀后用户打开它 */
    @Test
    public void aBargainStartedInTheZoneShowsTheFriendsCutsAndWhatIsLeftAndSharingReachesNoOne() throws Exception {
        logIn("13800000131", "abc123");
        post(R.string.host_url, "AddServiceAddress", BaseParserBean.class, "name", "张三", "phone", "13800000131",
                "address", "北京市朝阳区", "house_number", "1号");
        IndexActivity index = launcherTab(2);
        final View mall = index.findViewById(R.id.index_tab2);
        waitUntil(() -> viewWithText(mall, "砍价免费\n拿") != null);
        ((View) viewWithText(mall, "砍价免费\n拿").getParent()).performClick(); // 分类格子
        final ProductAllTwoActivity zone = next(index, ProductAllTwoActivity.class);
        waitUntil(() -> viewWithText(zone.findViewById(R.id.lv_content), "免费领") != null);
        viewWithText(zone.findViewById(R.id.lv_content), "免费领").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddressDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_adress)).performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(zone).peekNextStartedActivity() != null);
        Intent progress = shadowOf(zone).getNextStartedActivity();

        logIn("13800000132", "abc123"); // 好友打开分享的链接砍了一刀
        post(R.string.cut, "helpcut", BaseParserBean.class, "id", progress.getStringExtra("cutdetail_id"));
        logIn("13800000131", "abc123");
        final BargainingInterfaceActivity activity = open(progress, BargainingInterfaceActivity.class);
        final View root = activity.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("智能手环"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("用户0131", "￥149.00", "29.80", "119.20",
                "0.00", "用户0132", "砍掉29.80元", "蓝牙电子血压计")));

        activity.findViewById(R.id.iv_share).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享 失败"));

        View guess = (View) viewWithText(activity.findViewById(R.id.lv_guess_love), "蓝牙电子血压计").getParent();
        guess.findViewById(R.id.tv_now_buy).performClick();
        assertEquals("2", next(activity, MyIntegralProductDetailActivity.class).getIntent().getStringExtra("id"));
    }
}
