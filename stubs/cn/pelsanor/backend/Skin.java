/*
 * Backend stand-in, skin detector (type 21): measurements of skin moisture on the face (type 0), arm
 * (type 1) or eye area (type 2), before (status 0) or after (status 1) care; the user's profile and
 * latest readings, records and reports with advice and recommended goods, today/week/month comparisons,
 * day/week/month trends per part, deletes, and the records of a provider's customers. The detector
 * measures moisture only: oil and elasticity are reckoned from it.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;
import cn.pelsanor.backend.Devices.Record;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Devices.number;

public class Skin {
    private static final String TYPE = "21";
    private static final String[] PARTS = {"脸部", "手臂", "眼窝"};
    private static final String[] SKIN_TYPES = {"不清楚", "中性", "干性", "油性", "混合", "敏感"};
    private static final String[] STATUS = {"无数据", "干燥", "正常", "湿润"};
    private static final String[] SUGGEST = {"请先测量肌肤水分",
            "肌肤缺水，建议多喝水，使用保湿补水的护肤品，避免过度清洁。",
            "肌肤水分正常，请继续做好日常保湿和防晒。",
            "肌肤水润，注意控油清洁，保持良好作息。"};
    private final Backend b;

    Skin(Backend b) {
        this.b = b;
        b.route("host_url", "CreateSkinDetectorRecord", r -> {
            int part = r.number("type", 0);
            int status = r.number("status", 0);
            if (part < 0 || part > 2 || status < 0 || status > 1) {
                throw new Refusal("参数格式不正确");
            }
            Record record = b.devices.upload(r, TYPE, 3, "water", "type", "status");
            return ok("本次" + PARTS[part] + "水分" + record.v("water") + "%，" + STATUS[status(record.d("water"))]).with("id", record.id);
        });
        b.route("host_url", "GetSkinDetectorUserDetail", r -> ok("").with("detail", user(r.user())));
        b.route("host_url", "GetSkinDetectorUserInfo", r -> ok("").with("detail", user(r.user())));
        b.route("host_url", "UpdateSkinDetectorInfo", r -> b.devices.updateOwn(r, TYPE));
        b.route("host_url", "GetSkinDetectorRecordList", r -> {
            List<Record> all = b.devices.records(r.user(), TYPE);
            if (!r.param("type").isEmpty()) {
                all = ofPart(all, r.param("type"));
            }
            return r.paged(ok(""), all, record -> item(record).with("createtime", record.at("MM月dd日 HH点mm分")));
        });
        b.route("host_url", "GetSkinDetectorRecordDetail", this::detail);
        b.route("host_url", "SkinDetectorRecordDelete", r -> {
            b.devices.delete(r.user(), r.param("id"), TYPE);
            return ok("删除成功");
        });
        b.route("host_url", "GetSkinDetectorHistoryRecordTrend", this::compare);
        String[] parts = {"Face", "Arm", "Eye"};
        for (int i = 0; i < parts.length; i++) {
            String part = String.valueOf(i);
            b.route("host_url", "GetSkinDetector" + parts[i] + "DayTrend", r -> trend(r, part, 0, r.number("dayNum", 0)));
            b.route("host_url", "GetSkinDetector" + parts[i] + "WeekTrend", r -> trend(r, part, 1, r.number("weekNum", 0)));
            b.route("host_url", "GetSkinDetector" + parts[i] + "MonthTrend", r -> trend(r, part, 2, r.number("monthNum", 0)));
        }
        b.route("host_url", "GetMyCustomerSkinDetectorRecordList", r -> b.devices.customerRecords(r, record -> {
            Obj profile = b.devices.profile(record.user, TYPE, "1");
            return item(record).with("nickname", record.user.nickname).with("time", record.at("HH:mm"))
                    .with("skin_type", profile == null || "".equals(profile.get("skin_type")) ? "0" : profile.get("skin_type"));
        }, TYPE));
    }

    /** 水分状况：1 干燥（≤30%），2 正常（≤40%），3 湿润 */
    static int status(double water) {
        return water <= 30 ? 1 : water <= 40 ? 2 : 3;
    }

    private static List<Record> ofPart(List<Record> list, String part) {
        List<Record> mine = new ArrayList<>();
        for (Record record : list) {
            if (record.v("type").equals(part)) {
                mine.add(record);
            }
        }
        return mine;
    }

    private static Obj item(Record record) {
        return new Obj().with("id", record.id).with("water", record.v("water")).with("type", record.v("type"))
                .with("status", record.v("status"));
    }

    /** 检测仪使用者的资料、今天是否签到和最近七次水分 */
    private Obj user(User user) {
        Obj device = b.devices.device(user, TYPE);
        Obj detail = new Obj();
        detail.putAll(b.devices.member(user, TYPE, "1"));
        if ("".equals(detail.get("skin_type"))) {
            detail.put("skin_type", "0");
        }
        List<Obj> last = new ArrayList<>();
        List<Record> mine = b.devices.records(user, TYPE);
        for (Record record : mine.subList(0, Math.min(7, mine.size()))) {
            last.add(new Obj().with("date", record.at("yyyyMMdd")).with("water", record.v("water")));
        }
        return detail.with("isHasSign", b.devices.signOf(user, device, new Date()) == null ? 0 : 1)
                .with("customerCount", String.valueOf(b.devices.customersOf(user).size()))
                .with("skin_detector_sign_vcurrency", String.valueOf(b.devices.signPoints())).with("last_record", last);
    }

    /** 一次检测的报告：水分状况、折算的油分和弹性、说明、建议和推荐商品 */
    private Object detail(Request r) {
        Record record = b.devices.record(r.user(), r.param("id"), TYPE);
        double water = record.d("water");
        int status = status(water);
        long oil = Math.max(14, Math.min(42, Math.round(water * 0.7)));
        long elastic = Math.max(16, Math.min(48, Math.round(water * 0.8)));
        Obj profile = b.devices.member(record.user, TYPE, "1");
        int skinType = "".equals(profile.get("skin_type")) ? 0 : Integer.parseInt((String) profile.get("skin_type"));
        int age = Devices.age(profile);
        String condition = "本次" + PARTS[(int) record.d("type")] + "水分" + record.v("water") + "%，肌肤" + STATUS[status] + "。";
        return ok("").with("data", new Obj().with("water", record.v("water")).with("oil", oil).with("elastic", elastic)
                .with("waterMemo", STATUS[status]).with("skinConditionMemo", condition).with("skinSuggestMemo", SUGGEST[status])
                .with("water_interval", new Obj().with("waterDesc", "水分正常范围为30%-40%，" + SUGGEST[status]))
                .with("oil_interval", new Obj().with("oilDesc", "油分正常范围为14%-35%，油分" + (oil > 35 ? "偏高，注意控油清洁。" : "适中。")))
                .with("elastic_interval", new Obj().with("elasticDesc", "弹性正常范围为16%-40%，" + (elastic < 24 ? "弹性偏低，注意补水和休息。" : "弹性良好。")))
                .with("name", profile.get("name")).with("age", age < 0 ? "" : String.valueOf(age))
                .with("genderMemo", "0".equals(profile.get("gender")) ? "女" : "男").with("avatar", r.url(record.user.avatar))
                .with("skinTypeMemo", SKIN_TYPES[skinType]).with("typeMemo", PARTS[(int) record.d("type")])
                .with("recommend", b.devices.recommend(r, "skin")));
    }

    /** 三个部位这段时间的平均水分和比上一段时间的增减（time_type 0 今天比昨天，1 本周比上周，2 本月比上月） */
    private Object compare(Request r) {
        List<Record> mine = b.devices.records(r.user(), TYPE);
        int period = r.number("time_type", 0);
        Date from = period == 1 ? Devices.weekStart(new Date(), 0) : period == 2 ? Devices.monthStart(new Date(), 0) : Devices.dayStart(new Date(), 0);
        Date before = period == 1 ? Devices.weekStart(new Date(), -1) : period == 2 ? Devices.monthStart(new Date(), -1)
                : Devices.dayStart(new Date(), -1);
        Obj trend = new Obj();
        String[] names = {"face", "arm", "eye"};
        for (int part = 0; part < names.length; part++) {
            List<Record> now = ofPart(Devices.between(mine, from, new Date(Long.MAX_VALUE)), String.valueOf(part));
            List<Record> ago = ofPart(Devices.between(mine, before, from), String.valueOf(part));
            double avg = now.isEmpty() ? 0 : Double.parseDouble(Devices.average(now, "water", 1));
            double agoAvg = ago.isEmpty() ? 0 : Double.parseDouble(Devices.average(ago, "water", 1));
            int status = now.isEmpty() ? 0 : status(avg);
            trend.with(names[part], new Obj().with("avg_water", avg).with("ago_avg_water", agoAvg)
                    .with("growth_ratio", agoAvg == 0 ? 0 : Double.parseDouble(number((avg - agoAvg) / agoAvg * 100, 1)))
                    .with("water_status", status).with("water_memo", STATUS[status]));
        }
        return ok("").with("trend", trend);
    }

    /** 某个部位一天（每次检测）、一周或一月（每天平均）的水分，护理前后分开；num 为 0 是本期，-1 上期 */
    private Object trend(Request r, String part, int period, int num) {
        Date from = period == 0 ? Devices.dayStart(new Date(), num) : period == 1 ? Devices.weekStart(new Date(), num)
                : Devices.monthStart(new Date(), num);
        Date to = period == 0 ? Devices.dayStart(from, 1) : period == 1 ? Devices.dayStart(from, 7) : Devices.monthStart(from, 1);
        List<Record> mine = ofPart(Devices.between(b.devices.records(r.user(), TYPE), from, to), part);
        Obj data = new Obj();
        String[] sides = {"burse_no", "burse_yes"};
        List<Record> all = new ArrayList<>();
        for (int status = 0; status < 2; status++) {
            List<Record> side = new ArrayList<>();
            for (Record record : mine) {
                if (record.v("status").equals(String.valueOf(status))) {
                    side.add(0, record);
                }
            }
            all.addAll(side);
            List<Obj> points = new ArrayList<>();
            if (period == 0) {
                for (Record record : side) {
                    points.add(new Obj().with("date", record.at("MM-dd HH:mm")).with("water", record.v("water")));
                }
            } else {
                Map<String, List<Record>> days = new LinkedHashMap<>();
                for (Record record : side) {
                    days.computeIfAbsent(record.at("yyyyMMdd"), k -> new ArrayList<>()).add(record);
                }
                for (Map.Entry<String, List<Record>> day : days.entrySet()) {
                    points.add(new Obj().with("date", day.getKey()).with("water", Devices.average(day.getValue(), "water", 1)));
                }
            }
            data.with(sides[status] + "_list", points).with(sides[status] + "_count", String.valueOf(side.size()))
                    .with(sides[status] + "_avg_water", side.isEmpty() ? "0" : Devices.average(side, "water", 1));
        }
        String avg = Devices.average(all, "water", 1);
        int status = all.isEmpty() ? 0 : status(Double.parseDouble(avg));
        Obj profile = b.devices.member(r.user(), TYPE, "1");
        int age = Devices.age(profile);
        // 肌肤年龄：按平均水分偏离 35% 的程度增减
        String skinAge = age < 0 || all.isEmpty() ? "" : String.valueOf(age + Math.round((35 - Double.parseDouble(avg)) / 2));
        return ok("").with("data", data.with("skinConditionBrief", all.isEmpty() ? "这段时间还没有检测" : "平均水分" + avg
                + "%，肌肤" + STATUS[status]).with("skinSuggestMemo", SUGGEST[status]).with("skin_age", skinAge));
    }
}
