/*
 * Backend stand-in, blood pressure: the Wi-Fi meter (type 2, two users, readings sent by the meter
 * through /device/reading) and the Bluetooth meters (types 8, 13, 14, readings uploaded by the app):
 * the users with their week summary, history by day or by page, record detail with the grade of the
 * reading and recommended goods, week trends, deletes and the users' profiles. Every grade, count and
 * average is computed from the stored records.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;
import cn.pelsanor.backend.Devices.Record;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Devices.format;

public class Sphyg {
    private static final String[] WIFI = {"2"};
    private static final String[] ALL = {"2", "8", "13", "14"};
    /** 血压等级（0 偏低 … 5 极高）的简称、全称、说明和提醒 */
    private static final String[] SHORT = {"偏低", "正常", "偏高", "较高", "很高", "极高"};
    private static final String[] LONG = {"低血压", "正常血压", "正常高值", "轻度高血压", "中度高血压", "高度高血压"};
    private static final String[] DESC = {
            "您的血压低于正常范围（收缩压低于90mmHg或舒张压低于60mmHg），可能出现头晕、乏力，注意营养和休息。",
            "您的血压在正常范围内（收缩压90-119mmHg，舒张压60-79mmHg），请继续保持良好的生活习惯。",
            "您的血压处于正常高值（收缩压120-139mmHg或舒张压80-89mmHg），建议少盐饮食、适量运动，定期测量。",
            "您的血压属于轻度高血压（收缩压140-159mmHg或舒张压90-99mmHg），建议改善生活方式并咨询医生。",
            "您的血压属于中度高血压（收缩压160-179mmHg或舒张压100-109mmHg），请及时就医，遵医嘱用药。",
            "您的血压属于高度高血压（收缩压≥180mmHg或舒张压≥110mmHg），请尽快就医。"};
    private static final String[] REMIND = {"注意补充营养，起身时动作放缓", "血压正常，继续保持", "注意少盐少油，坚持运动",
            "建议每天早晚测量并咨询医生", "请及时就医，遵医嘱用药", "请尽快就医"};
    private final Backend b;

    Sphyg(Backend b) {
        this.b = b;
        // WiFi 血压计
        b.route("host_url", "GetSphygmomanometerUserList", this::users);
        b.route("host_url", "GetSphygHistoryRecordList", this::historyByDay);
        b.route("host_url", "GetSphygmomanometerRecordList", r -> {
            List<Record> all = b.devices.records(r.user(), WIFI);
            int pageNum = r.number("pageNum", 0);
            List<Obj> list = new ArrayList<>();
            for (Record record : Backend.page(all, pageNum)) {
                list.add(item(r.user(), record));
            }
            Obj pages = Backend.pages(all, pageNum);
            return ok("").with("list", list).with("pages", pages.with("pagesize", pages.get("pageSize")));
        });
        b.route("host_url", "GetSphygRecordDetail", r -> ok("").with("data", detail(r, b.devices.record(r.user(), r.param("id"), ALL))));
        b.route("host_url", "SphygRecordDelete", r -> {
            b.devices.delete(r.user(), r.param("id"), WIFI);
            return ok("删除成功");
        });
        b.route("host_url", "GetSphygWeekTrend", r -> {
            List<Record> mine = Devices.ofMember(b.devices.records(r.user(), WIFI), r.param("userno"));
            Date from = Devices.weekStart(new Date(), r.number("weekNum", 0));
            return ok("").with("data", week(Devices.between(mine, from, new Date(from.getTime() + 7 * Devices.DAY)), from, null));
        });
        b.route("host_url", "GetSphygmomanometerUserDetail", r -> ok("").with("data", b.devices.profileById(r.user(), r.param("id"))));
        b.route("host_url", "UpdateSphygmomanometerInfo", r -> b.devices.update(b.devices.profileById(r.user(), r.param("id")), r));
        // 蓝牙血压计
        b.route("smart_url", "CreateBtSphygRecord", r -> {
            Record record = b.devices.upload(r, Devices.typeOr(r, "8"), 3, "systolic_pressure", "diastolic_pressure", "heart_rate");
            return ok("上传成功，本次血压" + SHORT[level(record)]).with("id", record.id);
        });
        b.route("smart_url", "GetSphygUserDetail", this::btUser);
        b.route("smart_url", "GetBtSphygList", r -> {
            List<Record> all = b.devices.records(r.user(), Devices.typeOr(r, "8"));
            int pageNum = r.number("pageNum", 0);
            List<Record> page = Backend.page(all, pageNum);
            if (page.isEmpty()) {
                // 界面直接读第一条
                throw new Refusal("暂无测量记录");
            }
            List<Obj> list = new ArrayList<>();
            for (Record record : page) {
                list.add(values(record).with("id", record.id).with("createtime", record.at("yyyy-MM-dd HH:mm:ss"))
                        .with("stMemo", SHORT[level(record)]));
            }
            return ok("").with("list", list).with("pages", Backend.pages(all, pageNum));
        });
        b.route("smart_url", "GetBtSphygRecordDetail", r -> ok("").with("data",
                detail(r, b.devices.record(r.user(), r.param("id"), Devices.typeOr(r, "8")))));
        b.route("smart_url", "GetBtSphygInfo", r -> ok("").with("detail", b.devices.btProfile(r.user(), Devices.typeOr(r, "8"))));
        b.route("smart_url", "UpdateBtSphygInfo", r -> b.devices.updateOwn(r, Devices.typeOr(r, "8")));
    }

    /** 血压等级：0 偏低，1 正常，2 正常高值，3 轻度、4 中度、5 高度高血压 */
    static int level(double sys, double dia) {
        if (sys >= 180 || dia >= 110) {
            return 5;
        }
        if (sys >= 160 || dia >= 100) {
            return 4;
        }
        if (sys >= 140 || dia >= 90) {
            return 3;
        }
        if (sys >= 120 || dia >= 80) {
            return 2;
        }
        return sys < 90 || dia < 60 ? 0 : 1;
    }

    static int level(Record record) {
        return level(record.d("systolic_pressure"), record.d("diastolic_pressure"));
    }

    private static String heartMemo(double heart) {
        return heart < 60 ? "心率偏慢" : heart > 100 ? "心率偏快" : "心率正常";
    }

    private static Obj values(Record record) {
        return new Obj().with("systolic_pressure", record.v("systolic_pressure")).with("diastolic_pressure", record.v("diastolic_pressure"))
                .with("heart_rate", record.v("heart_rate"));
    }

    /** 列表里的一条记录 */
    private Obj item(User user, Record record) {
        int level = level(record);
        Obj member = b.devices.profile(user, record.type, record.userno);
        return values(record).with("id", record.id).with("deviceid", record.deviceid).with("sn", record.deviceid)
                .with("irregular_heartbeat", record.v("irregular_heartbeat")).with("movement_error", record.v("movement_error"))
                .with("userno", record.userno).with("measurement_date", record.at("yyyy-MM-dd HH:mm:ss"))
                .with("date", record.at("yyyy-MM-dd")).with("time", record.at("HH:mm"))
                .with("name", member == null ? "" : member.get("name")).with("status", String.valueOf(level))
                .with("statusMemo", SHORT[level]).with("statusDesc", DESC[level]);
    }

    /** 记录详情：等级全称、说明、各项解读和推荐商品 */
    private Obj detail(Request r, Record record) {
        int level = level(record);
        double heart = record.d("heart_rate");
        Obj member = b.devices.profile(record.user, record.type, record.userno);
        Obj desc = new Obj().with("sys", "收缩压" + record.v("systolic_pressure") + "mmHg，正常范围90-139mmHg")
                .with("dia", "舒张压" + record.v("diastolic_pressure") + "mmHg，正常范围60-89mmHg")
                .with("heart", "心率" + record.v("heart_rate") + "次/分，" + heartMemo(heart) + "（正常范围60-100次/分）");
        List<Obj> recommend = b.devices.recommend(r, "sphyg");
        for (String key : new String[]{"recommend_goods_id", "recommend_goods_price", "recommend_goods_show_pic", "recommend_goods_title"}) {
            desc.put(key, recommend.get(0).get(key));
        }
        return item(record.user, record).with("type", record.type).with("statusMemo", LONG[level]).with("phone", b.devices.phone(member))
                .with("remindMemo", REMIND[level]).with("detailDesc", desc).with("recommend", recommend);
    }

    /** 一周（或最近）的血压小结；lastlist 为 latest 时是最近 7 条记录，否则为这周的记录 */
    private Obj week(List<Record> inWeek, Date from, List<Record> latest) {
        int[] counts = new int[4];
        for (Record record : inWeek) {
            counts[Math.min(level(record), 3)]++;
        }
        List<Obj> lastlist = new ArrayList<>();
        for (Record record : latest != null ? latest.subList(0, Math.min(7, latest.size())) : inWeek) {
            lastlist.add(values(record).with("id", record.id));
        }
        String avgSys = Devices.average(inWeek, "systolic_pressure", 0);
        String avgDia = Devices.average(inWeek, "diastolic_pressure", 0);
        String avgHeart = Devices.average(inWeek, "heart_rate", 0);
        int level = inWeek.isEmpty() ? 1 : level(Double.parseDouble(avgSys), Double.parseDouble(avgDia));
        String memo = inWeek.isEmpty() ? "" : SHORT[level];
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        return new Obj().with("week_start_date", format(from, "yyyy-MM-dd"))
                .with("week_end_date", format(new Date(from.getTime() + 6 * Devices.DAY), "yyyy-MM-dd"))
                .with("now_date", format(now, "yyyy-MM-dd")).with("now_time", format(now, "HH:mm"))
                .with("now_week", String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR)))
                .with("week_count", String.valueOf(inWeek.size())).with("last_count", String.valueOf(lastlist.size()))
                .with("lastlist", lastlist).with("avg_systolic", avgSys).with("avg_diastolic", avgDia).with("avg_heart", avgHeart)
                .with("max_systolic", Devices.extreme(inWeek, "systolic_pressure", true, 0))
                .with("min_systolic", Devices.extreme(inWeek, "systolic_pressure", false, 0))
                .with("max_heart", Devices.extreme(inWeek, "heart_rate", true, 0))
                .with("min_heart", Devices.extreme(inWeek, "heart_rate", false, 0))
                .with("pressure_status", inWeek.isEmpty() ? "" : String.valueOf(Math.min(level, 3) + 1))
                .with("pressureStatusMemo", memo).with("low_count", String.valueOf(counts[0]))
                .with("normal_count", String.valueOf(counts[1])).with("normal_high_count", String.valueOf(counts[2]))
                .with("high_count", String.valueOf(counts[3])).with("bad_count", String.valueOf(inWeek.size() - counts[1]))
                .with("trend_desc", inWeek.isEmpty() ? "本周还没有测量" : "本周平均血压" + LONG[level])
                .with("measureMemo", "本周测量" + inWeek.size() + "次，建议每天早晚各测量一次")
                .with("pressure_measure_desc", inWeek.isEmpty() ? "" : DESC[level])
                .with("heartMemo", inWeek.isEmpty() ? "" : heartMemo(Double.parseDouble(avgHeart)))
                .with("heart_measure_desc", inWeek.isEmpty() ? "" : "本周平均心率" + avgHeart + "次/分，正常范围60-100次/分");
    }

    /** WiFi 血压计的两个使用者，各带本周小结 */
    private Object users(Request r) {
        User user = r.user();
        Obj device = b.devices.device(user, "2");
        List<Record> all = b.devices.records(user, WIFI);
        Date from = Devices.weekStart(new Date(), 0);
        List<Obj> list = new ArrayList<>();
        for (Obj member : b.devices.members(user, "2")) {
            List<Record> mine = Devices.ofMember(all, (String) member.get("userno"));
            list.add(new Obj().with("id", member.get("id")).with("name", member.get("name")).with("gender", member.get("gender"))
                    .with("userno", member.get("userno")).with("deviceid", device.get("deviceid"))
                    .with("isHasSign", b.devices.signOf(user, device, new Date()) == null ? "1" : "0") // 0 为今日已签到
                    .with("customerCount", String.valueOf(b.devices.customersOf(user).size()))
                    .with("sphyg_sign_vcurrency", String.valueOf(b.devices.signPoints()))
                    .with("last_week", week(Devices.between(mine, from, new Date(from.getTime() + 7 * Devices.DAY)), from, mine)));
        }
        return ok("").with("list", list);
    }

    /** 一个使用者的历史记录，每页一天；没有这一页时拒绝（界面直接读第一天） */
    private Object historyByDay(Request r) {
        User user = r.user();
        Map<String, List<Record>> days = new LinkedHashMap<>();
        for (Record record : Devices.ofMember(b.devices.records(user, WIFI), r.param("userno"))) {
            days.computeIfAbsent(record.at("yyyy-MM-dd"), k -> new ArrayList<>()).add(record);
        }
        List<String> dates = new ArrayList<>(days.keySet());
        int pageNum = r.number("pageNum", 0);
        if (pageNum < 0 || pageNum >= dates.size()) {
            throw new Refusal("暂无测量记录");
        }
        List<Record> day = days.get(dates.get(pageNum));
        List<Obj> items = new ArrayList<>();
        for (Record record : day) {
            items.add(item(user, record));
        }
        int signed = b.devices.signOf(user, "2", day.get(0).time) == null ? 0 : 1;
        List<Obj> list = new ArrayList<>();
        list.add(new Obj().with("date", dates.get(pageNum)).with("brief_date", day.get(0).at("MM月dd日"))
                .with("is_sign", signed).with("list", items));
        return ok("").with("list", list).with("pages", new Obj().with("nums", dates.size()).with("pageNum", String.valueOf(pageNum))
                .with("pageSize", 1));
    }

    /** 蓝牙血压计：使用者、最近一次的等级和最近七天的记录 */
    private Object btUser(Request r) {
        User user = r.user();
        String type = Devices.typeOr(r, "8");
        b.devices.device(user, type);
        Obj profile = b.devices.profile(user, type, "1");
        List<Record> mine = b.devices.records(user, type);
        List<Obj> seven = new ArrayList<>();
        for (Record record : Devices.between(mine, Devices.dayStart(new Date(), -6), Devices.dayStart(new Date(), 1))) {
            seven.add(0, values(record));
        }
        Obj last = new Obj().with("statusMemo", "").with("statusRemindMemo", "");
        if (!mine.isEmpty()) {
            last.with("statusMemo", LONG[level(mine.get(0))]).with("statusRemindMemo", REMIND[level(mine.get(0))]);
        }
        return ok("").with("detail", new Obj().with("id", profile == null ? "" : profile.get("id"))
                .with("name", profile == null ? "" : profile.get("name")).with("last_record", last).with("sevendaysmemo", seven));
    }
}
