/*
 * Backend stand-in, orders: created from goods or from the cart, paid with the balance (with the
 * pay password) or, for 彩钻专区 goods, with 彩钻; Alipay/WeChat payment goes through their stand-ins and
 * leaves the order unpaid. Detail, list by state, cancel, confirm receipt, review of a received line
 * (it becomes one of the goods' comments), refund (the paid balance, 彩钻 and red packet go back),
 * delete. Shipping is the operator's: /operator/ship marks a paid order as shipped (a test or the
 * start example calls it).
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;
import cn.pelsanor.backend.Wallet.Redbag;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static cn.pelsanor.backend.Backend.money;
import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Backend.text;

public class Orders {
    /** 订单状态，与 App 的订单列表一致（APPRAISED 只在列表里：收货后评价过的一行） */
    public static final int WAITPAY = 0, SHIPPED = 1, CANCELLED = 2, PAID = 3, REFUNDED = 4, RECEIVED = 5, APPRAISED = 6;
    private final Backend b;
    public final List<Order> orders = new ArrayList<>();

    /** 订单的一行：一种商品（和规格） */
    public static class Line {
        final String relid;
        final JsonObject goods;
        final String propertyid;
        final String attrValue;
        final BigDecimal price;
        final int num;
        /** 这一行的评价（商品评价里的一条），没评价时为 null */
        Obj comment;

        Line(String relid, JsonObject goods, String propertyid, String attrValue, BigDecimal price, int num) {
            this.relid = relid;
            this.goods = goods;
            this.propertyid = propertyid;
            this.attrValue = attrValue;
            this.price = price;
            this.num = num;
        }
    }

    public static class Order {
        public final String id;
        /** 支付单号（App 里的 orderid） */
        public final String payid;
        public final User user;
        public final List<Line> lines;
        /** 彩钻订单：按 单价×100 彩钻支付 */
        final boolean vc;
        final String createtime = Backend.now();
        public int status = WAITPAY;
        boolean deleted;
        String receiveName = "", receivePhone = "", receiveAddress = "";
        BigDecimal useBalance = BigDecimal.ZERO;
        Redbag redbag;
        String paytime = "", payMemo = "", expressName = "", expressSn = "", reason = "";
        BigDecimal paidBalance = BigDecimal.ZERO;
        long paidVc;

        Order(String id, String payid, User user, List<Line> lines, boolean vc) {
            this.id = id;
            this.payid = payid;
            this.user = user;
            this.lines = lines;
            this.vc = vc;
        }

        public BigDecimal total() {
            BigDecimal total = BigDecimal.ZERO;
            for (Line line : lines) {
                total = total.add(line.price.multiply(BigDecimal.valueOf(line.num)));
            }
            return total;
        }

        /** 已付款（待发货、已发货或已收货） */
        public boolean paid() {
            return status == PAID || status == SHIPPED || status == RECEIVED;
        }

        /** 各行的商品名，逗号分开 */
        String titles() {
            StringBuilder titles = new StringBuilder();
            for (Line line : lines) {
                titles.append(titles.length() > 0 ? "," : "").append(text(line.goods, "title"));
            }
            return titles.toString();
        }

        /** 余额抵扣和红包之后还要付的钱 */
        public BigDecimal due() {
            return total().subtract(useBalance).subtract(redbag == null ? BigDecimal.ZERO : redbag.money).max(BigDecimal.ZERO);
        }
    }

    Orders(Backend b) {
        this.b = b;
        b.route("defaults", "BuyAsmGoods", this::buy);
        b.route("defaults", "BuyAsmGoodsVc", this::buyVc);
        b.route("defaults", "AsmGoodsOrderDetail", this::orderDetail);
        b.route("defaults", "UpdateAsmGoodsOrder", r -> {
            Order order = unpaid(r);
            settle(r, order);
            return ok("").with("order", payment(order)).with("pay_je", money(order.due()));
        });
        b.route("defaults", "UpdateAsmGoodsVc", r -> {
            Order order = unpaid(r);
            address(r, order);
            return ok("").with("order", payment(order));
        });
        b.route("payment", "BalancePayment", this::payWithBalance);
        b.route("payment", "VcurrencyPayment", this::payWithVc);
        b.route("task", "MyDavgoodsList", this::list);
        b.route("task", "CancelOrder", r -> {
            Order order = byLine(r, "relationships_id");
            change(order, WAITPAY, CANCELLED, "订单已支付，不能取消");
            order.reason = r.param("reason");
            return ok("订单已取消");
        });
        b.route("task", "MyProductConfirmReceipt", this::confirmReceipt);
        b.route("host_url", "AsmGoodsHasReceipt", this::confirmReceipt);
        b.route("host_url", "AsmGoodsApplyForRefund", this::refund);
        b.route("task", "UserDelDor", r -> {
            Order order = find(r.user(), r.param("relationships_id"));
            if (order.status != CANCELLED && order.status != REFUNDED && order.status != RECEIVED) {
                throw new Refusal("进行中的订单不能删除");
            }
            order.deleted = true;
            return ok("订单已删除");
        });
        b.route("defaults", "DavGoodsOrderGoodsDetail", this::lineDetail);
        b.route("dav", "CommentAsmGoods", this::comment);
        b.route("operator", "ship", this::ship);
    }

    // ------------------------------------------------------------------ 查找

    public List<Order> of(User user) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.user == user && !order.deleted) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** 用户的订单，按订单号或支付单号 */
    private Order find(User user, String id) {
        for (Order order : of(user)) {
            if (order.id.equals(id) || order.payid.equals(id)) {
                return order;
            }
        }
        throw new Refusal("订单不存在");
    }

    Order byLine(Request r, String param) {
        for (Order order : of(r.user())) {
            for (Line line : order.lines) {
                if (line.relid.equals(r.param(param))) {
                    return order;
                }
            }
        }
        throw new Refusal("订单不存在");
    }

    private Order unpaid(Request r) {
        Order order = find(r.user(), r.param("orderid"));
        if (order.status != WAITPAY) {
            throw new Refusal("订单已支付或已关闭");
        }
        return order;
    }

    private void change(Order order, int from, int to, String refusal) {
        if (order.status != from) {
            throw new Refusal(refusal);
        }
        order.status = to;
    }

    /** 卖出的件数（已付款的订单） */
    public int sold(String goodsid) {
        int sold = 0;
        for (Order order : orders) {
            if (order.paid()) {
                for (Line line : order.lines) {
                    sold += text(line.goods, "id").equals(goodsid) ? line.num : 0;
                }
            }
        }
        return sold;
    }

    // ------------------------------------------------------------------ 下单

    /** goodses：goodsid:num:propertyid，多个用逗号分开 */
    private List<Line> lines(Request r) {
        List<Line> lines = new ArrayList<>();
        for (String item : r.need("goodses", "请选择商品").split(",")) {
            if (item.trim().isEmpty()) {
                continue;
            }
            String[] parts = (item + " ").split(":");
            JsonObject goods = b.mall.goods(parts[0].trim());
            String propertyid = parts.length > 2 ? parts[2].trim() : "";
            JsonObject attr = b.mall.attr(goods, propertyid);
            int num;
            try {
                num = Integer.parseInt(parts.length > 1 ? parts[1].trim() : "");
            } catch (NumberFormatException e) {
                throw new Refusal("请选择购买数量");
            }
            if (num < 1) {
                throw new Refusal("请选择购买数量");
            }
            lines.add(new Line(b.newId(), goods, propertyid, attr == null ? "" : text(attr, "attr_value"), b.mall.price(goods, propertyid), num));
        }
        if (lines.isEmpty()) {
            throw new Refusal("请选择商品");
        }
        return lines;
    }

    private Order create(Request r, boolean vc) {
        List<Line> lines = lines(r);
        for (Line line : lines) {
            if (vc != "v".equals(text(line.goods, "app_category"))) {
                throw new Refusal(vc ? "该商品不能用彩钻兑换" : "彩钻商品请用彩钻兑换");
            }
        }
        Order order = new Order(b.newId(), b.newId(), r.user(), lines, vc);
        orders.add(order);
        return order;
    }

    /** 直接购买（只有商品）或购物车结算（带收货地址、余额抵扣和红包，下单后移出购物车） */
    private Object buy(Request r) {
        Order order = create(r, false);
        if (!r.param("receive_name").isEmpty()) {
            settle(r, order);
            for (Line line : order.lines) {
                b.cart.remove(order.user, text(line.goods, "id"), line.propertyid);
            }
        }
        return ok("下单成功").with("goods_order_id", order.id).with("orderid", order.payid)
                .with("pay_je", money(order.due())).with("order", payment(order));
    }

    private Object buyVc(Request r) {
        Order order = create(r, true);
        return ok("下单成功").with("goods_order_id", order.id).with("orderid", order.payid).with("goodses", r.param("goodses"));
    }

    private void address(Request r, Order order) {
        order.receiveName = r.need("receive_name", "请选择收货地址");
        order.receivePhone = r.need("receive_phone", "请选择收货地址");
        order.receiveAddress = r.need("receive_address", "请填写收货地址和门牌号");
    }

    /** 收货地址、红包（coupon_get_id）和余额抵扣（is_balance=use） */
    private void settle(Request r, Order order) {
        address(r, order);
        order.redbag = null;
        if (!r.param("coupon_get_id").isEmpty()) {
            for (Redbag redbag : b.wallet.usableRedbags(order.user, order.total())) {
                if (redbag.id.equals(r.param("coupon_get_id"))) {
                    order.redbag = redbag;
                }
            }
            if (order.redbag == null) {
                throw new Refusal("该红包不可用");
            }
        }
        order.useBalance = BigDecimal.ZERO;
        if ("use".equals(r.param("is_balance"))) {
            order.useBalance = order.user.balance.min(order.due());
        }
    }

    /** App 里的支付单（BuyAsmGoodsBean.order） */
    private Obj payment(Order order) {
        return new Obj().with("id", order.payid).with("sn", order.payid).with("accountid", order.user.accountid)
                .with("je", money(order.due())).with("status", order.status == WAITPAY ? "0" : "1").with("tranmemo", order.titles())
                .with("createtime", order.createtime).with("type", "asm_goods").with("use_balance", money(order.useBalance))
                .with("coupon_je", order.redbag == null ? "0.00" : money(order.redbag.money))
                .with("vcurrency", String.valueOf(vcCost(order))).with("asm_goods_order_id", order.id)
                .with("backurl", "").with("wxbackurl", "");
    }

    private long vcCost(Order order) {
        return order.vc ? order.total().movePointRight(2).longValue() : 0;
    }

    // ------------------------------------------------------------------ 支付

    private void checkPassword(Request r, Order order) {
        if (!order.user.payPassword().equals(r.param("password"))) {
            throw new Refusal("支付密码错误");
        }
    }

    private void paid(Order order, String memo) {
        order.status = PAID;
        order.paytime = Backend.now();
        order.payMemo = memo;
        if (order.redbag != null) {
            order.redbag.used = true;
        }
        b.messages.send(order.user, "您的订单" + order.id + "已付款，我们会尽快发货");
    }

    /** 余额支付：余额抵扣的部分和还要付的钱都从余额扣 */
    private Object payWithBalance(Request r) {
        Order order = unpaid(r);
        if (order.vc) {
            throw new Refusal("彩钻订单请用彩钻支付");
        }
        checkPassword(r, order);
        if (order.redbag != null && order.redbag.used) {
            throw new Refusal("红包已使用");
        }
        BigDecimal charge = order.due().add(order.useBalance);
        if (charge.compareTo(order.user.balance) > 0) {
            throw new Refusal("余额不足");
        }
        order.user.balance = order.user.balance.subtract(charge);
        order.paidBalance = charge;
        paid(order, "余额支付");
        return ok("支付成功");
    }

    private Object payWithVc(Request r) {
        Order order = unpaid(r);
        if (!order.vc) {
            throw new Refusal("该订单不能用彩钻支付");
        }
        checkPassword(r, order);
        long cost = vcCost(order);
        if (cost > order.user.vcurrency) {
            throw new Refusal("彩钻不足");
        }
        order.user.vcurrency -= cost;
        order.paidVc = cost;
        paid(order, "彩钻支付");
        return ok("兑换成功");
    }

    // ------------------------------------------------------------------ 订单列表和详情

    private Object orderDetail(Request r) {
        Order order = find(r.user(), r.param("orderid"));
        List<Obj> goodsList = new ArrayList<>();
        for (Line line : order.lines) {
            goodsList.add(new Obj().with("goodsid", text(line.goods, "id")).with("title", text(line.goods, "title"))
                    .with("show_pic", text(line.goods, "show_pic")).with("price", money(line.price)).with("num", String.valueOf(line.num))
                    .with("propertyid", line.propertyid).with("attr_value", line.attrValue));
        }
        User user = order.user;
        return ok("").with("detail", new Obj().with("id", order.id).with("orderid", order.payid)
                        .with("status", String.valueOf(order.status)).with("je", money(order.total())).with("goodsList", goodsList))
                .with("usersArr", new Obj().with("vcurrency", String.valueOf(user.vcurrency)).with("balance", money(user.balance))
                        .with("explain", "账户余额￥" + money(user.balance) + "，可用于抵扣"))
                .with("redbag_list", order.vc ? new ArrayList<Obj>() : Wallet.redbagObjs(b.wallet.usableRedbags(user, order.total())));
    }

    /** status：All 全部，Waitpay 待付款，Waitsend 待发货，Waittake 待收货，Unappraise 待评价；一行一种商品 */
    private Object list(Request r) {
        String status = r.param("status");
        List<Integer> shown = "Waitpay".equals(status) ? Arrays.asList(WAITPAY) : "Waitsend".equals(status) ? Arrays.asList(PAID)
                : "Waittake".equals(status) ? Arrays.asList(SHIPPED) : "Unappraise".equals(status) ? Arrays.asList(RECEIVED)
                : Arrays.asList(WAITPAY, SHIPPED, PAID, RECEIVED);
        List<Obj> all = new ArrayList<>();
        for (Order order : of(r.user())) {
            if (shown.contains(order.status)) {
                for (Line line : order.lines) {
                    boolean appraised = order.status == RECEIVED && line.comment != null;
                    if (appraised && "Unappraise".equals(status)) {
                        continue;
                    }
                    all.add(new Obj().with("id", order.id).with("orderid", order.payid).with("relationships_id", line.relid)
                            .with("status", String.valueOf(appraised ? APPRAISED : order.status)).with("title", text(line.goods, "title"))
                            .with("attach_link", r.url(text(line.goods, "show_pic"))).with("price", money(line.price))
                            .with("num", String.valueOf(line.num)).with("postage", text(line.goods, "postage"))
                            .with("app_category", text(line.goods, "app_category")).with("createtime", order.createtime)
                            .with("nickname", text(b.seed.getAsJsonObject("shop"), "davname")));
                }
            }
        }
        return r.paged(ok(""), all);
    }

    static Line line(Order order, String relid) {
        Line line = null;
        for (Line each : order.lines) {
            line = each.relid.equals(relid) ? each : line;
        }
        return line;
    }

    private Object lineDetail(Request r) {
        Order order = byLine(r, "relationship_id");
        Line line = line(order, r.param("relationship_id"));
        JsonObject shop = b.seed.getAsJsonObject("shop");
        return ok("").with("detail", new Obj().with("goods_title", text(line.goods, "title")).with("show_pic", r.url(text(line.goods, "show_pic")))
                .with("price", money(line.price)).with("num", String.valueOf(line.num)).with("postage", text(line.goods, "postage"))
                .with("order_sn", order.payid).with("createtime", order.createtime).with("paytime", order.paytime)
                .with("payMemo", order.payMemo).with("status", String.valueOf(order.status))
                .with("receive_name", order.receiveName).with("receive_phone", order.receivePhone).with("receive_address", order.receiveAddress)
                .with("express_name", order.expressName).with("express_sn", order.expressSn)
                .with("davname", text(shop, "davname")).with("dav_phone", text(shop, "dav_phone")));
    }

    // ------------------------------------------------------------------ 售后

    private Object confirmReceipt(Request r) {
        change(byLine(r, "relationship_id"), SHIPPED, RECEIVED, "订单还未发货");
        return ok("已确认收货");
    }

    /** 评价一行商品（taskid 为 relationships_id）：收货后才能评价，重新评价换掉原来的那条 */
    private Object comment(Request r) {
        Order order = byLine(r, "taskid");
        if (order.status != RECEIVED) {
            throw new Refusal("确认收货后才能评价");
        }
        int star = r.number("allstar", 0);
        if (star < 1 || star > 5) {
            throw new Refusal("请为商品打分");
        }
        Line line = line(order, r.param("taskid"));
        b.mall.comments.remove(line.comment);
        line.comment = new Obj().with("id", b.newId()).with("goodsid", text(line.goods, "id")).with("allstar", String.valueOf(star))
                .with("speed", r.param("speed")).with("tech", r.param("tech")).with("quality", r.param("quality"))
                .with("comment", r.need("comment", "请填写评价内容")).with("allstarMemo", star >= 4 ? "好评" : star == 3 ? "中评" : "差评")
                .with("nickname", order.user.nickname).with("avatar", order.user.avatar).with("createdtime", Backend.now())
                .with("liked", "0").with("page_view", "0");
        b.mall.comments.add(line.comment);
        return ok("评价成功");
    }

    /** 退款：付的余额、彩钻和用掉的红包都退回 */
    private Object refund(Request r) {
        Order order = byLine(r, "relationship_id");
        change(order, PAID, REFUNDED, "该订单不能退款");
        order.reason = r.param("type");
        order.user.balance = order.user.balance.add(order.paidBalance);
        order.user.vcurrency += order.paidVc;
        if (order.redbag != null) {
            order.redbag.used = false;
        }
        b.messages.send(order.user, "您的订单" + order.id + "已退款" + (order.vc ? "，" + order.paidVc + "彩钻" : "，" + money(order.paidBalance) + "元")
                + "已退回您的账户");
        return ok("退款成功");
    }

    /** 运营发货：/operator/ship?orderid=...（可带 express_name、express_sn） */
    private Object ship(Request r) {
        Order order = null;
        for (Order each : orders) {
            order = each.id.equals(r.param("orderid")) || each.payid.equals(r.param("orderid")) ? each : order;
        }
        if (order == null) {
            throw new Refusal("订单不存在");
        }
        change(order, PAID, SHIPPED, "订单未付款或已发货");
        order.expressName = r.param("express_name").isEmpty() ? "顺丰速运" : r.param("express_name");
        order.expressSn = r.param("express_sn").isEmpty() ? "SF" + order.payid : r.param("express_sn");
        b.messages.send(order.user, "您的订单" + order.id + "已发货，" + order.expressName + " " + order.expressSn);
        return ok("已发货");
    }
}
