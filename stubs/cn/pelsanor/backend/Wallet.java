/*
 * Backend stand-in, wallet: balance, points (积分) and 彩钻, their records, exchanges, withdrawals of
 * the balance (recorded and deducted, paid out to no one: no payment gateway here), recharge and
 * other charge orders (created unpaid: they are paid through Alipay/WeChat, whose stand-ins never pay),
 * and red packets (the new-user red packet comes with registration).
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.pelsanor.backend.Backend.money;
import static cn.pelsanor.backend.Backend.ok;

public class Wallet {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Backend b;
    private final Map<User, List<Obj>> pointRecords = new HashMap<>();
    private final Map<User, List<Redbag>> redbags = new HashMap<>();
    /** 提现记录和充值等支付单 */
    public final List<Obj> withdrawals = new ArrayList<>();
    public final List<Obj> charges = new ArrayList<>();

    /** 红包 */
    public static class Redbag {
        final String id;
        final BigDecimal money;
        final BigDecimal needJe;
        final String tip;
        final Date created = new Date();
        final Date end;
        boolean used;
        /** 已在商城首页弹出告知 */
        boolean announced;

        Redbag(String id, BigDecimal money, BigDecimal needJe, String tip, int days) {
            this.id = id;
            this.money = money;
            this.needJe = needJe;
            this.tip = tip;
            this.end = new Date(created.getTime() + days * DAY);
        }

        boolean expired() {
            return new Date().after(end);
        }

        Obj toObj() {
            SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
            return new Obj().with("id", id).with("money", money(money)).with("need_je", money(needJe)).with("tip", tip)
                    .with("create_time", day.format(created)).with("end_time", day.format(end))
                    .with("status", used ? "1" : "0").with("is_expire", expired() ? "0" : "1");
        }
    }

    Wallet(Backend b) {
        this.b = b;
        b.route("cut", "stayredbag", this::stayRedbag);
        b.route("cut", "getRedBagList", this::redbagList);
        b.route("host_url", "MyPayMoney", r -> ok("").with("data", new Obj().with("balance", money(r.user().balance)))
                .with("redbag_list", redbagObjs(usableRedbags(r.user(), r.param("je").isEmpty() ? null : r.money("je")))));
        b.route("defaults", "getuserbalance", this::usableBalance);
        b.route("host_url", "MyMoney", this::myMoney);
        b.route("host_url", "TakeSmartBlanceMoney", this::takeBalance);
        b.route("host_url", "takemoney", this::takeBalance);
        b.route("dav", "Cz", r -> charge(r, "recharge"));
        b.route("host_url", "AsmMoneyInto", r -> charge(r, "asm_money"));
        b.route("host_url", "buytokens", this::buyTokens);
        b.route("host_url", "MySmartDepositList", this::depositList);
        b.route("host_url", "KengDie", this::exchange);
        b.route("host_url", "vcurrencyrecord", r -> r.paged(ok(""), records(r.user())));
        b.route("host_url", "GetSmartSignSubsidy", r -> ok("").with("list", signSubsidies(r.user()))
                .with("user", new Obj().with("avatar", r.user().avatar).with("nickname", r.user().nickname)));
    }

    // ------------------------------------------------------------------ 积分

    /** 积分增减并记一笔明细（签到所得等由其他业务区调用） */
    public void points(User user, long delta, String memo) {
        if (user.smartVcurrency + delta < 0) {
            throw new Refusal("积分不足");
        }
        user.smartVcurrency += delta;
        records(user).add(0, new Obj().with("time", Backend.now()).with("typeMemo", memo)
                .with("vcurrency", (delta > 0 ? "+" : "") + delta));
    }

    private List<Obj> records(User user) {
        return pointRecords.computeIfAbsent(user, k -> new ArrayList<>());
    }

    /** 各设备的签到补贴（由积分明细里“<设备名>签到”的记录算出）：签到时积分当即到账，没有待领的 */
    private List<Obj> signSubsidies(User user) {
        Map<String, long[]> byDevice = new LinkedHashMap<>();
        for (Obj record : records(user)) {
            String memo = (String) record.get("typeMemo");
            if (memo.endsWith("签到")) {
                long[] countAndPoints = byDevice.computeIfAbsent(memo.substring(0, memo.length() - 2), k -> new long[2]);
                countAndPoints[0]++;
                countAndPoints[1] += Long.parseLong(((String) record.get("vcurrency")).replace("+", ""));
            }
        }
        List<Obj> list = new ArrayList<>();
        for (Map.Entry<String, long[]> device : byDevice.entrySet()) {
            list.add(new Obj().with("name", device.getKey()).with("sign_count", String.valueOf(device.getValue()[0]))
                    .with("take_subsidy", String.valueOf(device.getValue()[1])).with("remain_subsidy", "0"));
        }
        return list;
    }

    /** 积分兑换：change_balance 每 100 积分换 1 元余额，change_vcur 换等量彩钻 */
    private Object exchange(Request r) {
        User user = r.user();
        long vcurr;
        try {
            vcurr = new BigDecimal(r.need("vcurr", "请输入需要兑换的积分")).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new Refusal("请输入正确的需要兑换的积分");
        }
        if (vcurr <= 0) {
            throw new Refusal("请输入正确的需要兑换的积分");
        }
        if ("change_balance".equals(r.param("type"))) {
            points(user, -vcurr, "兑换余额");
            BigDecimal gain = BigDecimal.valueOf(vcurr).movePointLeft(2);
            user.balance = user.balance.add(gain);
            return ok("兑换成功，获得" + money(gain) + "元余额").with("value", money(gain));
        }
        if ("change_vcur".equals(r.param("type"))) {
            points(user, -vcurr, "兑换彩钻");
            user.vcurrency += vcurr;
            return ok("兑换成功，获得" + vcurr + "彩钻").with("value", String.valueOf(vcurr));
        }
        throw new Refusal("不支持的兑换方式");
    }

    private Object depositList(Request r) {
        User user = r.user();
        return ok("").with("list", new ArrayList<Obj>()).with("user", new Obj()
                .with("vcurrency", String.valueOf(user.vcurrency)).with("smart_vcurrency", String.valueOf(user.smartVcurrency))
                .with("smart_all_vcurrency", String.valueOf(user.smartVcurrency)).with("jifen", String.valueOf(user.smartVcurrency)));
    }

    // ------------------------------------------------------------------ 余额

    private JsonObject rules() {
        return b.seed.getAsJsonObject("withdraw");
    }

    private Object myMoney(Request r) {
        User user = r.user();
        return ok("").with("data", new Obj().with("balance", money(user.balance)).with("all_balance", money(user.balance))
                .with("balance_smart_vcurrency", money(user.balance))
                .with("asm_gift_money_condition", Backend.text(rules(), "condition"))
                .with("free_fee", "0.00").with("free_fee_je", "0.00"));
    }

    /** 下单时可用余额抵扣多少 */
    private Object usableBalance(Request r) {
        User user = r.user();
        BigDecimal usable = user.balance.min(r.money("je")).max(BigDecimal.ZERO);
        return ok("").with("result", new Obj().with("balance_je", money(usable))
                .with("explain", "账户余额￥" + money(user.balance) + "，本单可抵扣￥" + money(usable)));
    }

    /** 余额提现：不带金额时只回答提现说明 */
    private Object takeBalance(Request r) {
        User user = r.user();
        BigDecimal rate = new BigDecimal(Backend.text(rules(), "fee_rate"));
        String tip = "提现收取" + rate.toPlainString() + "%手续费，满" + Backend.text(rules(), "condition") + "元可提现，3个工作日内到账";
        if (r.param("money").isEmpty()) {
            return ok("").with("message1", tip);
        }
        if (!r.param("password").isEmpty() && !user.payPassword().equals(r.param("password"))) {
            throw new Refusal("支付密码错误");
        }
        BigDecimal amount = r.money("money");
        if (amount.signum() <= 0) {
            throw new Refusal("请输入正确的提现金额");
        }
        if (amount.compareTo(new BigDecimal(Backend.text(rules(), "condition"))) < 0) {
            throw new Refusal("满" + Backend.text(rules(), "condition") + "元方可提现");
        }
        if (amount.compareTo(user.balance) > 0) {
            throw new Refusal("余额不足");
        }
        String card = r.need("cardnumber", "请输入支付宝账号");
        BigDecimal fee = amount.multiply(rate).movePointLeft(2);
        user.balance = user.balance.subtract(amount);
        withdrawals.add(new Obj().with("id", b.newId()).with("accountid", user.accountid).with("cardnumber", card)
                .with("realname", r.param("realname")).with("money", money(amount)).with("fee", money(fee))
                .with("createtime", Backend.now()).with("status", "0"));
        b.messages.send(user, "您申请提现" + money(amount) + "元到支付宝" + card + "，手续费" + money(fee) + "元，3个工作日内到账");
        return ok("提现申请已提交").with("cardnumber", card).with("money", money(amount))
                .with("message1", tip).with("message2", "实际到账" + money(amount.subtract(fee)) + "元");
    }

    /** 充值等支付单：建成未支付，交给支付宝/微信去付 */
    private Obj chargeOrder(User user, BigDecimal amount, String type, String memo) {
        if (amount.signum() <= 0) {
            throw new Refusal("请输入正确的金额");
        }
        String id = b.newId();
        Obj order = new Obj().with("id", id).with("sn", "CZ" + id).with("accountid", user.accountid).with("je", money(amount))
                .with("status", "0").with("type", type).with("tranmemo", memo).with("createtime", Backend.now());
        charges.add(order);
        return order;
    }

    private Object charge(Request r, String type) {
        Obj order = chargeOrder(r.user(), r.money("money"), type, r.param("tranmemo"));
        return ok("").with("orderid", order.get("id")).with("order", order).with("backurl", "").with("wxbackurl", "");
    }

    private Object buyTokens(Request r) {
        Obj order = chargeOrder(r.user(), r.money("money"), "tokens", "购买令牌");
        return ok("").with("orderid", order.get("id")).with("ordersn", order.get("sn")).with("orderje", order.get("je"))
                .with("order", order).with("backurl", "").with("wxbackurl", "");
    }

    // ------------------------------------------------------------------ 红包

    /** 注册送的新人红包（金额、门槛、期限在种子数据里） */
    void grantNewUserRedbag(User user) {
        JsonObject seed = b.seed.getAsJsonObject("new_user_redbag");
        redbags(user).add(new Redbag(b.newId(), new BigDecimal(Backend.text(seed, "money")),
                new BigDecimal(Backend.text(seed, "need_je")), Backend.text(seed, "tip"), seed.get("days").getAsInt()));
    }

    List<Redbag> redbags(User user) {
        return redbags.computeIfAbsent(user, k -> new ArrayList<>());
    }

    /** 没用过、没过期、订单金额 total 够门槛的红包（total 为 null 时不看门槛） */
    public List<Redbag> usableRedbags(User user, BigDecimal total) {
        List<Redbag> list = new ArrayList<>();
        for (Redbag redbag : redbags(user)) {
            if (!redbag.used && !redbag.expired() && (total == null || total.compareTo(redbag.needJe) >= 0)) {
                list.add(redbag);
            }
        }
        return list;
    }

    public List<Redbag> usableRedbags(User user) {
        return usableRedbags(user, null);
    }

    static List<Obj> redbagObjs(List<Redbag> list) {
        List<Obj> objs = new ArrayList<>();
        for (Redbag redbag : list) {
            objs.add(redbag.toObj());
        }
        return objs;
    }

    /** 商城首页弹出还没告知过的红包 */
    private Object stayRedbag(Request r) {
        for (Redbag redbag : redbags(r.user())) {
            if (!redbag.announced && !redbag.used && !redbag.expired()) {
                redbag.announced = true;
                return ok("").with("status", "1").with("money", money(redbag.money)).with("tig", redbag.tip);
            }
        }
        return ok("").with("status", "0");
    }

    /** type: 2 全部，0 未使用，1 已过期 */
    private Object redbagList(Request r) {
        List<Redbag> all = new ArrayList<>();
        for (Redbag redbag : redbags(r.user())) {
            String type = r.param("type");
            if ("0".equals(type) ? !redbag.used && !redbag.expired() : !"1".equals(type) || redbag.expired()) {
                all.add(redbag);
            }
        }
        return r.paged(ok(""), all, Redbag::toObj);
    }
}
