package com.privilio.loveingrechingdoor.mine.share.activity;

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
import android.widget.EditText;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.google.gson.JsonObject;
import com.privilio.loveingrechingdoor.activity.ProductAllActivity;
import com.privilio.loveingrechingdoor.mine.myfund.activity.BindShenFenZhengAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** 分享区：佣金明细、奖励金明细、提现、提现记录、排行榜、我的团队、分享商品 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest extends ShareTestSupport {

    private static Intent fromDashboard() {
        return new Intent().putExtra("imagepath", "").putExtra("nickName", "用户0001");
    }

    @Test
    public void commissionDetailShowsTotalsAndTheRecordsOfEachTab() throws Exception {
        teamWithEarnedCommission();
        buy(SECOND, "37", false); // 准一级成员付了款、还没收货：待领取 4.95
        logIn(LEADER, PWD);
        Intent opened = mineEntry(4); // 我的 → 佣金明细
        assertEquals(YongjinMingxiGaiAc.class.getName(), opened.getComponent().getClassName());
        final YongjinMingxiGaiAc activity = Robolectric.buildActivity(YongjinMingxiGaiAc.class, opened).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_content);
        waitUntil(() -> list.getAdapter().getCount() == 1);

        assertEquals("用户0001", text(activity, R.id.tv_nickname));
        assertEquals("19.90", text(activity, R.id.tv_yihuodeyongjin));
        assertEquals("19.90", text(activity, R.id.tv_yijiyongjin));
        assertEquals("0.00", text(activity, R.id.tv_erjiyongjin));
        assertEquals("4.95", text(activity, R.id.tv_dailingqu));
        assertEquals("订单金额的10%", text(activity, R.id.tv_yi_baifenbi_yj));
        List<String> record = shown(item(list, 0));
        assertTrue(record.toString(), record.containsAll(Arrays.asList("用户0002", "智能空气盒子", "￥199.00", "￥19.90")));

        ((ViewGroup) activity.findViewById(R.id.tl_1)).getChildAt(2).performClick(); // 待领取佣金
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_yiji).getVisibility());
        assertTrue(shown(item((ListView) activity.findViewById(R.id.lv_content), 0)).contains("4.95"));
    }

    @Test
    public void rewardDetailListsTheFirstOrderRewardOfEachMember() throws Exception {
        teamWithEarnedCommission();
        final JiangLiJinMingxiAc activity = Robolectric.buildActivity(JiangLiJinMingxiAc.class, fromDashboard()).setup().get();
        final ViewGroup rows = items((RecyclerView) activity.findViewById(R.id.lv_content));
        waitUntil(() -> rows.getChildCount() == 2);

        assertEquals("5.00", text(rows.getChildAt(0), R.id.tv_jianglijin));
        assertEquals("用户0001", text(rows.getChildAt(0), R.id.tv_nickname));
        assertTrue(shown(rows.getChildAt(1)).containsAll(Arrays.asList("好友用户0002首单奖励", "￥5.00")));
    }

    @Test
    public void withdrawingCommissionToAlipayIsRecordedAndConfirmed() throws Exception {
        teamWithEarnedCommission();
        buyAndReceive(LEADER, "21"); // 自己买过商品才能提现
        final ShareWithDrawalsAc withdraw = Robolectric.buildActivity(ShareWithDrawalsAc.class,
                new Intent().putExtra("amout", 19.9f).putExtra("jiangliAmout", 5f)).setup().get();
        waitUntil(() -> text(withdraw, R.id.tv_share_title).length() > 0);
        assertEquals("佣金满5.00元可提现", text(withdraw, R.id.tv_share_title));
        assertEquals("￥19.9", text(withdraw, R.id.tv_can_money));

        type(withdraw, R.id.tv_withdrawals_money, "10");
        withdraw.findViewById(R.id.tv_next).performClick();
        Intent form = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(BindShenFenZhengAc.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("type"));

        final BindShenFenZhengAc bind = Robolectric.buildActivity(BindShenFenZhengAc.class, form).setup().get();
        type(bind, R.id.et_zhifubao, "zhangsan@example.com");
        type(bind, R.id.et_name, "张三");
        bind.findViewById(R.id.tv_withdrawals).performClick();
        waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent success = shadowOf(bind).getNextStartedActivity();
        assertEquals(ShareWithDrawalsSuccessAc.class.getName(), success.getComponent().getClassName());
        assertEquals(1, backend.sharing.withdrawals.size());
        assertEquals("10.00", backend.sharing.withdrawals.get(0).get("money"));
        assertEquals("share", backend.sharing.withdrawals.get(0).get("kind"));

        ShareWithDrawalsSuccessAc done = Robolectric.buildActivity(ShareWithDrawalsSuccessAc.class, success).setup().get();
        assertEquals("10.00元", text(done, R.id.tv_money));
        assertEquals("zhangsan@example.com", text(done, R.id.tv_zhifubao));
        done.findViewById(R.id.tv_finish).performClick();
        assertTrue(done.isFinishing() && bind.isFinishing() && withdraw.isFinishing());
    }

    @Test
    public void withdrawalAboveWhatCanBeTakenStaysOnTheFormAndTheRewardTabAsksForTheReward() throws Exception {
        teamWithEarnedCommission();
        final ShareWithDrawalsAc withdraw = Robolectric.buildActivity(ShareWithDrawalsAc.class,
                new Intent().putExtra("amout", 19.9f).putExtra("jiangliAmout", 5f)).setup().get();
        EditText money = (EditText) withdraw.findViewById(R.id.tv_withdrawals_money);
        money.setText("20");
        withdraw.findViewById(R.id.tv_next).performClick();
        assertEquals("提现金额超限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        waitUntil(() -> text(withdraw, R.id.tv_share_title).startsWith("佣金")); // 佣金页的提示先到
        ((ViewGroup) withdraw.findViewById(R.id.tl_1)).getChildAt(1).performClick(); // 奖励金
        waitUntil(() -> text(withdraw, R.id.tv_share_title).startsWith("奖励金"));
        assertEquals("可提现奖励金:", text(withdraw, R.id.tv_tixian_type));
        assertEquals("￥5.0", text(withdraw, R.id.tv_can_money));
        money.setText("5");
        withdraw.findViewById(R.id.tv_next).performClick();
        Intent form = shadowOf(withdraw).getNextStartedActivity();
        assertEquals("2", form.getStringExtra("type"));
        assertEquals(5f, form.getFloatExtra("amout", 0), 0.001f);
    }

    @Test
    public void withdrawalFormShowsTheServersRefusalAndSendsNonBuyersToTheGoods() throws Exception {
        teamWithEarnedCommission();
        final BindShenFenZhengAc small = Robolectric.buildActivity(BindShenFenZhengAc.class,
                new Intent().putExtra("amout", 3f).putExtra("type", "1")).setup().get();
        type(small, R.id.et_zhifubao, "zhangsan@example.com");
        type(small, R.id.et_name, "张三");
        small.findViewById(R.id.tv_withdrawals).performClick();
        waitUntil(() -> "满5.00元方可提现".equals(ShadowToast.getTextOfLatestToast()));

        final BindShenFenZhengAc reward = Robolectric.buildActivity(BindShenFenZhengAc.class,
                new Intent().putExtra("amout", 5f).putExtra("type", "2")).setup().get();
        reward.findViewById(R.id.tv_withdrawals).performClick(); // 表单记得上次的支付宝账号和姓名
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(backend.sharing.withdrawals.isEmpty());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent goods = shadowOf(reward).getNextStartedActivity();
        assertEquals(ProductAllActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("l", goods.getStringExtra("captery"));
    }

    @Test
    public void withdrawalRecordsShowWhatIsLeftAndEachWithdrawal() throws Exception {
        teamWithEarnedCommission();
        buyAndReceive(LEADER, "21");
        post(R.string.share, "TakeShare", JsonObject.class, "money", "10", "cardnumber", "zhangsan@example.com", "realname", "张三");
        final WithDrawaRecordAc activity = Robolectric.buildActivity(WithDrawaRecordAc.class).setup().get();
        final ViewGroup rows = items((RecyclerView) activity.findViewById(R.id.lv_content));
        waitUntil(() -> rows.getChildCount() == 2);

        assertEquals("9.90", text(rows.getChildAt(0), R.id.tv_yongjin));
        assertTrue(shown(rows.getChildAt(1)).containsAll(Arrays.asList("zhangsan@example.com", "10.00", "审核中")));
    }

    @Test
    public void rankingShowsTheTopThreeApartAndTheRestInTheList() throws Exception {
        String[] goods = {"37", "1", "4", "2"}; // 佣金 9.90、19.90、12.90、16.90
        for (int i = 0; i < goods.length; i++) {
            claim("1390000000" + i, "1391111111" + i);
            buyAndReceive("1391111111" + i, goods[i]);
        }
        final PaiHangBangAc activity = Robolectric.buildActivity(PaiHangBangAc.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_content);
        waitUntil(() -> text(activity, R.id.tv_diyiming).length() > 0);

        assertEquals("用户0001", text(activity, R.id.tv_diyiming));
        assertEquals("19.90", text(activity, R.id.tv_yizongyongjin));
        assertEquals("用户0003", text(activity, R.id.tv_dierming));
        assertEquals("用户0002", text(activity, R.id.tv_disanming));
        assertEquals("12.90", text(activity, R.id.tv_sanzongyongjin));
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shown(item(list, 0)).containsAll(Arrays.asList("4", "用户0000", "9.90")));
    }

    @Test
    public void myTeamListsBothLevelsAndAMemberOpensTheCustomersHeClaimed() throws Exception {
        teamWithEarnedCommission();
        final MyTeamAc activity = Robolectric.buildActivity(MyTeamAc.class).setup().get();
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() == 1);
        ListView list = (ListView) activity.findViewById(R.id.lv_content);
        assertTrue(shown(item(list, 0)).contains("用户0002"));

        list.performItemClick(item(list, 0), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareOrderDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals(backend.userByPhone(MEMBER).accountid, detail.getStringExtra("id"));
        assertEquals("用户0002", detail.getStringExtra("name"));
        assertEquals("0", detail.getStringExtra("type"));

        final ShareOrderDetailAc customers = Robolectric.buildActivity(ShareOrderDetailAc.class, detail).setup().get();
        final ViewGroup rows = items((RecyclerView) customers.findViewById(R.id.lv_content));
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("1", text(customers, R.id.tv_num));
        assertTrue(shown(rows.getChildAt(0)).contains("用户0003"));

        ((ViewGroup) activity.findViewById(R.id.tl_1)).getChildAt(1).performClick(); // 准一级
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount() == 1);
        assertTrue(shown(item((ListView) activity.findViewById(R.id.lv_content), 0)).contains("用户0003"));
    }
}
