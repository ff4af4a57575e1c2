/*
 * Backend stand-in, the shopping cart: one line per goods and spec (propertyid), with its number.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.pelsanor.backend.Backend.money;
import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Backend.text;

public class Cart {
    private final Backend b;
    private final Map<User, List<Obj>> carts = new HashMap<>();

    Cart(Backend b) {
        this.b = b;
        b.route("defaults", "AsmGoodsShopCartUpdate", this::add);
        b.route("defaults", "AsmGoodsShopCartList", this::list);
        b.route("defaults", "AsmGoodsShopCartDelete", r -> {
            int before = of(r.user()).size();
            of(r.user()).removeIf(line -> line.get("goodsid").equals(r.param("goodsid")));
            if (of(r.user()).size() == before) {
                throw new Refusal("购物车里没有该商品");
            }
            return ok("已从购物车删除");
        });
    }

    List<Obj> of(User user) {
        return carts.computeIfAbsent(user, k -> new ArrayList<>());
    }

    /** 加入购物车：同一商品同一规格的行加上数量 */
    private Object add(Request r) {
        User user = r.user();
        JsonObject goods = b.mall.goods(r.param("goodsid"));
        if ("v".equals(text(goods, "app_category"))) {
            throw new Refusal("彩钻商品请直接兑换");
        }
        String propertyid = r.param("propertyid");
        JsonObject attr = b.mall.attr(goods, propertyid);
        int num = r.number("num", 1);
        if (num < 1) {
            throw new Refusal("请选择购买数量");
        }
        for (Obj line : of(user)) {
            if (line.get("goodsid").equals(text(goods, "id")) && line.get("propertyid").equals(propertyid)) {
                line.put("num", String.valueOf(Integer.parseInt((String) line.get("num")) + num));
                return ok("已加入购物车");
            }
        }
        of(user).add(0, new Obj().with("id", b.newId()).with("goodsid", text(goods, "id")).with("propertyid", propertyid)
                .with("attr_value", attr == null ? "" : text(attr, "attr_value")).with("num", String.valueOf(num)));
        return ok("已加入购物车");
    }

    private Object list(Request r) {
        User user = r.user();
        List<Obj> all = of(user);
        return ok("").with("result", r.paged(new Obj(), all, line -> {
            JsonObject goods = b.mall.goods((String) line.get("goodsid"));
            return new Obj().with("title", text(goods, "title")).with("show_pic", text(goods, "show_pic"))
                    .with("price", money(b.mall.price(goods, (String) line.get("propertyid")))).with("selected", false)
                    .with("id", line.get("id")).with("goodsid", line.get("goodsid")).with("propertyid", line.get("propertyid"))
                    .with("attr_value", line.get("attr_value")).with("num", line.get("num"));
        }))
                .with("users", new Obj().with("balance", money(user.balance)).with("vcurrency", String.valueOf(user.vcurrency)));
    }

    /** 下单后购物车里去掉这些商品和规格 */
    void remove(User user, String goodsid, String propertyid) {
        of(user).removeIf(line -> line.get("goodsid").equals(goodsid) && line.get("propertyid").equals(propertyid));
    }
}
