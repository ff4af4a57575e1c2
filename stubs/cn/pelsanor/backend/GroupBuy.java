/*
 * Backend stand-in, group-buying (拼团): the groups are the operator's (seed data: goods, group price,
 * start and end in hours from the server's start). Lists of the ongoing groups, the coming ones (with
 * the user's reminders) and the user's own (groups whose goods he ordered while they ran); a reminder
 * is recorded (its delivery is the push service's, which is outside).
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Backend.text;

public class GroupBuy {
    private static final long HOUR = 60L * 60 * 1000;
    private final Backend b;
    /** 服务端启动的时刻，种子里的开团、结束时间从它算起 */
    private final long started = System.currentTimeMillis();
    /** 提醒：accountid + "/" + 团 id */
    private final Set<String> notices = new HashSet<>();

    GroupBuy(Backend b) {
        this.b = b;
        b.route("group", "grouplist", this::list);
        b.route("group", "notice", r -> {
            User user = r.user();
            JsonObject group = group(r.param("main_id"));
            if (start(group) <= System.currentTimeMillis()) {
                throw new Refusal("该团已经开始了");
            }
            if (!notices.add(user.accountid + "/" + text(group, "id"))) {
                throw new Refusal("已设置过提醒");
            }
            return ok("开团时会提醒您");
        });
    }

    private JsonObject group(String id) {
        return b.seedItem("group_buys", "id", id, "该团不存在");
    }

    private long start(JsonObject group) {
        return started + group.get("start_hours").getAsLong() * HOUR;
    }

    private long end(JsonObject group) {
        return started + group.get("end_hours").getAsLong() * HOUR;
    }

    /** user 在团期间下过该团商品的订单（未取消的） */
    private boolean joined(User user, JsonObject group) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String start = format.format(new Date(start(group)));
        String end = format.format(new Date(end(group)));
        for (Order order : b.orders.orders) {
            for (Line line : order.lines) {
                if (order.user == user && order.status != Orders.CANCELLED && text(line.goods, "id").equals(text(group, "goods_id"))
                        && order.createtime.compareTo(start) >= 0 && order.createtime.compareTo(end) <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** type 0：正在拼团，1：即将开团，2：我的拼团 */
    private Object list(Request r) {
        String type = r.param("type");
        User user = "2".equals(type) ? r.user() : r.session.user;
        long now = System.currentTimeMillis();
        List<Obj> all = new ArrayList<>();
        for (JsonElement element : b.seedList("group_buys")) {
            JsonObject group = element.getAsJsonObject();
            boolean shown = "1".equals(type) ? now < start(group) : "2".equals(type) ? joined(user, group)
                    : start(group) <= now && now < end(group);
            if (shown) {
                JsonObject goods = b.mall.goods(text(group, "goods_id"));
                all.add(new Obj().with("id", text(group, "id")).with("title", text(goods, "title"))
                        .with("show_pic", r.url(text(goods, "show_pic"))).with("price", text(group, "price"))
                        .with("s_time_unix", start(group) / 1000).with("e_time_unix", end(group) / 1000)
                        .with("is_notice", user != null && notices.contains(user.accountid + "/" + text(group, "id"))));
            }
        }
        return r.paged(ok(""), all);
    }
}
