package com.privilio.loveingrechingdoor.mine.share.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static com.privilio.loveingrechingdoor.mine.myfund.activity.MyMoneyAcTest.alipayForm;
import static com.privilio.loveingrechingdoor.mine.myfund.activity.MyMoneyAcTest.refused;
import static com.privilio.loveingrechingdoor.ViewTexts.item;
import static com.privilio.loveingrechingdoor.ViewTexts.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.MyShareActivity;
import com.privilio.loveingrechingdoor.activity.ProductAllActivity;
import com.privilio.loveingrechingdoor.mine.myfund.activity.BindShenFenZhengAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** 分享区：佣金明细、奖励金明细、提现、提现记录、排行榜、我的团队、分享商品 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest extends ShareTestSupport {

    @Test
    public void commissionDetailShowsTotalsAndTheRecordsOfEachTab() throws Exception {
        teamWithEarnedCommission();
        buy(SECOND, "37", false); // 准一级成员付了款、还没收货：待领取 4.95
        logIn(LEADER, PWD);
        final YongjinMingxiGaiAc activity = open(mineEntry(4), YongjinMingxiGaiAc.class); // 我的 → 佣金明细
        final ListView list = (ListView) activity.findViewById(R.id.lv_content);
        // The records load asynchronously. Wait for the single record before reading the totals,
        // which arrive with it.
        waitUntil(() -> list.getAdapter().getCount() == 1);

        assertEquals("用户0001", text(activity, R.id.tv_nickname));
        assertEquals("19.90", text(activity, R.id.tv_yihuodeyongjin));
        assertEquals("19.90", text(activity, R.id.tv_yijiyongjin));
        assertEquals("0.00", text(activity, R.id.tv_erjiyongjin));
        assertEquals("4.95", text(activity, R.id.tv_dailingqu));
        // The 19.90 above is 10% of the 199.00 order.
        assertEquals("订单金额的10%", text(activity, R.id.tv_yi_baifenbi_yj));
        List<String> record = shown(item(list, 0));
        assertTrue(record.toString(), record.containsAll(Arrays.asList("用户0002", "智能空气盒子", "￥199.00", "￥19.90")));

        // Switching tabs reloads the list, so lv_content is looked up again rather than reusing
        // list.
        click(activity.findViewById(R.id.tl_1), "待领取佣金");
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() == 1);
        // The pending tab hides the level totals.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_yiji).getVisibility());
        assertTrue(shown(item((ListView) activity.findViewById(R.id.lv_content), 0)).contains("4.95"));
    }

    @Test
    public void rewardDetailListsTheFirstOrderRewardOfEachMember() throws Exception {
        teamWithEarnedCommission();
        MyShareActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.ll_jianglijin_mingxi).performClick();
        final JiangLiJinMingxiAc activity = next(dashboard, JiangLiJinMingxiAc.class);
        final ViewGroup rows = items((RecyclerView) activity.findViewById(R.id.lv_content));
        // Row 0 is a header carrying the leader's total reward. Row 1 is the member's first-order
        // reward.
        waitUntil(() -> rows.getChildCount() == 2);

        assertEquals("5.00", text(rows.getChildAt(0), R.id.tv_jianglijin));
        assertEquals("用户0001", text(rows.getChildAt(0), R.id.tv_nickname));
        assertTrue(shown(rows.getChildAt(1)).containsAll(Arrays.asList("好友用户0002首单奖励", "￥5.00")));
    }

    /** 分享管理 → 申请提现，填金额和支付宝账号；提现之后在提现记录里，剩下的可提现佣金也在那里 */
    @Test
    public void commissionIsWithdrawnToAlipayAndShowsInTheRecords() throws Exception {
        teamWithEarnedCommission();
        buyAndReceive(LEADER, "21"); // 自己买过商品才能提现
        MyShareActivity dashboard = openDashboard();
        final ShareWithDrawalsAc withdraw = withdrawal(dashboard);
        // The 5.00 minimum is the same threshold the server enforces in the next test.
        assertEquals("佣金满5.00元可提现", text(withdraw, R.id.tv_share_title));
        // The amount shows as "￥19.9", with no trailing zero, unlike the "19.90" on other screens.
        assertEquals("￥19.9", text(withdraw, R.id.tv_can_money));

        final BindShenFenZhengAc form = alipayForm(withdraw, "10");
        // A commission withdrawal opens the form with type "1".
        assertEquals("1", form.getIntent().getStringExtra("type"));
        type(form, R.id.et_zhifubao, "zhangsan@example.com");
        type(form, R.id.et_name, "张三");
        form.findViewById(R.id.tv_withdrawals).performClick();
        // The success screen is started only after the server answers, so the withdrawal is
        // recorded by then.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        // An entry of "10" is stored as "10.00". The kind "share" marks a commission withdrawal.
        assertEquals("10.00", backend.sharing.withdrawals.get(0).get("money"));
        assertEquals("share", backend.sharing.withdrawals.get(0).get("kind"));

        ShareWithDrawalsSuccessAc done = next(form, ShareWithDrawalsSuccessAc.class);
        assertEquals("10.00元", text(done, R.id.tv_money));
        assertEquals("zhangsan@example.com", text(done, R.id.tv_zhifubao));
        done.findViewById(R.id.tv_finish).performClick();
        // Finishing closes the whole chain of success screen, form and withdrawal page, leaving
        // the dashboard on top.
        assertTrue(done.isFinishing() && form.isFinishing() && withdraw.isFinishing());

        dashboard.findViewById(R.id.ll_tixian_record).performClick();
        final WithDrawaRecordAc records = next(dashboard, WithDrawaRecordAc.class);
        final ViewGroup rows = items((RecyclerView) records.findViewById(R.id.lv_content));
        // Row 0 is a header with the commission still available: 19.90 − 10.00 = 9.90. Row 1 is
        // the new record.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("9.90", text(rows.getChildAt(0), R.id.tv_yongjin));
        assertTrue(shown(rows.getChildAt(1)).containsAll(Arrays.asList("zhangsan@example.com", "10.00", "审核中")));
    }

    /** 超过可提现的不进表单；表单显示服务端的拒绝；奖励金页提现奖励金，没买过商品的被引去买商品 */
    @Test
    public void withdrawalFormShowsTheServersRefusalAndSendsNonBuyersToTheGoods() throws Exception {
        teamWithEarnedCommission();
        final ShareWithDrawalsAc withdraw = withdrawal(openDashboard());
        // 20 is above the 19.90 available. It is refused on the page itself and no form is
        // started.
        type(withdraw, R.id.tv_withdrawals_money, "20");
        withdraw.findViewById(R.id.tv_next).performClick();
        assertEquals("提现金额超限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        // 3 passes the local check but is below the 5.00 minimum, so the refusal comes from the
        // server.
        refused(alipayForm(withdraw, "3"), "满5.00元方可提现");

        click(withdraw.findViewById(R.id.tl_1), "奖励金");
        waitUntil(() -> text(withdraw, R.id.tv_share_title).startsWith("奖励金"));
        assertEquals("可提现奖励金:", text(withdraw, R.id.tv_tixian_type));
        // The reward balance here is the 5.00 first-order reward, shown as "￥5.0".
        assertEquals("￥5.0", text(withdraw, R.id.tv_can_money));
        final BindShenFenZhengAc reward = alipayForm(withdraw, "5");
        reward.findViewById(R.id.tv_withdrawals).performClick(); // 表单记得上次的支付宝账号和姓名
        // LEADER bought nothing in this test, so the reward withdrawal is refused and nothing is
        // recorded.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "成为商家后才能提现，请先前往购买"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(backend.sharing.withdrawals.isEmpty());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Run the main looper so the dialog button's handler starts the goods screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent goods = shadowOf(reward).getNextStartedActivity();
        assertEquals(ProductAllActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("l", goods.getStringExtra("captery"));
    }

    /** 分享管理的申请提现，等佣金页的提示到了 */
    private static ShareWithDrawalsAc withdrawal(MyShareActivity dashboard) throws Exception {
        dashboard.findViewById(R.id.ll_apply_tixian).performClick();
        final ShareWithDrawalsAc withdraw = next(dashboard, ShareWithDrawalsAc.class);
        // The commission title is set only when its data arrives. Callers read tv_can_money right
        // after this returns.
        waitUntil(() -> text(withdraw, R.id.tv_share_title).startsWith("佣金"));
        return withdraw;
    }

    @Test
    public void rankingShowsTheTopThreeApartAndTheRestInTheList() throws Exception {
        // Leader i ends up as 用户000i. Ranked by commission: i=1 at 19.90, i=3 at 16.90 and i=2 at
        // 12.90 form the top three. i=0 at 9.90 is the only list row.
        String[] goods = {"37", "1", "4", "2"}; // 佣金 9.90、19.90、12.90、16.90
        for (int i = 0; i < goods.length; i++) {
            // Appending i to a 10-digit prefix gives an 11-digit number. This only holds while i
            // stays below 10.
            claim("1390000000" + i, "1391111111" + i);
            buyAndReceive("1391111111" + i, goods[i]);
        }
        // After the loop the last buyer, 13911111113, is the one logged in.
        MyShareActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.ll_paihangbang).performClick();
        final PaiHangBangAc activity = next(dashboard, PaiHangBangAc.class);
        final ListView list = (ListView) activity.findViewById(R.id.lv_content);
        // The first-place name is empty until the ranking arrives.
        waitUntil(() -> text(activity, R.id.tv_diyiming).length() > 0);

        assertEquals("用户0001", text(activity, R.id.tv_diyiming));
        assertEquals("19.90", text(activity, R.id.tv_yizongyongjin));
        assertEquals("用户0003", text(activity, R.id.tv_dierming));
        assertEquals("用户0002", text(activity, R.id.tv_disanming));
        assertEquals("12.90", text(activity, R.id.tv_sanzongyongjin));
        assertEquals(1, list.getAdapter().getCount());
        // The list row shows its rank, 4.
        assertTrue(shown(item(list, 0)).containsAll(Arrays.asList("4", "用户0000", "9.90")));
    }

    @Test
    public void myTeamListsBothLevelsAndAMemberOpensTheCustomersHeClaimed() throws Exception {
        teamWithEarnedCommission();
        MyShareActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.ll_myteam).performClick();
        final MyTeamAc activity = next(dashboard, MyTeamAc.class);
        // The default tab lists only direct members, which here means MEMBER alone.
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() == 1);
        ListView list = (ListView) activity.findViewById(R.id.lv_content);
        assertTrue(shown(item(list, 0)).contains("用户0002"));

        // Opening MEMBER lists the customers MEMBER claimed, which is SECOND.
        list.performItemClick(item(list, 0), 0, 0);
        final ShareOrderDetailAc customers = next(activity, ShareOrderDetailAc.class);
        assertEquals(backend.userByPhone(MEMBER).accountid, customers.getIntent().getStringExtra("id"));
        assertEquals("用户0002", customers.getIntent().getStringExtra("name"));
        assertEquals("0", customers.getIntent().getStringExtra("type"));
        final ViewGroup rows = items((RecyclerView) customers.findViewById(R.id.lv_content));
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("1", text(customers, R.id.tv_num));
        assertTrue(shown(rows.getChildAt(0)).contains("用户0003"));

        // The 准一级 tab reaches SECOND through MEMBER.
        click(activity.findViewById(R.id.tl_1), "准一级");
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() == 1);
        assertTrue(shown(item((ListView) activity.findViewById(R.id.lv_content), 0)).contains("用户0003"));
    }
}
