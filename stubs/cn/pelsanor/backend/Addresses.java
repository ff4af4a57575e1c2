/*
 * Backend stand-in, address book: the user's shipping addresses, one of them the default (status "1").
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.pelsanor.backend.Backend.ok;

public class Addresses {
    private static final String[] FIELDS = {"name", "phone", "district", "street", "address", "house_number", "address_name", "lat", "lng"};
    private final Backend b;
    private final Map<User, List<Obj>> book = new HashMap<>();

    Addresses(Backend b) {
        this.b = b;
        b.route("host_url", "MyServiceAddressList", r -> ok("").with("list", of(r.user())));
        b.route("host_url", "MyDefaultServiceAddress", r -> {
            for (Obj address : of(r.user())) {
                if ("1".equals(address.get("status"))) {
                    return ok("").with("id", address.get("id"));
                }
            }
            throw new Refusal("还没有默认地址");
        });
        b.route("host_url", "AddServiceAddress", r -> save(r, new Obj().with("id", b.newId()).with("city", "").with("status", "0")));
        b.route("host_url", "UpdateServiceAddress", r -> save(r, find(r)));
        b.route("host_url", "SetServiceAddressDefault", r -> {
            makeDefault(r.user(), find(r));
            return ok("已设为默认地址");
        });
        b.route("host_url", "DeleteServiceAddress", r -> {
            of(r.user()).remove(find(r));
            return ok("地址已删除");
        });
    }

    List<Obj> of(User user) {
        return book.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private Obj find(Request r) {
        return Backend.byId(of(r.user()), r.param("id"), "地址不存在");
    }

    private void makeDefault(User user, Obj address) {
        for (Obj other : of(user)) {
            other.put("status", other == address ? "1" : "0");
        }
    }

    /** 新增或修改：第一个地址和勾了默认的地址成为默认地址 */
    private Object save(Request r, Obj address) {
        User user = r.user();
        r.need("name", "请输入收货人姓名");
        r.need("phone", "请输入手机号");
        r.need("address", "请选择所在地区");
        for (String field : FIELDS) {
            address.put(field, r.param(field));
        }
        List<Obj> list = of(user);
        if (!list.contains(address)) {
            list.add(address);
        }
        if (list.size() == 1 || "1".equals(r.param("defaultadd"))) {
            makeDefault(user, address);
        }
        return ok("地址已保存");
    }
}
