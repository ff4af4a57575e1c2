package com.privilio.loveingrechingdoor.mine.share.activity;

import android.view.View;

import cn.pelsanor.asm.R;

import com.google.gson.JsonObject;
import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.domain.RequestBean;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.MyShareActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

/**
 * 分享区的测试数据：团队由认领组成，佣金来自团队成员付款并确认收货的订单（都经服务端的接口做出来）。
 */
public abstract class ShareTestSupport extends JobTestSupport {
    protected static final String PWD = "123456";
    /**
     * LEADER claims MEMBER and MEMBER claims SECOND. The team tests rely on exactly this chain.
     */
    protected static final String LEADER = "13800000001", MEMBER = "13800000002", SECOND = "13800000003";

    /** leader 认领 member（没注册的先注册），之后登录的是 leader；返回 member */
    protected LoginParserBean claim(String leader, String member) {
        // The member logs in first so its account id is known. The leader logs in last so the
        // claim is posted in the leader's session.
        LoginParserBean claimed = logIn(member, PWD);
        logIn(leader, PWD);
        post(R.string.host_url, "claimclick", JsonObject.class, "claim_accountid", claimed.getUser().getAccountid());
        return claimed;
    }

    /** phone 用余额买一件 goodsId 并付款，运营发货，确认收货；之后登录的是 phone */
    protected void buyAndReceive(String phone, String goodsId) {
        buy(phone, goodsId, true);
    }

    /** phone 用余额买一件 goodsId 并付款；received 时再由运营发货、确认收货 */
    protected void buy(String phone, String goodsId, boolean received) {
        logIn(phone, PWD);
        // Reset to 1000 on every call so BalancePayment does not fail for lack of balance, however
        // many purchases came before.
        backend.userByPhone(phone).balance = new BigDecimal("1000");
        // The server answers with the order id, which is then used for paying, shipping and
        // receipt.
        String payid = post(R.string.defaults, "BuyAsmGoods", JsonObject.class, "goodses", goodsId + ":1:")
                .get("orderid").getAsString();
        post(R.string.payment, "BalancePayment", JsonObject.class, "orderid", payid, "password", PWD);
        if (!received) {
            return;
        }
        RequestBean ship = new RequestBean();
        ship.setRequestUrl("ship");
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("orderid", payid);
        ship.setRequestDataMap(map);
        ship.setParseClass(JsonObject.class);
        // The operator endpoint is reached by swapping the "host_url/" segment for "operator/". If
        // host_url lacked that segment, the request would go to host_url unchanged.
        ElementNetUtil.getDataHttpPost(ship, MyApplication.getInstance().getString(R.string.host_url)
                .replace("host_url/", "operator/"));
        // This takes the first entry of page 0 of the Waittake list, so it relies on the new order
        // being listed first.
        String relid = post(R.string.task, "MyDavgoodsList", JsonObject.class, "status", "Waittake", "pageNum", "0")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("relationships_id").getAsString();
        post(R.string.host_url, "AsmGoodsHasReceipt", JsonObject.class, "relationship_id", relid);
    }

    /** 我的 → 分享管理，等它显示出服务端的数据 */
    protected MyShareActivity openDashboard() throws Exception {
        final MyShareActivity dashboard = open(mineEntry(3), MyShareActivity.class);
        // ll_content becomes visible only once the server data has been shown.
        waitUntil(() -> dashboard.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return dashboard;
    }

    /** LEADER 认领 MEMBER，MEMBER 认领 SECOND，MEMBER 买了智能空气盒子（199.00）并收货：LEADER 得佣金 19.90、奖励金 5.00 */
    protected void teamWithEarnedCommission() {
        // MEMBER claims SECOND before LEADER claims MEMBER. buyAndReceive leaves MEMBER logged in,
        // hence the final login.
        claim(MEMBER, SECOND);
        claim(LEADER, MEMBER);
        buyAndReceive(MEMBER, "1");
        logIn(LEADER, PWD);
    }
}
