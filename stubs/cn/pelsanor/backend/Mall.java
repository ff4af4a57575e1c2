/*
 * Backend stand-in, the mall: banners, categories and goods (from the seed data), the home floors,
 * category lists, goods detail, comments and favourites. Sales, favourite and comment counts are
 * computed from the orders, favourites and comments held here.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Backend.text;

public class Mall {
    /** 首页每层楼展示的商品数 */
    private static final int FLOOR_SIZE = 4;
    private final Backend b;
    /** 收藏：goodsid 的列表，按收藏先后 */
    private final Map<User, List<Obj>> favourites = new LinkedHashMap<>();
    /** 商品评价：每条带 goodsid、allstar（1-5）和 ListBean 的字段 */
    public final List<Obj> comments = new ArrayList<>();

    Mall(Backend b) {
        this.b = b;
        b.route("defaults", "GetBanner", r -> ok("").with("list", banners(r, r.param("channel"))));
        b.route("defaults", "AsmGoodsShop", this::shop);
        b.route("defaults", "AsmGoodsDetail", this::detail);
        b.route("dav", "GetAsmGoodsComments", this::comments);
        b.route("defaults", "CollectAsmGoods", this::collect);
        b.route("defaults", "CancleCollectAsmGoods", r -> {
            if (!favourites(r.user()).remove(favourite(r.user(), goods(r.param("goodsid"))))) {
                throw new Refusal("没有收藏该商品");
            }
            return ok("已取消收藏");
        });
        b.route("host_url", "MyAsmGoodsCollection", r -> r.paged(ok(""), favourites(r.user()), favourite ->
                goodsItem(goods((String) favourite.get("goodsid"))).with("goodsid", favourite.get("goodsid"))
                        .with("id", favourite.get("id")).with("accountid", favourite.get("accountid"))));
    }

    // ------------------------------------------------------------------ 商品

    /** 种子数据里的商品，没有时拒绝 */
    public JsonObject goods(String id) {
        return b.seedItem("goods", "id", id, "商品不存在");
    }

    /** 规格（goods_attr）的 id 为 propertyid；为空时不选规格 */
    public JsonObject attr(JsonObject goods, String propertyid) {
        if (propertyid.isEmpty()) {
            return null;
        }
        for (JsonElement attr : goods.getAsJsonArray("attrs")) {
            if (text(attr.getAsJsonObject(), "id").equals(propertyid)) {
                return attr.getAsJsonObject();
            }
        }
        throw new Refusal("商品规格不存在");
    }

    /** 单价：选了规格用规格价 */
    public BigDecimal price(JsonObject goods, String propertyid) {
        JsonObject attr = attr(goods, propertyid);
        return new BigDecimal(text(attr != null ? attr : goods, attr != null ? "attr_price" : "price"));
    }

    /** 分享出去的商品页（现金购买的商品才能分享，彩钻和砍价的没有） */
    String shareLink(Request r, JsonObject goods) {
        String category = text(goods, "app_category");
        return "v".equals(category) || "c".equals(category) ? "" : "http://" + r.authority + "/share/goods.html?id=" + text(goods, "id");
    }

    private JsonObject category(String value) {
        return b.seedItem("categories", "app_category_value", value, null);
    }

    /** 列表里的一件商品 */
    public Obj goodsItem(JsonObject goods) {
        String id = text(goods, "id");
        JsonObject category = category(text(goods, "app_category"));
        int focus = 0;
        for (List<Obj> list : favourites.values()) {
            for (Obj favourite : list) {
                focus += id.equals(favourite.get("goodsid")) ? 1 : 0;
            }
        }
        return new Obj().with("id", id).with("app_category", text(goods, "app_category"))
                .with("category_id", category == null ? "" : text(category, "id"))
                .with("category_name", category == null ? "" : text(category, "name"))
                .with("title", text(goods, "title")).with("price", text(goods, "price"))
                .with("original_price", text(goods, "original_price")).with("vcurrency", text(goods, "vcurrency"))
                .with("show_pic", text(goods, "show_pic")).with("is_hot", text(goods, "is_hot"))
                .with("is_recommend", text(goods, "is_recommend")).with("postage", text(goods, "postage"))
                .with("need_postage", "0").with("status", "1").with("sell_num", String.valueOf(b.orders.sold(id)))
                .with("focus_count", String.valueOf(focus)).with("comment_count", String.valueOf(comments(id).size()));
    }

    private List<Obj> goodsOf(String category) {
        List<Obj> list = new ArrayList<>();
        for (JsonElement goods : b.seedList("goods")) {
            if (text(goods.getAsJsonObject(), "app_category").equals(category)) {
                list.add(goodsItem(goods.getAsJsonObject()));
            }
        }
        return list;
    }

    /** channel 频道的广告（channel 为 null 时全部），图片为完整地址 */
    private List<Obj> banners(Request r, String channel) {
        List<Obj> list = new ArrayList<>();
        for (JsonElement banner : b.seedList("banners")) {
            if (channel == null || text(banner.getAsJsonObject(), "channel").equals(channel)) {
                Obj item = Backend.copy(banner.getAsJsonObject());
                list.add(item.with("src", r.url((String) item.get("src"))));
            }
        }
        return list;
    }

    /** 商城首页（app_category 为空或 cate：各分类一层楼）或某一分类的商品列表 */
    private Object shop(Request r) {
        String app_category = r.param("app_category");
        if (!app_category.isEmpty() && !"cate".equals(app_category)) {
            List<Obj> all = "c".equals(app_category) ? b.bargains.shopList(r, goodsOf(app_category)) : goodsOf(app_category);
            return ok("").with("result", new Obj().with("asm_goods_result", r.paged(new Obj(), all)));
        }
        List<Obj> floors = new ArrayList<>();
        List<Obj> categories = new ArrayList<>();
        for (JsonElement element : b.seedList("categories")) {
            JsonObject category = element.getAsJsonObject();
            categories.add(Backend.copy(category).with("status", "1"));
            List<Obj> goods = goodsOf(text(category, "app_category_value"));
            floors.add(new Obj().with("app_category", text(category, "app_category_value"))
                    .with("category_name", text(category, "name")).with("list", goods.subList(0, Math.min(FLOOR_SIZE, goods.size()))));
        }
        User user = r.session.user;
        return ok("").with("is_new", user == null || b.orders.of(user).isEmpty()).with("result", new Obj()
                .with("user", new Obj().with("avatar", user == null ? "" : user.avatar)
                        .with("vcurrency", user == null ? "0" : String.valueOf(user.vcurrency))
                        .with("smart_vcurrency", user == null ? "0" : String.valueOf(user.smartVcurrency)))
                .with("asm_goods_result", new Obj().with("list", floors))
                .with("banners", banners(r, null)).with("category_list", categories));
    }

    private Object detail(Request r) {
        JsonObject goods = goods(r.param("id"));
        JsonObject category = category(text(goods, "app_category"));
        User user = r.session.user;
        List<String> pictures = new ArrayList<>();
        for (JsonElement picture : goods.getAsJsonArray("attach_link")) {
            pictures.add(r.url(picture.getAsString()));
        }
        List<Obj> attrs = new ArrayList<>();
        for (JsonElement attr : goods.getAsJsonArray("attrs")) {
            attrs.add(Backend.copy(attr.getAsJsonObject()));
        }
        List<Obj> goodsComments = comments(text(goods, "id"));
        Obj latest = goodsComments.isEmpty() ? null : new Obj().with("nickname", goodsComments.get(0).get("nickname"))
                .with("avatar", r.url((String) goodsComments.get(0).get("avatar"))).with("comment", goodsComments.get(0).get("comment"))
                .with("createdtime", goodsComments.get(0).get("createdtime")).with("starmemo", goodsComments.get(0).get("allstarMemo"))
                .with("comment_count", String.valueOf(goodsComments.size()));
        Obj detail = goodsItem(goods).with("content", text(goods, "content")).with("attach_link", pictures)
                .with("first_attach", pictures.isEmpty() ? "" : pictures.get(0)).with("goods_attr", attrs)
                .with("propertys", new ArrayList<Obj>()).with("send_goods_days_memo", text(goods, "send_goods_days_memo"))
                .with("presell_memo", text(goods, "presell_memo")).with("redirect", shareLink(r, goods))
                .with("tip", category == null ? "" : text(category, "share_desc"))
                .with("isfocus", user != null && favourite(user, goods) != null ? "1" : "0").with("comment", latest);
        return ok("").with("detail", detail)
                .with("users", new Obj().with("vcurrency", user == null ? "0" : String.valueOf(user.vcurrency)));
    }

    // ------------------------------------------------------------------ 评价

    private List<Obj> comments(String goodsid) {
        List<Obj> list = new ArrayList<>();
        for (Obj comment : comments) {
            if (goodsid.equals(comment.get("goodsid"))) {
                list.add(0, comment);
            }
        }
        return list;
    }

    /** comments：空为全部，5 好评（4-5 星），3 中评（3 星），1 差评（1-2 星） */
    private Object comments(Request r) {
        List<Obj> all = comments(r.param("asid"));
        List<Obj> good = new ArrayList<>();
        List<Obj> middle = new ArrayList<>();
        List<Obj> bad = new ArrayList<>();
        for (Obj comment : all) {
            int star = Integer.parseInt(String.valueOf(comment.get("allstar")));
            (star >= 4 ? good : star == 3 ? middle : bad).add(comment);
        }
        String filter = r.param("comments");
        List<Obj> shown = "5".equals(filter) ? good : "3".equals(filter) ? middle : "1".equals(filter) ? bad : all;
        return r.paged(ok(""), shown).with("pinglun", new Obj().with("haoping", String.valueOf(good.size()))
                .with("zhongping", String.valueOf(middle.size())).with("chaping", String.valueOf(bad.size())));
    }

    // ------------------------------------------------------------------ 收藏

    private List<Obj> favourites(User user) {
        return favourites.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private Obj favourite(User user, JsonObject goods) {
        for (Obj favourite : favourites(user)) {
            if (text(goods, "id").equals(favourite.get("goodsid"))) {
                return favourite;
            }
        }
        return null;
    }

    private Object collect(Request r) {
        User user = r.user();
        JsonObject goods = goods(r.param("goodsid"));
        if (favourite(user, goods) != null) {
            throw new Refusal("已经收藏过了");
        }
        favourites(user).add(0, new Obj().with("id", b.newId()).with("goodsid", text(goods, "id")).with("accountid", user.accountid));
        return ok("收藏成功");
    }
}
