/*
 * Backend stand-in, system messages: the server writes them on the events of the other areas
 * (welcome, order paid, shipped, refund, withdrawal); the inbox lists, reads and deletes them.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.pelsanor.backend.Backend.ok;

public class Messages {
    private final Backend b;
    /** 用户 -> 消息，新的在前 */
    private final Map<User, List<Obj>> inbox = new HashMap<>();

    Messages(Backend b) {
        this.b = b;
        b.route("host_url", "GetSystemMessagesNoReadCount", r -> ok("").with("no_read_count", String.valueOf(unread(r.user()))));
        b.route("host_url", "GetSystemMessages", this::list);
        b.route("host_url", "SetSystemMessagesAllRead", r -> {
            for (Obj message : of(r.user())) {
                message.put("status", "1");
            }
            return ok("已全部标为已读");
        });
        b.route("host_url", "deleteAllSystemMessages", r -> {
            of(r.user()).clear();
            return ok("已全部删除");
        });
        b.route("host_url", "ReadSystemMessages", r -> {
            find(r).put("status", "1");
            return ok("已标为已读");
        });
        b.route("host_url", "SetNoReadSystemMessages", r -> {
            find(r).put("status", "0");
            return ok("已标为未读");
        });
        b.route("host_url", "DeleteSystemMessages", r -> {
            of(r.user()).remove(find(r));
            return ok("已删除");
        });
    }

    /** 给用户发一条系统消息 */
    public void send(User user, String content) {
        of(user).add(0, new Obj().with("id", b.newId()).with("content", content).with("time", Backend.now()).with("status", "0"));
    }

    public int unread(User user) {
        int count = 0;
        for (Obj message : of(user)) {
            if ("0".equals(message.get("status"))) {
                count++;
            }
        }
        return count;
    }

    List<Obj> of(User user) {
        return inbox.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private Obj find(Request r) {
        return Backend.byId(of(r.user()), r.param("id"), "消息不存在");
    }

    private Object list(Request r) {
        List<Obj> all = of(r.user());
        int pageNum = r.number("pageNum", 0);
        return ok("").with("data", Backend.page(all, pageNum)).with("pages", Backend.pages(all, pageNum))
                .with("no_read_count", String.valueOf(unread(r.user())));
    }
}
