package com.privilio.loveingrechingdoor.mine.myfund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.alipay.AliPayActivity;
import com.privilio.loveingrechingdoor.domain.ChargeOrder;

import net.sourceforge.simcpux.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** 我的余额：提现（WithDrawalsAc → BindShenFenZhengAc → WithDrawalsSuccessAc）、充值（ReChargeAc） */
@RunWith(RobolectricTestRunner.class)
public class MyMoneyAcTest extends JobTestSupport {
    private static final String PHONE = "13800000005";

    /** 登录、余额为 balance 元后，从首页“我的”打开我的余额，等它加载完 */
    private MyMoneyAc openMyMoney(String balance) throws Exception {
        logIn(PHONE, "secret1");
        // Set on the backend before the screen opens, so the screen's first load shows it.
        backend.userByPhone(PHONE).balance = new BigDecimal(balance);
        MyMoneyAc money = open(mineEntry(1), MyMoneyAc.class);
        // The tip line is waited for as well, because the tests read the fee text from it.
        waitUntil(() -> balance.equals(text(money, R.id.tv_yue)) && text(money, R.id.tv_tip).length() > 0);
        return money;
    }

    /** 提现页（余额的或分享的）填上金额点下一步，打开的支付宝表单 */
    public static BindShenFenZhengAc alipayForm(Activity withdraw, String amount) {
        type(withdraw, R.id.tv_withdrawals_money, amount);
        withdraw.findViewById(R.id.tv_next).performClick();
        return next(withdraw, BindShenFenZhengAc.class);
    }

    /** 表单填上支付宝账号和姓名提交，显示服务端拒绝的话，用户返回提现页 */
    public static void refused(BindShenFenZhengAc form, String message) throws Exception {
        type(form, R.id.et_zhifubao, "zhang@example.com");
        type(form, R.id.et_name, "张三");
        form.findViewById(R.id.tv_withdrawals).performClick();
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // Goes back to the same withdrawal page, so alipayForm can be called again on it.
        form.findViewById(R.id.iv_left).performClick();
    }

    @Test
    public void balanceIsWithdrawnToAlipayAfterTheServerRefusedTooLittleAndTheSuccessScreenClosesTheWay() throws Exception {
        MyMoneyAc money = openMyMoney("25.00");
        assertEquals("(满10.00元可提现)", text(money, R.id.tv_tixian_tiaojian));
        assertTrue(text(money, R.id.tv_tip).startsWith("提现收取7%手续费"));

        money.findViewById(R.id.tv_with_drawals).performClick();
        WithDrawalsAc withdraw = next(money, WithDrawalsAc.class);
        // This page shows one decimal ("25.0"), while the balance screen shows two.
        assertEquals("￥25.0", text(withdraw, R.id.tv_can_money));
        type(withdraw, R.id.tv_withdrawals_money, "30");
        withdraw.findViewById(R.id.tv_next).performClick();
        // 30 is more than the 25.00 balance, so it is refused on the page and no form opens.
        assertEquals("提现金额超限", ShadowToast.getTextOfLatestToast());
        BindShenFenZhengAc small = alipayForm(withdraw, "5");
        small.findViewById(R.id.tv_withdrawals).performClick();
        // An empty account is caught locally, before anything is sent.
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        // 5 passes the page check but is below 10.00. The server refuses it.
        refused(small, "满10.00元方可提现");

        BindShenFenZhengAc alipay = alipayForm(withdraw, "20");
        alipay.findViewById(R.id.tv_withdrawals).performClick(); // 表单记得上次的支付宝账号和姓名
        waitUntil(() -> shadowOf(alipay).peekNextStartedActivity() != null);

        WithDrawalsSuccessAc success = next(alipay, WithDrawalsSuccessAc.class);
        assertEquals("20.00元", text(success, R.id.tv_money));
        assertEquals("zhang@example.com", text(success, R.id.tv_zhifubao));
        // The balance drops by exactly the amount withdrawn: 25.00 − 20.00 = 5.00.
        assertEquals(new BigDecimal("5.00"), backend.userByPhone(PHONE).balance);
        assertEquals("张三", backend.wallet.withdrawals.get(0).get("realname"));
        success.findViewById(R.id.tv_finish).performClick();
        // Finishing closes all three screens of the withdrawal flow.
        assertTrue(success.isFinishing() && alipay.isFinishing() && withdraw.isFinishing());
    }

    /** 余额不满提现条件时不进提现页 */
    @Test
    public void withdrawingLessThanTheConditionIsRefused() throws Exception {
        MyMoneyAc money = openMyMoney("8.00");
        money.findViewById(R.id.tv_with_drawals).performClick();
        assertEquals("满10.00元方可提现", ShadowToast.getTextOfLatestToast());
        // 8.00 is below 10.00, so only a toast is shown and no screen starts.
        assertEquals(null, shadowOf(money).getNextStartedActivity());
    }

    /** 充值：建一个未支付的充值单，交给所选的支付宝或微信（它们的替身不付款） */
    @Test
    public void rechargeCreatesAnUnpaidOrderForAlipayOrWeChat() throws Exception {
        MyMoneyAc money = openMyMoney("0.00");
        money.findViewById(R.id.tv_chongzhi).performClick();
        ReChargeAc recharge = next(money, ReChargeAc.class);
        assertEquals("余额充值", text(recharge, R.id.tv_title));

        type(recharge, R.id.tv_recharge_money, "30");
        recharge.findViewById(R.id.tv_apliy).performClick();
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so the WeChat launch below is the next one
        // seen.
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(41, pay.getIntExtra("KEY_FROM", -1));
        Backend.Obj order = backend.wallet.charges.get(0);
        assertEquals(((ChargeOrder) pay.getSerializableExtra("KEY_OBJECT")).getOrderid(), order.get("id"));
        // The typed "30" is stored as "30.00", unpaid ("0").
        assertEquals("30.00", order.get("je"));
        assertEquals("0", order.get("status"));

        recharge.findViewById(R.id.WeChat_pay).performClick();
        recharge.findViewById(R.id.tv_apliy).performClick();
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new BigDecimal("0.00"), backend.userByPhone(PHONE).balance);
    }
}
