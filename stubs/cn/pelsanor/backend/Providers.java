/*
 * Backend stand-in, service providers: the service specialities (the operator's, from the seed data),
 * applications to become a provider (form and photos stored as uploaded; reviewing them is the
 * operator's, so an application stays pending), and the service-order detail of an order line.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cn.pelsanor.backend.Backend.money;
import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Backend.text;

public class Providers {
    /** 订单状态的说明，下标为 Orders 的状态值 */
    private static final String[] STATUS = {"待付款", "已发货", "已取消", "待发货", "已退款", "已收货"};
    private final Backend b;
    /** 服务商申请 */
    public final Map<User, Obj> applications = new HashMap<>();

    Providers(Backend b) {
        this.b = b;
        b.route("task", "GetSpecialsAll", r -> ok("").with("list", specials()));
        b.route("task", "getAllSpecials", r -> ok("").with("list", specials()));
        b.route("task", "GetParentAndSonsSpecialsBrief", r -> ok("").with("list", specials()));
        b.route("dav", "ApplyDaV", this::apply);
        b.route("task", "QuestionDetail", this::orderDetail);
    }

    /** 服务项目：大类和其下的小类（sons） */
    private List<Obj> specials() {
        List<Obj> list = new ArrayList<>();
        for (JsonElement special : b.seedList("specials")) {
            list.add(Backend.copy(special.getAsJsonObject()));
        }
        return list;
    }

    /** 申请成为服务商：specialids（大类id,小类id,...）、type（1 企业，0 个人）、realname、identitycard、companyname 和照片 */
    private Object apply(Request r) {
        User user = r.user();
        if (applications.containsKey(user)) {
            throw new Refusal("您已提交过申请，请等待审核");
        }
        Set<String> known = new HashSet<>();
        for (JsonElement special : b.seedList("specials")) {
            known.add(text(special.getAsJsonObject(), "id"));
            for (JsonElement son : special.getAsJsonObject().getAsJsonArray("sons")) {
                known.add(text(son.getAsJsonObject(), "id"));
            }
        }
        List<String> specialids = new ArrayList<>();
        for (String id : r.need("specialids", "请选择您的服务项目").split(",")) {
            if (!id.trim().isEmpty() && !known.contains(id.trim())) {
                throw new Refusal("服务项目不存在");
            }
            if (!id.trim().isEmpty()) {
                specialids.add(id.trim());
            }
        }
        if (specialids.isEmpty()) {
            throw new Refusal("请选择您的服务项目");
        }
        if (r.files.isEmpty()) {
            throw new Refusal("请上传身份证照片");
        }
        applications.put(user, new Obj().with("specialids", specialids).with("type", "1".equals(r.param("type")) ? "1" : "0")
                .with("realname", r.need("realname", "请输入您的真实姓名")).with("identitycard", r.need("identitycard", "请输入您的身份证"))
                .with("companyname", r.need("companyname", "请输入您的店铺名称")).with("companylicense", r.param("companylicense"))
                .with("pictures", b.identity.store(r, "dav")).with("createtime", Backend.now()));
        b.messages.send(user, "您的服务商申请已提交，我们会尽快审核");
        return ok("申请成功");
    }

    /** 服务订单详情：id 为订单里一种商品的 relationships_id */
    private Object orderDetail(Request r) {
        Order order = b.orders.byLine(r, "id");
        Line line = Orders.line(order, r.param("id"));
        JsonObject shop = b.seed.getAsJsonObject("shop");
        return ok("").with("task", new Obj().with("id", line.relid).with("task_title", text(line.goods, "title"))
                .with("sgoods_cover", r.url(text(line.goods, "show_pic"))).with("price", money(line.price))
                .with("goods_buy_num", String.valueOf(line.num)).with("order_door_fee", text(line.goods, "postage"))
                .with("tqiname", order.receiveName).with("tqiphone", order.receivePhone).with("address", order.receiveAddress)
                .with("order_sn", order.payid).with("order_createtime", order.createtime)
                .with("order_statusmemo", STATUS[order.status]).with("tasker_nickname", text(shop, "davname"))
                .with("deal_time", unix(order.paytime)));
    }

    /** 时间（yyyy-MM-dd HH:mm:ss）的 Unix 秒数，没有时为空 */
    private static String unix(String time) {
        try {
            return time.isEmpty() ? "" : String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
