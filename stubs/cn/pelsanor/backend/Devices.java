/*
 * Backend stand-in, smart devices: the device types (seed data, listed by category with the goods
 * that sells each), the devices each user has bound (one per type), binding and unbinding, the daily
 * sign-in kept per user, device type and day (it earns the points set in the seed data), the profiles
 * of the people who use a device, the measurement records every device family stores here, and the
 * readings that the Wi-Fi devices (blood-pressure meter type 2, scale type 3, air box type 15, gas
 * detector type 16) send to the server themselves, not through the app:
 *   POST /device/reading  deviceid=<bound device id> [time=yyyy-MM-dd HH:mm:ss] [userno=1|2|...]
 *     type 2:  systolic_pressure, diastolic_pressure, heart_rate [irregular_heartbeat, movement_error]
 *     type 3:  weight [pbf, water, muscle, bone, resistance]
 *     type 15: pm2.5, pm10, temperature, humidity
 *     type 16: ch4
 * stored for the user who bound the device. Weather is an outside service: none is known here.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Backend.text;

public class Devices {
    public static final long DAY = 24L * 60 * 60 * 1000;
    /** WiFi 设备自己上传的值（第一个起为必填） */
    private static final Map<String, String[]> READINGS = new HashMap<>();
    private static final Map<String, Integer> REQUIRED = new HashMap<>();
    /** 资料里可以修改的字段 */
    private static final String[] PROFILE = {"name", "gender", "birthday", "height", "weight", "waistline", "seller_phone",
            "relative_phone", "skin_type"};

    static {
        reading("2", 3, "systolic_pressure", "diastolic_pressure", "heart_rate", "irregular_heartbeat", "movement_error");
        reading("3", 1, "weight", "pbf", "water", "muscle", "bone", "resistance");
        reading("15", 4, "pm2.5", "pm10", "temperature", "humidity");
        reading("16", 1, "ch4");
    }

    private static void reading(String type, int required, String... keys) {
        READINGS.put(type, keys);
        REQUIRED.put(type, required);
    }

    private final Backend b;
    /** 用户 -> 设备类型 -> 绑定的设备（deviceid、type、title、show_pic） */
    private final Map<User, Map<String, Obj>> bound = new HashMap<>();
    /** 签到："accountid/type/yyyyMMdd" -> 签到时间和心情 */
    private final Map<String, Obj> signs = new HashMap<>();
    /** 设备使用者的资料："accountid/type/userno" -> 资料 */
    private final Map<String, Obj> profiles = new LinkedHashMap<>();
    /** 所有测量记录，新的在前 */
    private final List<Record> records = new ArrayList<>();
    /** 服务商 -> 认领的客户（客户健康档案用） */
    public final Map<User, Set<User>> customers = new HashMap<>();

    /** 一条测量记录：哪台设备（type、deviceid）、设备上的哪个使用者（userno）、测量时间、测得的值 */
    public static class Record {
        public final String id;
        public final User user;
        public final String type;
        public final String deviceid;
        public final String userno;
        public final Date time;
        public final Map<String, String> values = new LinkedHashMap<>();

        Record(String id, User user, String type, String deviceid, String userno, Date time) {
            this.id = id;
            this.user = user;
            this.type = type;
            this.deviceid = deviceid;
            this.userno = userno;
            this.time = time;
        }

        public String v(String key) {
            String value = values.get(key);
            return value == null ? "" : value;
        }

        public double d(String key) {
            try {
                return Double.parseDouble(v(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public String at(String pattern) {
            return new SimpleDateFormat(pattern).format(time);
        }
    }

    Devices(Backend b) {
        this.b = b;
        b.route("smart_url", "GetSmartListByType", this::kinds);
        b.route("smart_url", "GetBindDeviceList", r -> ok("").with("result", new ArrayList<>(of(r.user()).values())));
        b.route("host_url", "UserBindFatScale", r -> bind(r, "3", r.need("value", "请输入设备编号")));
        b.route("host_url", "UserBindSphygmomanometer", r -> bind(r, "2", r.need("value", "请输入设备编号")));
        b.route("smart_url", "BindBtDeviceid", r -> bind(r, r.need("type", "请选择设备"), r.param("deviceid")));
        b.route("smart_url", "UnbindBtDeviceid", r -> unbind(r.user(), r.need("type", "请选择设备")));
        b.route("host_url", "SphygUnBind", r -> unbind(r.user(), "2"));
        b.route("host_url", "FatScaleUnBind", r -> unbind(r.user(), "3"));
        b.route("smart_url", "UserUbindBloodGlucose", r -> unbind(r.user(), "12"));

        b.route("smart_url", "IsSign", r -> {
            Obj sign = signOf(r.user(), device(r.user(), r.need("type", "请选择设备")), new Date());
            return ok(sign == null ? "未签到" : "已签到").with("result", sign == null ? "" : sign.get("time"));
        });
        b.route("smart_url", "BtOrWifiSign", r -> sign(r, r.need("type", "请选择设备")));
        b.route("host_url", "SphygSign", r -> sign(r, "2"));
        b.route("host_url", "FatScaleSign", r -> sign(r, "3"));
        b.route("host_url", "SkinDetectorSign", r -> sign(r, "21"));
        b.route("smart_url", "BloodGlucoseSign", r -> sign(r, "12"));
        b.route("smart_url", "BtBloodglucoseSign", r -> sign(r, glucometer(r.user())));
        b.route("smart_url", "BtSphygSign", r -> sign(r, typeOr(r, "8")));
        b.route("smart_url", "BtFatRecordSign", r -> sign(r, typeOr(r, "9")));
        b.route("smart_url", "BtThermometerSign", r -> sign(r, typeOr(r, "11")));

        b.route("device", "reading", this::reading);
        b.route("task", "GetWeatherByCityname", r -> {
            throw new Refusal("暂无" + r.param("city") + "的天气信息");
        });
    }

    // ------------------------------------------------------------------ 绑定

    private Map<String, Obj> of(User user) {
        return bound.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    /** 用户的血糖仪（一代、二代的页面不带 type）：一代 12，只绑了二代时为 29 */
    public String glucometer(User user) {
        return of(user).containsKey("12") || !of(user).containsKey("29") ? "12" : "29";
    }

    /** 用户绑定的 type 类设备，没绑定时拒绝 */
    public Obj device(User user, String type) {
        Obj device = of(user).get(type);
        if (device == null) {
            throw new Refusal("请先绑定设备");
        }
        return device;
    }

    /** 可以绑定的设备，按类别分组：type 为设备类型，id 为出售它的商品（没有时为空） */
    private Object kinds(Request r) {
        Map<String, List<Obj>> byCategory = new LinkedHashMap<>();
        for (JsonElement item : b.seedList("device_types")) {
            JsonObject kind = item.getAsJsonObject();
            byCategory.computeIfAbsent(text(kind, "category"), k -> new ArrayList<>()).add(new Obj().with("id", text(kind, "goods_id"))
                    .with("type", text(kind, "type")).with("title", text(kind, "title")).with("show_pic", r.url(text(kind, "show_pic")))
                    .with("category", text(kind, "category")));
        }
        List<Obj> list = new ArrayList<>();
        for (Map.Entry<String, List<Obj>> entry : byCategory.entrySet()) {
            list.add(new Obj().with("category", entry.getKey()).with("list", entry.getValue()));
        }
        return ok("").with("list", list);
    }

    /** 参数 type，没有时为 otherwise（老版本的界面不带 type） */
    public static String typeOr(Request r, String otherwise) {
        return r.param("type").isEmpty() ? otherwise : r.param("type");
    }

    private JsonObject deviceType(String type) {
        return b.seedItem("device_types", "type", type, "不支持的设备类型");
    }

    /** 绑定：一台设备只属于一个用户，每类设备每个用户绑一台；没有设备编号时由服务端编号 */
    private Object bind(Request r, String type, String deviceid) {
        User user = r.user();
        JsonObject kind = deviceType(type);
        if (of(user).containsKey(type)) {
            throw new Refusal("您已绑定" + text(kind, "title") + "，请先解除绑定");
        }
        if (deviceid.isEmpty()) {
            deviceid = "D" + b.newId();
        }
        if (owner(deviceid) != null) {
            throw new Refusal("该设备已被绑定");
        }
        of(user).put(type, new Obj().with("deviceid", deviceid).with("type", type).with("title", text(kind, "title"))
                .with("show_pic", r.url(text(kind, "show_pic"))));
        // WiFi 血压计有 1、2 两个使用者，体脂秤先有 1 号（其他成员随称量数据出现）
        if ("2".equals(type) || "3".equals(type)) {
            member(user, type, "1");
        }
        if ("2".equals(type)) {
            member(user, type, "2");
        }
        return ok("绑定成功").with("deviceid", deviceid);
    }

    private Object unbind(User user, String type) {
        if (of(user).remove(type) == null) {
            throw new Refusal("没有绑定该设备");
        }
        return ok("解除绑定成功");
    }

    /** deviceid 是不是 user 绑定的设备 */
    public boolean owns(User user, String deviceid) {
        return owner(deviceid) == user;
    }

    /** 绑定 deviceid 的用户 */
    private User owner(String deviceid) {
        for (Map.Entry<User, Map<String, Obj>> entry : bound.entrySet()) {
            for (Obj device : entry.getValue().values()) {
                if (device.get("deviceid").equals(deviceid)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 签到

    private static String day(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    /** user 在 date 那天对 type 类设备的签到，没签到时为 null */
    public Obj signOf(User user, Obj device, Date date) {
        return signOf(user, (String) device.get("type"), date);
    }

    public Obj signOf(User user, String type, Date date) {
        return signs.get(key(user, type, day(date)));
    }

    /** 签到一次得的积分 */
    public long signPoints() {
        return Long.parseLong(text(b.seed, "sign_vcurrency"));
    }

    /** 签到：每台设备每天一次，得积分 */
    private Object sign(Request r, String type) {
        User user = r.user();
        Obj device = device(user, type);
        if (signOf(user, device, new Date()) != null) {
            throw new Refusal("今天已经签到过了，明天再来哦");
        }
        signs.put(key(user, type, day(new Date())), new Obj().with("time", Backend.now()).with("mood", r.param("mood")));
        b.wallet.points(user, signPoints(), device.get("title") + "签到");
        return ok("签到成功，获得" + signPoints() + "积分").with("sphyg_sign_vcurrency", String.valueOf(signPoints()));
    }

    // ------------------------------------------------------------------ 使用者资料

    /** 签到和资料的键："accountid/type/日期或 userno" */
    private static String key(User user, String type, String dayOrUserno) {
        return user.accountid + "/" + type + "/" + dayOrUserno;
    }

    /** type 类设备上 userno 号使用者的资料，没有时为 null */
    public Obj profile(User user, String type, String userno) {
        return profiles.get(key(user, type, userno));
    }

    /** type 类设备上 userno 号使用者的资料，没有时建一份（1 号默认是账户本人） */
    public Obj member(User user, String type, String userno) {
        Obj profile = profile(user, type, userno);
        if (profile == null) {
            profile = new Obj().with("id", b.newId()).with("userno", userno).with("type", type)
                    .with("name", "1".equals(userno) ? user.nickname : "成员" + userno)
                    .with("gender", "1".equals(userno) ? user.gender : "2".equals(userno) ? "0" : "1");
            for (String field : PROFILE) {
                profile.putIfAbsent(field, "");
            }
            profiles.put(key(user, type, userno), profile);
        }
        return profile;
    }

    /** type 类设备的使用者，按 userno */
    public List<Obj> members(User user, String type) {
        List<Obj> list = new ArrayList<>();
        for (Map.Entry<String, Obj> entry : profiles.entrySet()) {
            if (entry.getKey().startsWith(user.accountid + "/" + type + "/")) {
                list.add(entry.getValue());
            }
        }
        list.sort((x, y) -> Integer.compare(Integer.parseInt((String) x.get("userno")), Integer.parseInt((String) y.get("userno"))));
        return list;
    }

    /** 蓝牙设备的使用者资料，还没填时是空的 */
    public Obj btProfile(User user, String type) {
        device(user, type);
        Obj profile = profile(user, type, "1");
        return profile != null ? profile : new Obj().with("id", "").with("name", "").with("gender", user.gender).with("birthday", "")
                .with("height", "");
    }

    /** 用户的某份资料（按 id），没有时拒绝 */
    public Obj profileById(User user, String id) {
        for (Map.Entry<String, Obj> entry : profiles.entrySet()) {
            if (entry.getKey().startsWith(user.accountid + "/") && entry.getValue().get("id").equals(id)) {
                return entry.getValue();
            }
        }
        throw new Refusal("用户不存在");
    }

    /** 按请求里带的字段修改资料 */
    public Object update(Obj profile, Request r) {
        r.need("name", "请输入姓名");
        for (String field : PROFILE) {
            if (r.params.containsKey(field)) {
                profile.put(field, r.param(field));
            }
        }
        return ok("保存成功");
    }

    /** 修改用户自己在 type 类设备上的资料（蓝牙设备、肌肤检测仪只有一个使用者） */
    public Object updateOwn(Request r, String type) {
        device(r.user(), type);
        return update(member(r.user(), type, "1"), r);
    }

    /** 咨询电话：资料里填的导购电话，没填时是商城的电话 */
    public String phone(Obj profile) {
        return profile == null || "".equals(profile.get("seller_phone")) ? text(b.seed.getAsJsonObject("shop"), "dav_phone")
                : (String) profile.get("seller_phone");
    }

    /** 周岁，生日不详时为 -1 */
    public static int age(Obj profile) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse((String) profile.get("birthday")));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            return now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    // ------------------------------------------------------------------ 测量记录

    /** 存一条记录，值取自请求里的 keys（前 required 个必填） */
    public Record record(User user, String type, String deviceid, String userno, Date time, Request r, int required, String... keys) {
        Record record = new Record(b.newId(), user, type, deviceid, userno, time);
        for (int i = 0; i < keys.length; i++) {
            String value = i < required ? r.need(keys[i], "缺少测量数据") : r.param(keys[i]);
            if (!value.isEmpty()) {
                try {
                    Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    throw new Refusal("测量数据格式不正确");
                }
                record.values.put(keys[i], value);
            }
        }
        int at = 0;
        while (at < records.size() && records.get(at).time.after(time)) {
            at++;
        }
        records.add(at, record);
        return record;
    }

    /** 用 app 上传的一条记录：记在用户绑定的 type 类设备上，1 号使用者，现在测的 */
    public Record upload(Request r, String type, int required, String... keys) {
        User user = r.user();
        return record(user, type, (String) device(user, type).get("deviceid"), "1", new Date(), r, required, keys);
    }

    /** 用户在 types 类设备上的记录，新的在前 */
    public List<Record> records(User user, String... types) {
        List<Record> list = new ArrayList<>();
        Set<String> wanted = new LinkedHashSet<>(Arrays.asList(types));
        for (Record record : records) {
            if (record.user == user && wanted.contains(record.type)) {
                list.add(record);
            }
        }
        return list;
    }

    /** 某台设备的记录（WiFi 传感器），新的在前 */
    public List<Record> ofDevice(String deviceid) {
        List<Record> list = new ArrayList<>();
        for (Record record : records) {
            if (record.deviceid.equals(deviceid)) {
                list.add(record);
            }
        }
        return list;
    }

    /** 某个使用者的记录 */
    public static List<Record> ofMember(List<Record> list, String userno) {
        List<Record> mine = new ArrayList<>();
        for (Record record : list) {
            if (record.userno.equals(userno)) {
                mine.add(record);
            }
        }
        return mine;
    }

    /** 用户（或他认领的客户）types 类设备上 id 为 id 的记录，没有时拒绝 */
    public Record record(User user, String id, String... types) {
        for (Record record : records) {
            if (record.id.equals(id) && Arrays.asList(types).contains(record.type)
                    && (record.user == user || customersOf(user).contains(record.user))) {
                return record;
            }
        }
        throw new Refusal("记录不存在");
    }

    public void delete(User user, String id, String... types) {
        Record record = record(user, id, types);
        if (record.user != user) {
            throw new Refusal("记录不存在");
        }
        records.remove(record);
    }

    /** 推荐商品（type 2：去看商品）：种子数据里给这类设备配的商城商品 */
    public List<Obj> recommend(Request r, String family) {
        List<Obj> list = new ArrayList<>();
        for (JsonElement id : b.seed.getAsJsonObject("recommend").getAsJsonArray(family)) {
            JsonObject goods = b.mall.goods(id.getAsString());
            list.add(new Obj().with("id", id.getAsString()).with("type", "2").with("recommend_goods_id", id.getAsString())
                    .with("recommend_sspid", "").with("recommend_goods_title", text(goods, "title"))
                    .with("recommend_goods_price", text(goods, "price")).with("recommend_goods_show_pic", r.url(text(goods, "show_pic"))));
        }
        return list;
    }

    /** 服务商的客户在 types 类设备上的记录，按日期分组、按组分页；带 date（yyyyMMdd）时只看那天 */
    public Object customerRecords(Request r, Function<Record, Obj> item, String... types) {
        Set<User> customers = customersOf(r.user());
        Map<String, List<Obj>> days = new LinkedHashMap<>();
        for (Record record : records) {
            if (customers.contains(record.user) && Arrays.asList(types).contains(record.type)
                    && (r.param("date").isEmpty() || record.at("yyyyMMdd").equals(r.param("date")))) {
                days.computeIfAbsent(record.at("yyyy-MM-dd"), k -> new ArrayList<>()).add(item.apply(record));
            }
        }
        List<Obj> groups = new ArrayList<>();
        for (Map.Entry<String, List<Obj>> day : days.entrySet()) {
            groups.add(new Obj().with("date", day.getKey()).with("list", day.getValue()));
        }
        return r.paged(ok(""), groups);
    }

    public Set<User> customersOf(User provider) {
        return customers.computeIfAbsent(provider, k -> new LinkedHashSet<>());
    }

    /** 某段时间 [from, to) 里的记录 */
    public static List<Record> between(List<Record> list, Date from, Date to) {
        List<Record> in = new ArrayList<>();
        for (Record record : list) {
            if (!record.time.before(from) && record.time.before(to)) {
                in.add(record);
            }
        }
        return in;
    }

    /** 当天零点，往后挪 days 天 */
    public static Date dayStart(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /** 本周一零点，往后挪 weeks 周 */
    public static Date weekStart(Date date, int weeks) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dayStart(date, 0));
        int back = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, 7 * weeks - back);
        return calendar.getTime();
    }

    /** 本月一日零点，往后挪 months 月 */
    public static Date monthStart(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dayStart(date, 0));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** 平均值（保留 decimals 位小数），没有记录时为 "" */
    public static String average(List<Record> list, String key, int decimals) {
        if (list.isEmpty()) {
            return "";
        }
        double sum = 0;
        for (Record record : list) {
            sum += record.d(key);
        }
        return number(sum / list.size(), decimals);
    }

    /** 最大（max）或最小值，没有记录时为 "" */
    public static String extreme(List<Record> list, String key, boolean max, int decimals) {
        if (list.isEmpty()) {
            return "";
        }
        double value = list.get(0).d(key);
        for (Record record : list) {
            value = max ? Math.max(value, record.d(key)) : Math.min(value, record.d(key));
        }
        return number(value, decimals);
    }

    public static String number(double value, int decimals) {
        return new BigDecimal(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ WiFi 设备上传

    private Object reading(Request r) {
        String deviceid = r.need("deviceid", "缺少设备编号");
        User user = owner(deviceid);
        if (user == null) {
            throw new Refusal("设备未绑定");
        }
        String type = null;
        for (Obj device : of(user).values()) {
            if (device.get("deviceid").equals(deviceid)) {
                type = (String) device.get("type");
            }
        }
        String[] keys = READINGS.get(type);
        if (keys == null) {
            throw new Refusal("该设备不通过WiFi上传数据");
        }
        Date time = new Date();
        if (!r.param("time").isEmpty()) {
            try {
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.param("time"));
            } catch (ParseException e) {
                throw new Refusal("时间格式不正确");
            }
        }
        String userno = "2".equals(type) || "3".equals(type) ? String.valueOf(r.number("userno", 1)) : "";
        if (userno.startsWith("-") || "0".equals(userno)) {
            throw new Refusal("用户编号不正确");
        }
        if (!userno.isEmpty()) {
            member(user, type, userno);
        }
        Record record = record(user, type, deviceid, userno, time, r, REQUIRED.get(type), keys);
        return ok("已上传").with("id", record.id);
    }
}
