/*
 * Backend stand-in, body-fat scales: the Wi-Fi scale (type 3, family members told apart by userno,
 * weighings sent by the scale through /device/reading) and the Bluetooth scales (types 9, 10, whose
 * body-fat values the app computes and uploads): members with their latest weighing, record lists,
 * the body report (BMI, weight, body fat, water, muscle, bone, basal metabolism with their standard
 * ranges, body type and recommended goods), deletes and profiles. Values a scale did not send are
 * estimated from weight, height, sex and age with the usual formulas (BMI; Deurenberg body fat;
 * Mifflin-St Jeor metabolism); without a height or a birthday they stay unknown.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;
import cn.pelsanor.backend.Devices.Record;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Devices.number;

public class FatScale {
    private static final String[] WIFI = {"3"};
    private static final String[] ALL = {"3", "9", "10"};
    private final Backend b;

    /** 一次称量的身体成分（null 为不知道） */
    private static class Body {
        final double weight;
        final boolean male;
        Double height;
        Double bmi;
        Double pbf;
        Double water;
        Double muscle;
        Double bone;
        Double bmr;
        Double goodWeight;

        Body(double weight, boolean male) {
            this.weight = weight;
            this.male = male;
        }

        static String s(Double value, int decimals) {
            return value == null ? "" : number(value, decimals);
        }

        String bmiMemo() {
            return bmi == null ? "" : bmi < 18.5 ? "偏瘦" : bmi < 24 ? "标准" : bmi < 28 ? "偏胖" : "肥胖";
        }

        /** 体脂率标准范围 */
        double[] pbfRange() {
            return male ? new double[]{10, 20} : new double[]{20, 30};
        }

        /** 体型：按 BMI 和体脂率 */
        String type() {
            if (bmi == null || pbf == null) {
                return "";
            }
            boolean fat = pbf > pbfRange()[1];
            if (bmi < 18.5) {
                return fat ? "隐形肥胖型" : "偏瘦型";
            }
            if (bmi < 24) {
                return fat ? "隐形肥胖型" : pbf < pbfRange()[0] ? "运动型" : "标准型";
            }
            return fat ? "肥胖型" : "肌肉型";
        }
    }

    FatScale(Backend b) {
        this.b = b;
        // WiFi 体脂秤
        b.route("host_url", "GetFatScaleUserList", this::users);
        b.route("host_url", "GetFatScaleRecordList", r -> {
            List<Record> all = b.devices.records(r.user(), WIFI);
            if (!r.param("userno").isEmpty()) {
                all = Devices.ofMember(all, r.param("userno"));
            }
            Set<String> dates = new LinkedHashSet<>();
            for (Record record : all) {
                dates.add(record.at("yyyyMMdd"));
            }
            if (!r.param("date").isEmpty()) {
                all = Devices.between(all, day(r.param("date")), new Date(day(r.param("date")).getTime() + Devices.DAY));
            }
            List<Obj> distinct = new ArrayList<>();
            for (String date : dates) {
                distinct.add(new Obj().with("date", date));
            }
            return r.paged(ok(""), all, record -> {
                Body body = body(record);
                return item(record).with("bmi", Body.s(body.bmi, 1)).with("pbf", Body.s(body.pbf, 1)).with("fat", Body.s(body.pbf, 1))
                        .with("water", Body.s(body.water, 1)).with("muscle", Body.s(body.muscle, 1)).with("bone", Body.s(body.bone, 1));
            }).with("distinctDateList", distinct);
        });
        b.route("host_url", "GetFatScaleDetail", this::detail);
        b.route("host_url", "FatScaleRecordDelete", r -> {
            b.devices.delete(r.user(), r.param("id"), WIFI);
            return ok("删除成功");
        });
        b.route("host_url", "GetFatScaleUserDetail", r -> ok("").with("data", b.devices.profileById(r.user(), r.param("id"))));
        b.route("host_url", "UpdateFatScaleInfo", r -> b.devices.update(b.devices.profileById(r.user(), r.param("id")), r));
        b.route("host_url", "GetFatScaleDetailReport", this::report);
        b.route("smart_url", "GetFatScaleDetailReport", this::report);
        // 蓝牙体脂秤
        b.route("smart_url", "CreateBtFateScaleRecord", r -> {
            Record record = b.devices.upload(r, Devices.typeOr(r, "9"), 1, "weight", "bmi", "pbf", "muscle", "bone", "water", "resistance");
            return ok("上传成功").with("id", record.id);
        });
        b.route("smart_url", "BtFatRecordIndex", this::btIndex);
        b.route("smart_url", "GetBTFatScaleRecordList", r -> {
            List<Record> all = b.devices.records(r.user(), Devices.typeOr(r, "9"));
            return r.paged(ok(""), all, record -> item(record).with("bmi", Body.s(body(record).bmi, 1)));
        });
        b.route("smart_url", "BtFatScaleRecordDelete", r -> {
            b.devices.delete(r.user(), r.param("id"), "9", "10");
            return ok("删除成功");
        });
        b.route("smart_url", "GetBtFatScaleInfo", r -> ok("").with("report", b.devices.btProfile(r.user(), Devices.typeOr(r, "9"))));
        b.route("smart_url", "UpdateBtFateScaleInfo", r -> b.devices.updateOwn(r, Devices.typeOr(r, "9")));
    }

    private static Date day(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd);
        } catch (ParseException e) {
            throw new Refusal("日期格式不正确");
        }
    }

    private Obj profileOf(Record record) {
        Obj profile = b.devices.profile(record.user, record.type, record.userno);
        return profile != null ? profile : new Obj().with("name", "").with("gender", record.user.gender).with("height", "")
                .with("birthday", "").with("seller_phone", "");
    }

    /** 身体成分：秤给的值，没给的按体重、身高、性别和年龄估算 */
    private Body body(Record record) {
        Obj profile = profileOf(record);
        Body body = new Body(record.d("weight"), !"0".equals(profile.get("gender")));
        int age = Devices.age(profile);
        try {
            body.height = Double.parseDouble((String) profile.get("height"));
        } catch (NumberFormatException e) {
            body.height = null;
        }
        if (body.height != null) {
            double m = body.height / 100;
            body.goodWeight = 22 * m * m;
            if (age >= 0) {
                body.bmr = 10 * body.weight + 6.25 * body.height - 5 * age + (body.male ? 5 : -161);
            }
        }
        Double bmi = measured(record, "bmi");
        body.bmi = bmi != null || body.height == null ? bmi : Double.valueOf(body.weight / (body.height / 100) / (body.height / 100));
        Double pbf = measured(record, "pbf");
        body.pbf = pbf != null || body.bmi == null || age < 0 ? pbf : Double.valueOf(1.2 * body.bmi + 0.23 * age - 10.8 * (body.male ? 1 : 0) - 5.4);
        Double lean = body.pbf == null ? null : Double.valueOf(body.weight * (1 - body.pbf / 100));
        Double bone = measured(record, "bone");
        body.bone = bone != null || lean == null ? bone : Double.valueOf(lean * 0.05);
        Double muscle = measured(record, "muscle");
        body.muscle = muscle != null || lean == null ? muscle : Double.valueOf(lean - body.bone);
        Double water = measured(record, "water");
        body.water = water != null || body.pbf == null ? water : Double.valueOf((100 - body.pbf) * 0.73);
        return body;
    }

    /** 秤给的值，没给时为 null */
    private static Double measured(Record record, String key) {
        return record.v(key).isEmpty() ? null : record.d(key);
    }

    private static Obj item(Record record) {
        return new Obj().with("id", record.id).with("weight", record.v("weight")).with("measurement_date", record.at("yyyy-MM-dd HH:mm:ss"))
                .with("date", record.at("yyyy-MM-dd")).with("createtime", record.at("yyyy-MM-dd HH:mm:ss"));
    }

    /** 报告的一项：值、标尺（point 的首尾为两端，中间两个为标准范围）、状态和说明 */
    private static Obj row(String name, Double value, int decimals, double[] point, String low, String high, String desc) {
        List<Double> points = new ArrayList<>();
        for (double p : point) {
            points.add(Double.valueOf(number(p, 1)));
        }
        String memo = value == null ? "" : value < point[1] ? low : value <= point[2] ? "标准" : high;
        return new Obj().with("name", name).with("value", value == null ? "0" : number(value, decimals)).with("point", points)
                .with("memo", memo).with("desc", desc);
    }

    private static String typeDesc(String type) {
        switch (type) {
            case "偏瘦型":
                return "体重和体脂都偏低，建议均衡饮食、适当增加蛋白质摄入，配合力量训练。";
            case "隐形肥胖型":
                return "体重看起来正常，但体脂率偏高，建议减少高脂高糖食物，增加有氧运动。";
            case "运动型":
                return "体脂率低、肌肉充足，身材结实，请保持良好的运动习惯。";
            case "标准型":
                return "体重和体脂率都在标准范围内，请继续保持。";
            case "肌肉型":
                return "体重偏高但体脂率正常，主要是肌肉多，注意保持运动。";
            case "肥胖型":
                return "体重和体脂率都偏高，建议控制饮食、坚持运动，逐步减重。";
            default:
                return "请在资料中填写身高和生日，以便计算身体成分。";
        }
    }

    /** 一次称量的完整报告 */
    private Object report(Request r) {
        Record record = b.devices.record(r.user(), r.param("recordid"), ALL);
        Body body = body(record);
        double w = body.weight;
        double[] good = body.goodWeight == null ? new double[]{w, w} : new double[]{body.goodWeight * 18.5 / 22, body.goodWeight * 24 / 22};
        double[] pbf = body.pbfRange();
        double bone = body.male ? (w < 60 ? 2.5 : w < 75 ? 2.9 : 3.2) : (w < 45 ? 1.8 : w < 60 ? 2.2 : 2.5);
        List<Obj> report = new ArrayList<>();
        report.add(row("BMI", body.bmi, 1, new double[]{10, 18.5, 23.9, 40}, "偏瘦", "偏胖", "BMI是体重（千克）除以身高（米）的平方，18.5-23.9为正常。"));
        report.add(row("体重", w, 1, new double[]{good[0] * 0.7, good[0], good[1], good[1] * 1.4}, "偏轻", "偏重",
                body.goodWeight == null ? "" : "您的标准体重为" + number(body.goodWeight, 1) + "kg。"));
        report.add(row("体脂率", body.pbf, 1, new double[]{pbf[0] - 10, pbf[0], pbf[1], pbf[1] + 15}, "偏低", "偏高",
                "体脂率是脂肪重量占体重的比例，" + (body.male ? "男性" : "女性") + "标准为" + (int) pbf[0] + "%-" + (int) pbf[1] + "%。"));
        report.add(row("水分", body.water, 1, body.male ? new double[]{40, 55, 65, 75} : new double[]{35, 45, 60, 70}, "偏低", "偏高",
                "身体水分占体重的比例，充足的水分有助于新陈代谢。"));
        report.add(row("肌肉量", body.muscle, 1, body.male ? new double[]{0, w * 0.4, w * 0.6, w} : new double[]{0, w * 0.3, w * 0.5, w},
                "偏低", "优秀", "肌肉量越多，基础代谢越高，越不容易发胖。"));
        report.add(row("骨量", body.bone, 1, new double[]{0, bone - 0.1, bone + 0.1, 5}, "偏低", "偏高", "骨量是骨骼中骨矿物质的含量。"));
        report.add(row("基础代谢", body.bmr, 0, new double[]{500, body.bmr == null ? 1200 : body.bmr * 0.95, body.bmr == null ? 1800 : body.bmr * 1.05, 3000},
                "偏低", "偏高", "基础代谢是静息状态下维持生命所需的最低热量（千卡/天）。"));
        String type = body.type();
        return ok("").with("analyse", new Obj().with("title", type).with("desc", typeDesc(type))).with("report", report)
                .with("recommend", b.devices.recommend(r, "fat"));
    }

    /** 最近一次称量的各项（首页用） */
    private Obj lastRecord(Record record) {
        Body body = body(record);
        Obj last = new Obj().with("id", record.id).with("weight", record.v("weight")).with("bmi", Body.s(body.bmi, 1))
                .with("bmiMemo", body.bmiMemo()).with("bmr", Body.s(body.bmr, 0))
                .with("goodWeight", Body.s(body.goodWeight, 1));
        // pbf 是比例（首页乘 100 显示成百分数），iwb：体重与标准体重之比
        last.with("pbf", body.pbf == null ? "0" : number(body.pbf / 100, 3))
                .with("iwb", body.goodWeight == null ? "0" : number(body.weight / body.goodWeight, 2))
                .with("goodWeightDiff", body.goodWeight == null ? "" : number(body.weight - body.goodWeight, 1))
                .with("goodWeightMin", body.goodWeight == null ? "" : number(body.goodWeight * 18.5 / 22, 1))
                .with("goodWeightMax", body.goodWeight == null ? "" : number(body.goodWeight * 24 / 22, 1));
        return last;
    }

    /** WiFi 体脂秤的家庭成员，各带最近一次称量和最近七次的体重 */
    private Object users(Request r) {
        User user = r.user();
        Obj device = b.devices.device(user, "3");
        List<Record> all = b.devices.records(user, WIFI);
        List<Obj> list = new ArrayList<>();
        for (Obj member : b.devices.members(user, "3")) {
            List<Record> mine = Devices.ofMember(all, (String) member.get("userno"));
            List<Obj> lastlist = new ArrayList<>();
            for (Record record : mine.subList(0, Math.min(7, mine.size()))) {
                lastlist.add(new Obj().with("weight", record.v("weight")).with("date", record.at("yyyyMMdd")));
            }
            int age = Devices.age(member);
            Obj item = new Obj().with("id", member.get("id")).with("name", member.get("name")).with("gender", member.get("gender"))
                    .with("userno", member.get("userno")).with("deviceid", device.get("deviceid"))
                    .with("isHasSign", b.devices.signOf(user, device, new Date()) == null ? "0" : "1")
                    .with("customerCount", String.valueOf(b.devices.customersOf(user).size()))
                    .with("fat_scale_sign_vcurrency", String.valueOf(b.devices.signPoints()))
                    .with("last_data", new Obj().with("lastlist", lastlist));
            if (!mine.isEmpty()) {
                Body body = body(mine.get(0));
                // 身体年龄：按 BMI 偏离 22 的程度增减
                item.with("lastRecord", lastRecord(mine.get(0))).with("physicalAge",
                        age < 0 || body.bmi == null ? "" : String.valueOf(age + Math.round((body.bmi - 22) / 2)));
            }
            list.add(item);
        }
        return ok("").with("list", list);
    }

    /** 一次称量（老版详情）：各项、当天签到的心情、说明和推荐商品 */
    private Object detail(Request r) {
        Record record = b.devices.record(r.user(), r.param("id"), WIFI);
        Body body = body(record);
        Obj sign = b.devices.signOf(record.user, record.type, record.time);
        Obj profile = profileOf(record);
        return ok("").with("data", new Obj().with("weight", record.v("weight")).with("bmi", Body.s(body.bmi, 1))
                .with("pbf", Body.s(body.pbf, 1)).with("water", Body.s(body.water, 1)).with("muscle", Body.s(body.muscle, 1))
                .with("bone", Body.s(body.bone, 1)).with("statusDesc", typeDesc(body.type()))
                .with("mood", sign == null ? "" : sign.get("mood")).with("is_sign", sign == null ? "0" : "1")
                .with("is_today", record.at("yyyyMMdd").equals(Devices.format(new Date(), "yyyyMMdd")) ? "1" : "0")
                .with("phone", b.devices.phone(profile)).with("recommend", b.devices.recommend(r, "fat").get(0)));
    }

    /** 蓝牙体脂秤首页：使用者、年龄、上次的 BMI 和最近七次体重 */
    private Object btIndex(Request r) {
        User user = r.user();
        String type = Devices.typeOr(r, "9");
        Obj profile = b.devices.btProfile(user, type);
        Obj answer = ok("").with("report", new Obj().with("name", profile.get("name")).with("height", profile.get("height")))
                .with("age", Math.max(0, Devices.age(profile)));
        List<Record> mine = b.devices.records(user, type);
        if (!mine.isEmpty()) {
            Body body = body(mine.get(0));
            List<Obj> lastlist = new ArrayList<>();
            for (Record record : mine.subList(0, Math.min(7, mine.size()))) {
                lastlist.add(new Obj().with("id", record.id).with("createtime", record.at("yyyy-MM-dd HH:mm:ss")).with("weight", record.v("weight")));
            }
            double diff = mine.size() < 2 ? 0 : mine.get(0).d("weight") - mine.get(1).d("weight");
            answer.with("notes", new Obj().with("last_weight", mine.get(0).v("weight")).with("last_bmi", Body.s(body.bmi, 1))
                    .with("last_binMemo", body.bmiMemo()).with("diff_weight", Double.valueOf(number(diff, 1))).with("lastlist", lastlist));
        }
        return answer;
    }
}
