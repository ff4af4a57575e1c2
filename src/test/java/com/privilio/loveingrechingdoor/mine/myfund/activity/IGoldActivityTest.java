package com.privilio.loveingrechingdoor.mine.myfund.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.JifenMingXiAc;
import com.privilio.loveingrechingdoor.base.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** 我的爱心币（积分）：兑换余额、彩钻翻番、积分明细（JifenMingXiAc） */
@RunWith(RobolectricTestRunner.class)
public class IGoldActivityTest extends JobTestSupport {

    /** 在最新的对话框里填 input（没有输入框时为 null）并点确定 */
    private static void confirm(String input) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (input != null) {
            ((EditText) shadowOf(dialog).getView()).setText(input);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button before the next dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void pointsAreExchangedForBalanceAndDiamondsAndListedInTheHistory() throws Exception {
        logIn("13800000006", "secret1");
        Backend.User me = backend.userByPhone("13800000006");
        // These 500 points are the oldest history entry, which is checked as item 2 at the end.
        backend.wallet.points(me, 500, "WiFi智能血压计签到");
        IndexActivity index = launcherTab(2); // 商城首页的积分按钮打开它，商城先弹出新人红包
        // The red packet pops up on its own. Waiting for it first keeps it from turning up later
        // and being picked as the latest dialog during the exchanges.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "红包".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        index.findViewById(R.id.ll_jifen).performClick();
        IGoldActivity gold = next(index, IGoldActivity.class);
        waitUntil(() -> "500".equals(text(gold.findViewById(R.id.tv_zuanshi))));
        assertEquals("0", text(gold.findViewById(R.id.tv_caizuan)));

        gold.findViewById(R.id.tv_with_drawals).performClick();
        confirm("200");
        confirm(null);
        waitUntil(() -> "300".equals(text(gold.findViewById(R.id.tv_zuanshi))));
        // 200 points become 2.00 yuan of balance, leaving 500 − 200 = 300 points.
        assertEquals(new BigDecimal("2.00"), me.balance);

        gold.findViewById(R.id.tv_with_drawals).performClick();
        // 1000 is more than the 300 left, so the exchange is refused and nothing is recorded.
        confirm("1000");
        confirm(null);
        waitUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));

        gold.findViewById(R.id.tv_jifenfanbei).performClick();
        confirm("100");
        confirm(null);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "兑换成功，获得100彩钻".equals(ShadowToast.getTextOfLatestToast()));
        // A third dialog follows the success toast and must be closed too.
        confirm(null);
        waitUntil(() -> "100".equals(text(gold.findViewById(R.id.tv_caizuan))));
        // 100 points become 100 diamonds, leaving 300 − 100 = 200.
        assertEquals("200", text(gold.findViewById(R.id.tv_zuanshi)));

        gold.findViewById(R.id.tv_zhangdan).performClick();
        JifenMingXiAc history = next(gold, JifenMingXiAc.class);
        ListView list = (ListView) history.findViewById(R.id.lv_content);
        // There are three entries, newest first: diamonds (−100), balance, then the seeded 500.
        // The refused exchange adds none.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("兑换彩钻", text(newest.findViewById(R.id.tv_title)));
        assertEquals("-100", text(newest.findViewById(R.id.tv_value)));
        assertEquals("WiFi智能血压计签到", text(list.getAdapter().getView(2, null, list).findViewById(R.id.tv_title)));
    }
}
