/*
 * Backend stand-in, the other measuring devices: ear/forehead thermometers (types 11, 20), the
 * glucometer (type 12, or 29 for a user with only the second generation, with the older glucometer
 * screens' user, history, detail and the customers' records), the smart ruler (23), the air cleaner's
 * PM2.5 (31), the watch and bracelets' heart, sleep and sport (17, 18, 19), and the Wi-Fi air box (15)
 * and gas detector (16), whose readings arrive through /device/reading: latest values, online state,
 * 24-hour/30-day/12-month and 7-day histories.
 * Every grade, difference and average is computed from the stored records.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;
import cn.pelsanor.backend.Devices.Record;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Devices.number;

public class Meters {
    private static final String GLUCOSE = "12";
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** 空气盒子历史的指标代码 -> 上传的值 */
    private static final String[][] AIR = {{"D8", "pm2.5"}, {"DD", "pm10"}, {"C9", "temperature"}, {"CA", "humidity"}};
    private final Backend b;

    Meters(Backend b) {
        this.b = b;
        // 体温计
        b.route("smart_url", "CreateBtThermometer", r -> {
            Record record = b.devices.upload(r, Devices.typeOr(r, "11"), 1, "temperature");
            return ok("上传成功，体温" + temperatureMemo(record.d("temperature"))).with("id", record.id);
        });
        b.route("smart_url", "GetThermometerUserDetail", r -> {
            String type = Devices.typeOr(r, "11");
            b.devices.device(r.user(), type);
            List<Record> mine = b.devices.records(r.user(), type);
            List<Obj> seven = new ArrayList<>();
            for (Record record : mine.subList(0, Math.min(7, mine.size()))) {
                seven.add(0, new Obj().with("id", record.id).with("accountid", record.user.accountid)
                        .with("temperature", record.v("temperature")).with("createtime", record.at("yyyy-MM-dd HH:mm:ss"))
                        .with("temperatureMemo", temperatureMemo(record.d("temperature"))));
            }
            Obj last = new Obj();
            if (!mine.isEmpty()) {
                last.with("temperature", mine.get(0).v("temperature")).with("temperatureMemo", temperatureMemo(mine.get(0).d("temperature")))
                        .with("differ", differ(mine, "temperature"));
            }
            return ok("").with("lastRecord", last).with("lastsevenrecord", seven);
        });
        // 血糖仪
        b.route("smart_url", "CreateBtBloodglucose", r -> {
            Record record = b.devices.upload(r, b.devices.glucometer(r.user()), 1, "glucose", "bg_state");
            if (record.v("bg_state").isEmpty()) {
                record.values.put("bg_state", "2");
            }
            return ok("上传成功，血糖" + GLUCOSE_MEMO[glucoseStatus(record)]).with("id", record.id);
        });
        b.route("smart_url", "GetBloodglucoseDetail", r -> {
            String type = b.devices.glucometer(r.user());
            b.devices.device(r.user(), type);
            List<Record> mine = b.devices.records(r.user(), type);
            List<Obj> seven = new ArrayList<>();
            for (Record record : mine.subList(0, Math.min(7, mine.size()))) {
                seven.add(0, new Obj().with("blood_glucose", record.v("glucose")).with("createtime", record.at("yyyy-MM-dd HH:mm:ss")));
            }
            Obj last = new Obj();
            if (!mine.isEmpty()) {
                last.with("blood_glucose", mine.get(0).v("glucose")).with("differ", differ(mine, "glucose"));
            }
            return ok("").with("lastRecord", last).with("lastsevenrecord", seven);
        });
        b.route("smart_url", "GetBloodGlucoseUserDetail", r -> ok("").with("data", glucoseUser(r.user())));
        b.route("smart_url", "GetBloodGlucoseUserInfo", r -> ok("").with("data", glucoseUser(r.user())));
        b.route("smart_url", "UpdateBloodGlucoseInfo", r -> b.devices.update(b.devices.profileById(r.user(), r.param("id")), r));
        b.route("smart_url", "GetBloodGlucoseRecordList", this::glucoseList);
        b.route("smart_url", "GetBloodGlucoseRecordDetail", r -> {
            Record record = b.devices.record(r.user(), r.param("id"), GLUCOSE);
            int status = glucoseStatus(record);
            boolean before = "2".equals(record.v("bg_state"));
            return ok("").with("data", new Obj().with("blood_glucose", record.v("glucose")).with("bg_state", record.v("bg_state"))
                    .with("status", status).with("standard", before ? "3.9-6.1mmol/L" : "3.9-7.8mmol/L")
                    .with("notice", "血糖" + GLUCOSE_MEMO[status]).with("description", GLUCOSE_DESC[status]));
        });
        b.route("smart_url", "BloodGlucoseRecordDelete", r -> {
            b.devices.delete(r.user(), r.param("id"), GLUCOSE);
            return ok("删除成功");
        });
        b.route("smart_url", "GetMyCustomerBloodGlucoseRecordList", r -> b.devices.customerRecords(r, record ->
                new Obj().with("id", record.id).with("nickname", record.user.nickname).with("time", record.at("HH:mm"))
                        .with("blood_glucose", record.v("glucose")).with("bg_state", record.v("bg_state"))
                        .with("statusMemo", GLUCOSE_MEMO[glucoseStatus(record)]), GLUCOSE));
        // 智能软尺
        b.route("smart_url", "SetRulerRecord", r -> {
            b.devices.upload(r, Devices.typeOr(r, "23"), 0, "jianwei", "shoubi", "xiongwei", "yaowei", "tunwei", "datui", "xiaotui");
            return ok("已保存");
        });
        // 近七次记录，新的在前（页面显示第一条，并与第二条比较涨跌）
        b.route("smart_url", "RulerHistoryRecord", r -> {
            List<Record> mine = b.devices.records(r.user(), Devices.typeOr(r, "23"));
            List<Obj> result = new ArrayList<>();
            for (Record record : mine.subList(0, Math.min(7, mine.size()))) {
                Obj item = new Obj();
                for (String part : new String[]{"jianwei", "shoubi", "xiongwei", "yaowei", "tunwei", "datui", "xiaotui"}) {
                    item.with(part, record.v(part).isEmpty() ? "0" : record.v(part));
                }
                result.add(item);
            }
            return ok("").with("result", result);
        });
        // 空气净化器
        b.route("smart_url", "AirCleanerCreate", r -> {
            b.devices.upload(r, Devices.typeOr(r, "31"), 1, "pm");
            return ok("已上传");
        });
        b.route("smart_url", "AirCleanerHistoryRecord", this::airCleanerHistory);
        // 手表、手环
        b.route("smart_url", "BtWatchHeart", r -> watch(r, "heart", 3, "avg", "min", "max"));
        b.route("smart_url", "BtWatchSleep", r -> watch(r, "sleep", 3, "depth_sl", "shallow_sl", "wake_sl", "time_sleep", "time_wake"));
        b.route("smart_url", "BtWatchSport", r -> watch(r, "sport", 1, "sport_steps", "sport_second", "sport_km", "sport_calorie"));
        b.route("smart_url", "HistoryRecord", this::watchHistory);
        // WiFi 空气盒子、燃气报警器
        b.route("smart_url", "wirealtime", this::realtime);
        b.route("smart_url", "Wihistory", this::airHistory);
        b.route("smart_url", "GetSevenCh4", r -> {
            List<Record> mine = readings(r);
            List<Obj> data = new ArrayList<>();
            for (int day = -6; day <= 0; day++) {
                List<Record> in = Devices.between(mine, Devices.dayStart(new Date(), day), Devices.dayStart(new Date(), day + 1));
                data.add(new Obj().with("value", in.isEmpty() ? "0" : Devices.extreme(in, "ch4", true, 0)));
            }
            return ok("").with("data", data);
        });
    }

    /** 这次比上次的差（保留一位小数），只有一次时为 0 */
    private static String differ(List<Record> newestFirst, String key) {
        return newestFirst.size() < 2 ? "0" : number(newestFirst.get(0).d(key) - newestFirst.get(1).d(key), 1);
    }

    static String temperatureMemo(double temperature) {
        return temperature < 36 ? "偏低" : temperature <= 37.3 ? "正常" : temperature <= 38 ? "低烧" : temperature <= 39 ? "中度发热" : "高烧";
    }

    // ------------------------------------------------------------------ 血糖

    private static final String[] GLUCOSE_MEMO = {"", "偏低", "正常", "偏高"};
    private static final String[] GLUCOSE_DESC = {"",
            "血糖低于3.9mmol/L，可能出现心慌、出汗、乏力，请及时补充糖分，反复出现请就医。",
            "血糖在正常范围内，请保持均衡饮食和规律运动。",
            "血糖高于正常范围，请控制饮食中的糖分和主食量，坚持运动，持续偏高请就医。"};

    /** 1 偏低，2 正常，3 偏高（bg_state 2 餐前按空腹 3.9-6.1，1 餐后按 3.9-7.8） */
    static int glucoseStatus(Record record) {
        double value = record.d("glucose");
        return value < 3.9 ? 1 : value <= ("2".equals(record.v("bg_state")) ? 6.1 : 7.8) ? 2 : 3;
    }

    /** 老版血糖仪首页：使用者资料、今天是否签到和最近七次血糖 */
    private Obj glucoseUser(User user) {
        Obj device = b.devices.device(user, GLUCOSE);
        Obj data = new Obj();
        data.putAll(b.devices.member(user, GLUCOSE, "1"));
        List<Obj> last = new ArrayList<>();
        List<Record> mine = b.devices.records(user, GLUCOSE);
        for (Record record : mine.subList(0, Math.min(7, mine.size()))) {
            last.add(new Obj().with("id", record.id).with("blood_glucose", record.v("glucose")).with("date", record.at("yyyyMMdd")));
        }
        return data.with("deviceid", device.get("deviceid")).with("last_record", last)
                .with("isHasSign", b.devices.signOf(user, device, new Date()) == null ? 0 : 1)
                .with("customerCount", String.valueOf(b.devices.customersOf(user).size()))
                .with("blood_detector_sign_vcurrency", String.valueOf(b.devices.signPoints()));
    }

    private Object glucoseList(Request r) {
        List<Record> all = b.devices.records(r.user(), GLUCOSE);
        int[] counts = new int[4];
        for (Record record : all) {
            counts[glucoseStatus(record)]++;
        }
        int most = counts[2] >= counts[1] && counts[2] >= counts[3] ? 2 : counts[3] >= counts[1] ? 3 : 1;
        return r.paged(ok(""), all, record -> {
            int status = glucoseStatus(record);
            return new Obj().with("id", record.id).with("blood_glucose", record.v("glucose")).with("status", status)
                    .with("statusMemo", GLUCOSE_MEMO[status]).with("stateMemo", "2".equals(record.v("bg_state")) ? "餐前" : "餐后")
                    .with("createtime", record.at("MM月dd日 HH点mm分"));
        }).with("count", new Obj()
                .with("most", GLUCOSE_MEMO[most]).with("1", String.valueOf(counts[1])).with("2", String.valueOf(counts[2]))
                .with("3", String.valueOf(counts[3])));
    }

    // ------------------------------------------------------------------ 空气净化器

    /** 近一周、近 30 天（每天平均）和近 12 个月（每月平均）的 PM2.5 */
    private Object airCleanerHistory(Request r) {
        List<Record> mine = new ArrayList<>();
        for (Record record : b.devices.records(r.user(), "31")) {
            if (r.param("deviceid").isEmpty() || record.deviceid.equals(r.param("deviceid"))) {
                mine.add(record);
            }
        }
        List<Obj> week = new ArrayList<>();
        List<Obj> month = new ArrayList<>();
        for (int day = -29; day <= 0; day++) {
            Date from = Devices.dayStart(new Date(), day);
            List<Record> in = Devices.between(mine, from, Devices.dayStart(from, 1));
            String pm = in.isEmpty() ? "0" : Devices.average(in, "pm", 0);
            month.add(new Obj().with("day", Devices.format(from, "MM.dd")).with("pm", pm));
            if (day > -7) {
                week.add(new Obj().with("week", WEEK[weekday(from)]).with("pm", pm));
            }
        }
        List<Obj> year = new ArrayList<>();
        for (int months = -11; months <= 0; months++) {
            Date from = Devices.monthStart(new Date(), months);
            List<Record> in = Devices.between(mine, from, Devices.monthStart(from, 1));
            year.add(new Obj().with("month", Devices.format(from, "M月")).with("pm", in.isEmpty() ? "0" : Devices.average(in, "pm", 0)));
        }
        return ok("").with("result", new Obj().with("week", week).with("month", month).with("year", year));
    }

    // ------------------------------------------------------------------ 手表、手环

    /** 手表同步上来的一次心率、睡眠或运动数据，记在用户绑定的这类手表上 */
    private Object watch(Request r, String model, int required, String... keys) {
        User user = r.user();
        String type = r.need("type", "请选择设备");
        b.devices.record(user, type + "/" + model, (String) b.devices.device(user, type).get("deviceid"), "1", new Date(), r, required, keys);
        return ok("同步成功");
    }

    /** 心率、睡眠：近七天每天的值（老的在前）；运动：本周每天的步数（周日在前） */
    private Object watchHistory(Request r) {
        String model = r.need("model", "参数格式不正确");
        List<Record> mine = b.devices.records(r.user(), r.param("type") + "/" + model);
        List<Obj> data = new ArrayList<>();
        boolean sport = "sport".equals(model);
        for (int i = 0; i < 7; i++) {
            Date from = sport ? Devices.dayStart(Devices.weekStart(new Date(), 0), i) : Devices.dayStart(new Date(), i - 6);
            List<Record> in = Devices.between(mine, from, Devices.dayStart(from, 1));
            Obj day = new Obj().with("day", Devices.format(from, "MM-dd")).with("week", WEEK[weekday(from)]);
            if ("heart".equals(model)) {
                day.with("value", in.isEmpty() ? "0" : Devices.average(in, "avg", 0)).with("unit", "次/分");
            } else if ("sleep".equals(model)) {
                // 一天的睡眠以当天最后一次同步为准
                Record last = in.isEmpty() ? null : in.get(0);
                for (String key : new String[]{"depth_sl", "shallow_sl", "wake_sl"}) {
                    day.with(key, last == null || last.v(key).isEmpty() ? "0" : last.v(key));
                }
            } else {
                day.with("steps", in.isEmpty() ? 0 : (int) Double.parseDouble(Devices.extreme(in, "sport_steps", true, 0))).with("unit", "步");
            }
            data.add(day);
        }
        if (sport) {
            Collections.reverse(data);
        }
        return ok("").with("result", new Obj().with("data", data));
    }

    /** 星期几：0 周一 … 6 周日 */
    private static int weekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    // ------------------------------------------------------------------ WiFi 空气盒子、燃气报警器

    /** 用户绑定的传感器 SENSORID 上传的读数 */
    private List<Record> readings(Request r) {
        String deviceid = r.need("SENSORID", "缺少设备编号").replace(" ", "");
        if (!b.devices.owns(r.user(), deviceid)) {
            throw new Refusal("设备未绑定");
        }
        return b.devices.ofDevice(deviceid);
    }

    /** 最新读数；燃气报警器还有在线状态（十分钟内上传过为在线）和浓度状况 */
    private Object realtime(Request r) {
        List<Record> mine = readings(r);
        if (mine.isEmpty()) {
            throw new Refusal("设备还没有上传数据");
        }
        Record last = mine.get(0);
        Obj result = new Obj().with("createtime", last.at("yyyy-MM-dd HH:mm:ss"));
        if ("16".equals(last.type)) {
            boolean online = System.currentTimeMillis() - last.time.getTime() < 10 * 60 * 1000;
            double ch4 = last.d("ch4");
            return ok("").with("result", result.with("isOnline", online ? 1 : 0).with("isOnlineMemo", online ? "在线" : "离线")
                    .with("ch4_value", last.v("ch4")).with("ch4_unit", "%LEL")
                    .with("ch4_value_memo", ch4 < 10 ? "正常" : ch4 < 25 ? "燃气泄漏，请开窗通风" : "燃气浓度过高，请立即关闭气源"));
        }
        for (String[] air : AIR) {
            result.with(air[1], number(last.d(air[1]), 0));
        }
        return ok("").with("result", result);
    }

    /** 空气盒子某项的历史：day 近 24 小时每小时、month 近 30 天每天、year 近 12 个月每月的平均 */
    private Object airHistory(Request r) {
        List<Record> mine = readings(r);
        String key = null;
        for (String[] air : AIR) {
            if (air[0].equals(r.param("type"))) {
                key = air[1];
            }
        }
        if (key == null) {
            throw new Refusal("参数格式不正确");
        }
        String time = r.param("time");
        Calendar calendar = Calendar.getInstance();
        int field = "day".equals(time) ? Calendar.HOUR_OF_DAY : "month".equals(time) ? Calendar.DATE : Calendar.MONTH;
        int count = "day".equals(time) ? 24 : "month".equals(time) ? 30 : 12;
        calendar.setTime("year".equals(time) ? Devices.monthStart(new Date(), 0) : Devices.dayStart(new Date(), 0));
        if ("day".equals(time)) {
            calendar.setTime(new Date());
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        calendar.add(field, 1 - count);
        List<Obj> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Date from = calendar.getTime();
            calendar.add(field, 1);
            List<Record> in = Devices.between(mine, from, calendar.getTime());
            result.add(new Obj().with("date2", Devices.format(from, "yyyy-MM-dd HH:mm:ss")).with("value", Devices.average(in, key, 1)));
        }
        return ok("").with("result", result);
    }
}
