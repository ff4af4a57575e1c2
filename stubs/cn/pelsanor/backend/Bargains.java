/*
 * Backend stand-in, bargains (砍价免费拿) and the new-user free goods. The bargain goods are the
 * operator's (seed data: goods, the price to cut down to, how many cuts it takes, how many hours it
 * runs). A user starts a bargain with his address and shares its link; each friend (another logged-in
 * user) who opens the link (/cut/helpcut?id=) cuts once, an even share of what is left. When nothing is
 * left the goods are ordered for him free (a paid order of 0.00, waiting for shipping); an expired
 * bargain can be started again. The mall's 砍价免费拿 list carries each user's bargain (shopList). A new
 * user (one who has never ordered) may order one of the free goods (seed data) once, free.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;
import cn.pelsanor.backend.Orders.Line;
import cn.pelsanor.backend.Orders.Order;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static cn.pelsanor.backend.Backend.money;
import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Backend.text;

public class Bargains {
    private static final long HOUR = 60L * 60 * 1000;
    private final Backend b;
    private final List<Bargain> bargains = new ArrayList<>();

    class Bargain {
        final String id = b.newId();
        final User user;
        final JsonObject goods;
        final JsonObject rule;
        String name, phone, address;
        long created = System.currentTimeMillis();
        /** 帮砍：accountid 和 cut_price（BigDecimal） */
        final List<Obj> cuts = new ArrayList<>();
        int shares;

        Bargain(User user, JsonObject goods, JsonObject rule) {
            this.user = user;
            this.goods = goods;
            this.rule = rule;
        }

        BigDecimal cut() {
            BigDecimal cut = BigDecimal.ZERO;
            for (Obj each : cuts) {
                cut = cut.add((BigDecimal) each.get("cut_price"));
            }
            return cut;
        }

        /** 还要砍的钱 */
        BigDecimal left() {
            return new BigDecimal(text(goods, "price")).subtract(new BigDecimal(text(rule, "cut_to_price"))).subtract(cut());
        }

        boolean done() {
            return left().signum() <= 0;
        }

        long end() {
            return created + rule.get("hours").getAsLong() * HOUR;
        }

        boolean expired() {
            return !done() && System.currentTimeMillis() > end();
        }

        boolean ongoing() {
            return !done() && !expired();
        }
    }

    Bargains(Backend b) {
        this.b = b;
        b.route("cut", "FreeCreate", this::create);
        b.route("cut", "freeindex", this::detail);
        b.route("cut", "freeindexcount", r -> {
            bargain(r.param("id")).shares++;
            return ok("分享成功");
        });
        b.route("cut", "helpcut", this::helpCut);
        b.route("cut", "freeget", this::freeGoods);
        b.route("cut", "GetOrder", this::freeOrder);
    }

    // ------------------------------------------------------------------ 砍价

    private JsonObject rule(String goodsid) {
        return b.seedItem("bargains", "goods_id", goodsid, "该商品不能砍价");
    }

    private Bargain bargain(String id) {
        for (Bargain bargain : bargains) {
            if (bargain.id.equals(id)) {
                return bargain;
            }
        }
        throw new Refusal("砍价不存在");
    }

    private Bargain ongoing(User user, String goodsid) {
        for (Bargain bargain : bargains) {
            if (bargain.user == user && text(bargain.goods, "id").equals(goodsid) && bargain.ongoing()) {
                return bargain;
            }
        }
        return null;
    }

    /** 发起砍价（goods_id 和收货地址 recive_name、recive_phone、revice_address），或 once_again=1 时重砍过期的砍价 id */
    private Object create(Request r) {
        User user = r.user();
        if ("1".equals(r.param("once_again"))) {
            Bargain bargain = bargain(r.param("id"));
            if (bargain.user != user || !bargain.expired()) {
                throw new Refusal("只能重砍自己已过期的砍价");
            }
            bargain.created = System.currentTimeMillis();
            bargain.cuts.clear();
            return ok("重新开始砍价").with("id", bargain.id);
        }
        JsonObject goods = b.mall.goods(r.param("goods_id"));
        JsonObject rule = rule(text(goods, "id"));
        if (ongoing(user, text(goods, "id")) != null) {
            throw new Refusal("这件商品您正在砍价中");
        }
        Bargain bargain = new Bargain(user, goods, rule);
        bargain.name = r.need("recive_name", "请选择收货地址");
        bargain.phone = r.need("recive_phone", "请选择收货地址");
        bargain.address = r.need("revice_address", "请选择收货地址");
        bargains.add(bargain);
        return ok("砍价已发起，快邀请好友帮您砍价吧").with("id", bargain.id);
    }

    /** 商城列表里砍价的字段 */
    private Obj fields(Obj item, Bargain bargain) {
        return item.with("coupon_main_id", bargain.id).with("is_cut", bargain.ongoing() ? "1" : "0")
                .with("cut_expire_status", bargain.expired() ? "-1" : "1").with("cut_status", bargain.done() ? "1" : "0")
                .with("cut_create_time_unix", bargain.created / 1000).with("cut_times", (bargain.end() - bargain.created) / 1000)
                .with("cut_price", money(bargain.cut())).with("need_cut_price", money(bargain.left().max(BigDecimal.ZERO)));
    }

    /** 商城“砍价免费拿”分类：minecut 为 1 时是我的砍价（新的在前），否则是砍价商品，带上我进行中的砍价 */
    public List<Obj> shopList(Request r, List<Obj> goods) {
        List<Obj> list = new ArrayList<>();
        if ("1".equals(r.param("minecut"))) {
            User user = r.user();
            for (Bargain bargain : bargains) {
                if (bargain.user == user) {
                    list.add(0, fields(b.mall.goodsItem(bargain.goods), bargain).with("cut_to_price", text(bargain.rule, "cut_to_price")));
                }
            }
            return list;
        }
        for (Obj item : goods) {
            Bargain bargain = r.session.user == null ? null : ongoing(r.session.user, (String) item.get("id"));
            item.with("cut_to_price", text(rule((String) item.get("id")), "cut_to_price"));
            list.add(bargain != null ? fields(item, bargain) : item.with("is_cut", "0").with("coupon_main_id", ""));
        }
        return list;
    }

    /** 砍价进度（id）：发起人、商品、已砍和还差的钱、帮砍的好友，及一页“猜你喜欢”（pageNum） */
    private Object detail(Request r) {
        Bargain bargain = bargain(r.param("id"));
        User user = bargain.user;
        List<Obj> cuts = new ArrayList<>();
        for (Obj each : bargain.cuts) {
            User friend = b.users.get((String) each.get("accountid"));
            cuts.add(0, new Obj().with("nickname", friend.nickname).with("headimgurl", r.url(friend.avatar))
                    .with("cut_price", money((BigDecimal) each.get("cut_price"))));
        }
        List<Obj> guess = new ArrayList<>();
        for (JsonElement element : b.seedList("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (!"v".equals(text(goods, "app_category")) && !"c".equals(text(goods, "app_category"))) {
                guess.add(b.mall.goodsItem(goods).with("show_pic", r.url(text(goods, "show_pic"))));
            }
        }
        int pageNum = r.number("pageNum", 0);
        Obj detail = new Obj().with("id", bargain.id).with("goods_id", text(bargain.goods, "id")).with("accountid", user.accountid)
                .with("nickname", user.nickname).with("gender", user.gender).with("avatar", r.url(user.avatar))
                .with("title", text(bargain.goods, "title")).with("show_pic", r.url(text(bargain.goods, "show_pic")))
                .with("price", text(bargain.goods, "price")).with("cut_to_price", text(bargain.rule, "cut_to_price"))
                .with("cut_price", money(bargain.cut())).with("need_cut_price", money(bargain.left().max(BigDecimal.ZERO)))
                .with("sell_num", String.valueOf(b.orders.sold(text(bargain.goods, "id"))))
                .with("create_time", bargain.created / 1000).with("times", (bargain.end() - bargain.created) / 1000)
                .with("kj_num", bargain.cuts.size()).with("cut_nums", text(bargain.rule, "cut_nums"));
        Obj goodsPages = Backend.pages(guess, pageNum);
        return ok("").with("detail", detail).with("list", cuts)
                .with("pages", new Obj().with("nums", 1).with("pageNum", "0").with("page_size", cuts.size()))
                .with("goods_list", Backend.page(guess, pageNum)).with("goods_pages", goodsPages)
                .with("return_url", "http://" + r.authority + "/cut/helpcut?id=" + bargain.id)
                .with("cut_share_title", "我正在爱上门砍价免费拿" + text(bargain.goods, "title") + "，快来帮我砍一刀")
                .with("tip", bargain.done() ? "已砍价成功" : "还差" + money(bargain.left()) + "元就能免费拿到了");
    }

    /** 好友帮砍一刀（分享出去的链接）：每人一次，砍掉剩下的钱除以剩下的刀数；砍完时给发起人免费下单 */
    private Object helpCut(Request r) {
        User friend = r.user();
        Bargain bargain = bargain(r.param("id"));
        if (friend == bargain.user) {
            throw new Refusal("不能给自己砍价");
        }
        if (!bargain.ongoing()) {
            throw new Refusal(bargain.done() ? "已经砍价成功了" : "砍价已过期");
        }
        for (Obj each : bargain.cuts) {
            if (each.get("accountid").equals(friend.accountid)) {
                throw new Refusal("您已经帮砍过了");
            }
        }
        int cutsLeft = Math.max(1, Integer.parseInt(text(bargain.rule, "cut_nums")) - bargain.cuts.size());
        BigDecimal cut = bargain.left().divide(BigDecimal.valueOf(cutsLeft), 2, BigDecimal.ROUND_DOWN);
        cut = cutsLeft == 1 || cut.signum() == 0 ? bargain.left() : cut;
        bargain.cuts.add(new Obj().with("accountid", friend.accountid).with("cut_price", cut));
        if (bargain.done()) {
            Order order = order(bargain.user, bargain.goods, "", 1, bargain.name, bargain.phone, bargain.address, "砍价免费拿");
            b.messages.send(bargain.user, "您砍价的" + text(bargain.goods, "title") + "已砍价成功，订单" + order.id + "等待发货");
        }
        return ok("帮好友砍掉了" + money(cut) + "元").with("cut_price", money(cut));
    }

    // ------------------------------------------------------------------ 免费下单

    /** 0 元的已付款订单（等待发货） */
    private Order order(User user, JsonObject goods, String propertyid, int num, String name, String phone, String address, String memo) {
        JsonObject attr = b.mall.attr(goods, propertyid);
        Line line = new Line(b.newId(), goods, propertyid, attr == null ? "" : text(attr, "attr_value"), BigDecimal.ZERO, num);
        Order order = new Order(b.newId(), b.newId(), user, Collections.singletonList(line), false);
        order.receiveName = name;
        order.receivePhone = phone;
        order.receiveAddress = address;
        order.status = Orders.PAID;
        order.paytime = Backend.now();
        order.payMemo = memo;
        b.orders.orders.add(order);
        return order;
    }

    private boolean freeGoods(String goodsid) {
        for (JsonElement id : b.seedList("free_goods")) {
            if (id.getAsString().equals(goodsid)) {
                return true;
            }
        }
        return false;
    }

    /** 新人免费拿的商品 */
    private Object freeGoods(Request r) {
        List<Obj> all = new ArrayList<>();
        for (JsonElement id : b.seedList("free_goods")) {
            JsonObject goods = b.mall.goods(id.getAsString());
            all.add(b.mall.goodsItem(goods).with("show_pic", r.url(text(goods, "show_pic"))).with("new_get", "1"));
        }
        return ok("").with("result", r.paged(new Obj(), all));
    }

    /** 新人免费下单：goodses 为 goodsid:num:propertyid，限一件；从没下过单的用户才能领 */
    private Object freeOrder(Request r) {
        User user = r.user();
        String[] parts = (r.need("goodses", "请选择商品") + " : ").split(":");
        JsonObject goods = b.mall.goods(parts[0].trim());
        if (!freeGoods(text(goods, "id"))) {
            throw new Refusal("该商品不是新人免费商品");
        }
        if (!"1".equals(parts[1].trim())) {
            throw new Refusal("新人免费商品限领1件");
        }
        for (Order order : b.orders.orders) {
            if (order.user == user) {
                throw new Refusal("新人专享，您已经下过单了");
            }
        }
        Order order = order(user, goods, parts[2].trim(), 1, r.need("receive_name", "请选择收货地址"),
                r.need("receive_phone", "请选择收货地址"), r.need("receive_address", "请填写收货地址和门牌号"), "新人免费拿");
        b.messages.send(user, "您领取的新人免费商品" + text(goods, "title") + "已下单，我们会尽快发货");
        return ok("领取成功").with("goods_order_id", order.id).with("orderid", order.payid).with("pay_je", "0.00");
    }
}
