/*
 * Backend stand-in, identity: the real-name check (the ID card data and photos are stored as uploaded;
 * the check itself is an outside service, so an application stays 待审核), order screenshots for
 * verification (shop types from the seed data, stored as uploaded), and the chat token (a token is
 * issued, which the chat stand-in then refuses: there is no chat server).
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Raw;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static cn.pelsanor.backend.Backend.ok;

public class Identity {
    private final Backend b;
    /** 实名认证的申请 */
    public final Map<User, Obj> cards = new HashMap<>();
    /** 上传的订单截图 */
    public final List<Obj> orderPictures = new ArrayList<>();
    private final Map<User, String> tokens = new HashMap<>();

    Identity(Backend b) {
        this.b = b;
        // result：1 待审核，3 未认证（2 已认证、4 认证失败、5 已过期由认证服务给出，这里没有）
        b.route("authen", "CheckAuthen", r -> ok("").with("result", cards.containsKey(r.user()) ? "1" : "3"));
        b.route("authen", "CreateCard", this::createCard);
        b.route("authen", "GetShopType", r -> {
            List<Obj> list = new ArrayList<>();
            for (JsonElement type : b.seedList("shop_types")) {
                list.add(new Obj().with("shop_type_memo", type.getAsString()));
            }
            return ok("").with("result", list);
        });
        b.route("authen", "CreateOrderPic", this::createOrderPicture);
        b.route("chat", "gettoken", r -> ok("").with("token", tokens.computeIfAbsent(r.user(), k -> UUID.randomUUID().toString())));
    }

    /** 把请求里上传的图片存到 /head/ 下 folder/，返回各自的路径 */
    List<String> store(Request r, String folder) {
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, Raw> file : r.files.entrySet()) {
            paths.add(b.store(folder + "/" + b.newId() + "_" + file.getKey(), file.getValue()));
        }
        return paths;
    }

    /** 身份证信息和照片（imgFile1-9） */
    private Object createCard(Request r) {
        User user = r.user();
        if (cards.containsKey(user)) {
            throw new Refusal("您已提交过实名认证，请等待审核");
        }
        String card = r.need("card_num", "请拍摄身份证");
        if (!card.matches("\\d{17}[\\dXx]")) {
            throw new Refusal("身份证号码不正确");
        }
        if (r.files.isEmpty()) {
            throw new Refusal("请拍摄身份证");
        }
        cards.put(user, new Obj().with("card_num", card).with("real_name", r.need("real_name", "请拍摄身份证"))
                .with("sex", r.param("sex")).with("address", r.param("address")).with("alipay_card", r.param("alipay_card"))
                .with("valid_time", r.param("valid_time")).with("pictures", store(r, "card")).with("createtime", Backend.now()));
        return ok("已提交，等待审核");
    }

    /** shop_type 为 GetShopType 里的第几个（从 1 起），sn 为订单号，截图 imgFile1-6 */
    private Object createOrderPicture(Request r) {
        User user = r.user();
        int type = r.number("shop_type", 0);
        if (type < 1 || type > b.seedList("shop_types").size()) {
            throw new Refusal("请选择购物平台");
        }
        String sn = r.need("sn", "请填写订单号");
        if (r.files.isEmpty()) {
            throw new Refusal("请上传订单截图");
        }
        orderPictures.add(new Obj().with("accountid", user.accountid).with("shop_type", b.seedList("shop_types").get(type - 1).getAsString())
                .with("sn", sn).with("pictures", store(r, "orderpic")).with("createtime", Backend.now()));
        return ok("已上传");
    }
}
