package com.privilio.loveingrechingdoor.mine.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.FreeCreateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BargainingInterfaceActivityTest extends JobTestSupport {

    @Test
    public void progressShowsTheFriendsCutsAndWhatIsLeftAndSharingReachesNoOne() throws Exception {
        logIn("13800000131", "abc123");
        FreeCreateBean bargain = post(R.string.cut, "FreeCreate", FreeCreateBean.class, "goods_id", "41",
                "recive_name", "张三", "recive_phone", "13800000131", "revice_address", "北京市朝阳区1号", "once_again", "0");
        logIn("13800000132", "abc123"); // a friend opens the shared link and cuts once
        post(R.string.cut, "helpcut", BaseParserBean.class, "id", bargain.getId());
        logIn("13800000131", "abc123");

        final BargainingInterfaceActivity activity = Robolectric.buildActivity(BargainingInterfaceActivity.class,
                new Intent().putExtra("cutdetail_id", bargain.getId()).putExtra("app_category", "c")).setup().get();
        final View root = activity.findViewById(android.R.id.content);
        waitUntil(() -> shown(root).contains("智能手环"));
        assertTrue(shown(root).toString(), shown(root).containsAll(Arrays.asList("用户0131", "￥149.00", "29.80", "119.20",
                "0.00", "用户0132", "砍掉29.80元", "蓝牙电子血压计")));

        activity.findViewById(R.id.iv_share).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享 失败"));

        View guess = (View) viewWithText(activity.findViewById(R.id.lv_guess_love), "蓝牙电子血压计").getParent();
        guess.findViewById(R.id.tv_now_buy).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("id"));
    }
}
