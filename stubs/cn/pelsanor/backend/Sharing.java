/*
 * Backend stand-in, sharing and commission. A user's team is built by claiming (认领) users who
 * belong to no team yet (the claim-customer tab): those he claimed are his 一级, those his members
 * claimed are his 准一级 (second level). Commission is computed from the stored orders that the team
 * placed after joining and paid for: the rates of the seed data on each order's amount, 待领取 while
 * the order is paid or shipped, earned once it is received; a member's first received order also
 * earns a reward (奖励金). Withdrawals of commission and reward are recorded and deducted, paid out to
 * no one (no payment gateway here), and only for users who have bought something themselves. The
 * ranking is computed over all users. Share-able goods link to a plain goods page served here;
 * sharing one (SglCreate) is recorded.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Raw;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;
import cn.pelsanor.backend.Orders.Order;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.pelsanor.backend.Backend.money;
import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Backend.text;

public class Sharing {
    private final Backend b;
    /** 被认领的用户 -> 认领他的人；认领时间另记 */
    private final Map<User, User> claimedBy = new LinkedHashMap<>();
    private final Map<User, String> claimTime = new LinkedHashMap<>();
    /** 分享区的提现（kind：share 佣金，reward 奖励金） */
    public final List<Obj> withdrawals = new ArrayList<>();
    /** 分享过的商品（SglCreate） */
    public final List<Obj> shares = new ArrayList<>();

    /** 一笔佣金：团队成员加入后下的一个付了钱的订单 */
    static class Commission {
        final Order order;
        final User member;
        final BigDecimal money;

        Commission(Order order, User member, BigDecimal money) {
            this.order = order;
            this.member = member;
            this.money = money;
        }

        boolean earned() {
            return order.status == Orders.RECEIVED;
        }
    }

    Sharing(Backend b) {
        this.b = b;
        b.route("host_url", "claimuser", this::claimable);
        b.route("host_url", "claimclick", this::claim);
        b.route("share", "SgsList", this::summary);
        b.route("share", "SgsList2", this::commissionList);
        b.route("share", "getRewardMoneyList", this::rewardList);
        b.route("share", "TakeShare", r -> take(r, "share"));
        b.route("share", "TakeReward", r -> take(r, "reward"));
        b.route("share", "TakeRewardBefore", r -> tips("reward"));
        b.route("share", "TakeShareList", this::withdrawalList);
        b.route("share", "ShareRankList", this::ranking);
        b.route("share", "myteam", this::team);
        b.route("share", "SglList", this::goodsList);
        b.route("share", "SglCreate", r -> {
            User user = r.user();
            JsonObject goods = b.mall.goods(r.param("goods_id"));
            shares.add(new Obj().with("accountid", user.accountid).with("goods_id", text(goods, "id")).with("time", Backend.now()));
            return ok("分享成功");
        });
        b.route("share", "goods.html", this::goodsPage);
    }

    private JsonObject rules() {
        return b.seed.getAsJsonObject("share");
    }

    private BigDecimal rule(String name) {
        return new BigDecimal(text(rules(), name));
    }

    // ------------------------------------------------------------------ 团队

    /** user 认领的人（一级），按认领先后 */
    private List<User> members(User user) {
        List<User> list = new ArrayList<>();
        for (Map.Entry<User, User> claim : claimedBy.entrySet()) {
            if (claim.getValue() == user) {
                list.add(claim.getKey());
            }
        }
        return list;
    }

    /** 一级成员认领的人（准一级） */
    private List<User> secondLevel(User user) {
        List<User> list = new ArrayList<>();
        for (User member : members(user)) {
            list.addAll(members(member));
        }
        return list;
    }

    /** other 是否是 user 自己或在他的上线里（不能认领，免得成环） */
    private boolean aboveOrSelf(User other, User user) {
        for (User up = user; up != null; up = claimedBy.get(up)) {
            if (up == other) {
                return true;
            }
        }
        return false;
    }

    private Obj person(Request r, User user) {
        return new Obj().with("nickname", user.nickname).with("avatar", r.url(user.avatar));
    }

    /** 可认领的用户：不在任何团队里的（和自己认领过的，has_claim 为 true），新注册的在前 */
    private Object claimable(Request r) {
        User me = r.session.user;
        List<Obj> all = new ArrayList<>();
        for (User user : b.users.values()) {
            User by = claimedBy.get(user);
            if ((by == null || by == me) && (me == null || !aboveOrSelf(user, me))) {
                all.add(0, person(r, user).with("accountid", user.accountid).with("createdtime", user.createtime)
                        .with("has_claim", by != null));
            }
        }
        int pageNum = r.number("pageNum", 0);
        Obj page = Backend.pages(all, pageNum);
        return ok("").with("info", new Obj().with("list", Backend.page(all, pageNum)).with("page", page));
    }

    private Object claim(Request r) {
        User me = r.user();
        User user = b.users.get(r.param("claim_accountid"));
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        if (claimedBy.containsKey(user)) {
            throw new Refusal("该用户已被认领");
        }
        if (aboveOrSelf(user, me)) {
            throw new Refusal("不能认领自己或自己的上线");
        }
        claimedBy.put(user, me);
        claimTime.put(user, Backend.now());
        b.devices.customersOf(me).add(user);
        return ok("认领成功");
    }

    /** type 0：一级，3：准一级；带 register_accountid 时为这位成员认领的人 */
    private Object team(Request r) {
        User user = r.user();
        if (!r.param("register_accountid").isEmpty()) {
            User member = b.users.get(r.param("register_accountid"));
            if (member == null || (!members(user).contains(member) && !secondLevel(user).contains(member))) {
                throw new Refusal("该用户不在您的团队中");
            }
            List<Obj> all = new ArrayList<>();
            for (User each : members(member)) {
                all.add(person(r, each).with("create_time", claimTime.get(each)));
            }
            return r.paged(ok("").with("team_num", String.valueOf(all.size())), all);
        }
        boolean second = "3".equals(r.param("type"));
        List<Obj> all = new ArrayList<>();
        List<Commission> commissions = commissions(user, second ? 2 : 1);
        for (User member : second ? secondLevel(user) : members(user)) {
            BigDecimal waiting = BigDecimal.ZERO;
            for (Commission commission : commissions) {
                waiting = commission.member == member && !commission.earned() ? waiting.add(commission.money) : waiting;
            }
            all.add(0, person(r, member).with("register_accountid", member.accountid)
                    .with("create_time", claimTime.get(member)).with("wait_money", money(waiting)));
        }
        return r.paged(ok(""), all);
    }

    // ------------------------------------------------------------------ 佣金和奖励金

    /** 付了钱的现金订单（不含彩钻兑换和免费拿的 0 元单） */
    private static boolean paid(Order order) {
        return order.paid() && !order.vc && order.total().signum() > 0;
    }

    /** user 的 level 级（1 或 2）佣金，新的在前 */
    private List<Commission> commissions(User user, int level) {
        BigDecimal rate = rule(level == 1 ? "one_rate" : "two_rate");
        List<Commission> list = new ArrayList<>();
        for (User member : level == 1 ? members(user) : secondLevel(user)) {
            for (Order order : b.orders.orders) {
                if (order.user == member && paid(order) && order.createtime.compareTo(claimTime.get(member)) >= 0) {
                    list.add(0, new Commission(order, member, order.total().multiply(rate).movePointLeft(2)));
                }
            }
        }
        return list;
    }

    private static BigDecimal sum(List<Commission> list, boolean earned) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Commission commission : list) {
            sum = commission.earned() == earned ? sum.add(commission.money) : sum;
        }
        return sum;
    }

    /** 已得佣金（一级加二级，确认收货的） */
    private BigDecimal earned(User user) {
        return sum(commissions(user, 1), true).add(sum(commissions(user, 2), true));
    }

    /** 奖励金：每位一级成员加入后最早的一个确认收货的订单奖励一次 */
    private List<Obj> rewards(User user) {
        List<Commission> commissions = commissions(user, 1);
        List<Obj> list = new ArrayList<>();
        for (User member : members(user)) {
            Commission first = null;
            for (Commission commission : commissions) {
                first = commission.member == member && commission.earned() ? commission : first;
            }
            if (first != null) {
                list.add(new Obj().with("money", money(rule("reward"))).with("place_date", first.order.createtime)
                        .with("qudao", "好友" + member.nickname + "首单奖励"));
            }
        }
        return list;
    }

    private BigDecimal withdrawn(User user, String kind) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Obj withdrawal : withdrawals) {
            if (withdrawal.get("accountid").equals(user.accountid) && kind.equals(withdrawal.get("kind"))) {
                sum = sum.add(new BigDecimal((String) withdrawal.get("money")));
            }
        }
        return sum;
    }

    private BigDecimal rewardAll(User user) {
        return rule("reward").multiply(BigDecimal.valueOf(rewards(user).size()));
    }

    /** 可提现的佣金或奖励金 */
    private BigDecimal available(User user, String kind) {
        return ("share".equals(kind) ? earned(user) : rewardAll(user)).subtract(withdrawn(user, kind));
    }

    private String tip() {
        return "认领的客户是您的一级成员，一级成员认领的客户是您的准一级成员；成员加入后的订单确认收货，您可得订单金额"
                + text(rules(), "one_rate") + "%（一级）或" + text(rules(), "two_rate") + "%（准一级）的佣金，一级成员首单另奖励"
                + text(rules(), "reward") + "元";
    }

    /** 分享首页：头像、等级、佣金和奖励金、排名 */
    private Object summary(Request r) {
        User user = r.user();
        int team = members(user).size();
        JsonArray grades = rules().getAsJsonArray("grades");
        String grade = team >= grades.get(1).getAsInt() ? "V2" : team >= grades.get(0).getAsInt() ? "V1" : "V0";
        int rank = rankedUsers().indexOf(user);
        return ok("").with("users", person(r, user).with("grade_share", grade).with("tip", tip())
                .with("all_share_money", money(earned(user))).with("share_money", money(available(user, "share")))
                .with("reward_money_all", money(rewardAll(user))).with("reward_money", money(available(user, "reward")))
                .with("ranking", rank < 0 ? "未上榜" : String.valueOf(rank + 1)));
    }

    /** type 0：一级佣金，1：二级佣金，2：待领取（两级） */
    private Object commissionList(Request r) {
        User user = r.user();
        List<Commission> one = commissions(user, 1);
        List<Commission> two = commissions(user, 2);
        String type = r.param("type");
        List<Obj> all = new ArrayList<>();
        List<Commission> shown = new ArrayList<>("1".equals(type) ? two : one);
        if ("2".equals(type)) {
            shown.addAll(two);
        }
        for (Commission commission : shown) {
            if (commission.earned() != "2".equals(type)) {
                all.add(new Obj().with("nickname", commission.member.nickname).with("title", commission.order.titles())
                        .with("price", money(commission.order.total())).with("money", money(commission.money))
                        .with("create_time", commission.order.createtime));
            }
        }
        BigDecimal earnedOne = sum(one, true);
        BigDecimal earnedTwo = sum(two, true);
        return r.paged(ok("").with("users", new Obj().with("all", money(earnedOne.add(earnedTwo))).with("one", money(earnedOne))
                        .with("two", money(earnedTwo)).with("wait_money", money(sum(one, false).add(sum(two, false))))
                        .with("one_memo", "订单金额的" + text(rules(), "one_rate") + "%")
                        .with("tow_memo", "订单金额的" + text(rules(), "two_rate") + "%")), all);
    }

    private Object rewardList(Request r) {
        User user = r.user();
        List<Obj> all = rewards(user);
        return r.paged(ok("").with("reward_money", money(available(user, "reward"))), all);
    }

    /** 按已得佣金从高到低的用户（佣金为 0 的不上榜） */
    private List<User> rankedUsers() {
        List<User> list = new ArrayList<>();
        for (User user : b.users.values()) {
            if (earned(user).signum() > 0) {
                list.add(user);
            }
        }
        list.sort((x, y) -> earned(y).compareTo(earned(x)));
        return list;
    }

    private Object ranking(Request r) {
        r.user();
        List<Obj> all = new ArrayList<>();
        for (User user : rankedUsers()) {
            all.add(person(r, user).with("am", money(earned(user))).with("ranking", String.valueOf(all.size() + 1)));
        }
        return r.paged(ok(""), all);
    }

    // ------------------------------------------------------------------ 提现

    private Object tips(String kind) {
        return ok("").with("message1", ("share".equals(kind) ? "佣金" : "奖励金") + "满" + text(rules(), "withdraw_min") + "元可提现")
                .with("message2", "提现到支付宝，提交后3个工作日内到账；须在商城购买过商品");
    }

    /** 佣金或奖励金提现（money、cardnumber、realname）；不带金额时只回答提现说明 */
    private Object take(Request r, String kind) {
        if (r.param("money").isEmpty()) {
            return tips(kind);
        }
        User user = r.user();
        BigDecimal amount = r.money("money");
        if (amount.compareTo(rule("withdraw_min")) < 0) {
            throw new Refusal("满" + text(rules(), "withdraw_min") + "元方可提现");
        }
        if (amount.compareTo(available(user, kind)) > 0) {
            throw new Refusal("提现金额超过可提现金额");
        }
        String card = r.need("cardnumber", "请输入支付宝账号");
        String realname = r.need("realname", "请输入真实姓名");
        boolean bought = false;
        for (Order order : b.orders.orders) {
            bought |= order.user == user && paid(order);
        }
        if (!bought) {
            return ok("购买商品成为会员后才能提现").with("is_share_mail", "1");
        }
        withdrawals.add(new Obj().with("accountid", user.accountid).with("kind", kind).with("money", money(amount))
                .with("cardnumber", card).with("realname", realname).with("createdtime", Backend.now()).with("statusMemo", "审核中"));
        b.messages.send(user, "您申请提现" + ("share".equals(kind) ? "佣金" : "奖励金") + money(amount) + "元到支付宝" + card + "，3个工作日内到账");
        return ok("提现申请已提交").with("is_share_mail", "0").with("cardnumber", card).with("money", money(amount));
    }

    private Object withdrawalList(Request r) {
        User user = r.user();
        List<Obj> all = new ArrayList<>();
        for (Obj withdrawal : withdrawals) {
            if (withdrawal.get("accountid").equals(user.accountid)) {
                all.add(0, withdrawal);
            }
        }
        return r.paged(ok("").with("users", person(r, user).with("share_money", money(available(user, "share")))), all);
    }

    // ------------------------------------------------------------------ 分享商品

    /** 可分享的商品（现金购买的；type 0 全部，1 新品推荐：推荐的商品），链接到商品页 */
    private Object goodsList(Request r) {
        User user = r.user();
        boolean recommended = "1".equals(r.param("type"));
        List<Obj> all = new ArrayList<>();
        for (JsonElement element : b.seedList("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (!b.mall.shareLink(r, goods).isEmpty() && (!recommended || "1".equals(text(goods, "is_recommend")))) {
                all.add(new Obj().with("id", text(goods, "id")).with("title", text(goods, "title"))
                        .with("show_pic", r.url(text(goods, "show_pic"))).with("price", text(goods, "price"))
                        .with("original_price", text(goods, "original_price"))
                        .with("redirect", b.mall.shareLink(r, goods)));
            }
        }
        return r.paged(ok("").with("tip", tip()), all);
    }

    /** 分享出去的商品页 */
    private Object goodsPage(Request r) {
        JsonObject goods = b.mall.goods(r.param("id"));
        String html = "<html><head><meta charset=\"utf-8\"><title>" + text(goods, "title") + "</title></head><body><h3>"
                + text(goods, "title") + "</h3><img src=\"" + r.url(text(goods, "show_pic")) + "\"/><p>￥" + text(goods, "price")
                + "</p>" + text(goods, "content") + "<p>下载爱上门App购买</p></body></html>";
        return new Raw("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
