/*
 * Holds a flat, mutable record of capability flags, mostly booleans plus the ints alarmCount and
 * sport_show_num, all kept together with one long dId value. Values get in three ways: through the
 * constructors, through the accessor methods, or by writing the public fields directly. All three
 * reach the same storage, so no path is the only way a value can change. Nothing here checks a
 * value or links one field to another. Fields stay false or 0 until something sets them, and
 * toString reads every field back into one line.
 */
package com.solmeza.multi.nativedatabase;

/**
 * equals and hashCode are inherited from Object, so two instances holding identical flags still
 * compare unequal and hash differently; code that deduplicates or looks these up in a set or map
 * works by identity unless it compares fields itself.
 */
public class FunctionInfos {
    /**
     * dId has two accessor pairs, getdId/setdId and getDId/setDId, and both read and write this
     * same field, so a value set through either pair shows through the other and through direct
     * field access.
     */
    public long dId;

    // 计步
    public boolean stepCalculation;
    // 睡眠监测
    public boolean sleepMonitor;
    /**
     * singleSport is the fourth of the 48 values the long constructor takes in order, and it is
     * read back through getSingleSport, not an is-prefixed name.
     */
    public boolean singleSport;
    // 实时数据
    public boolean realtimeData;
    // 在线升级
    public boolean deviceUpdate;
    // 心率
    public boolean heartRate;
    // 未读消息显示
    public boolean ancs;
    // 时间轴
    public boolean timeLine;

    // 闹钟数量
    public int alarmCount;
    // 起床闹钟
    public boolean alarmWakeUp;
    // 睡觉闹钟
    public boolean alarmSleep;
    // 运动闹钟
    public boolean alarmSport;
    // 吃药闹钟
    public boolean alarmMedicine;
    // 约会闹钟
    public boolean alarmDating;
    // 聚会闹钟
    public boolean alarmParty;
    // 会议闹钟
    public boolean alarmMetting;
    // 其他闹钟状态
    public boolean alarmCustom;

    // 拍照
    public boolean bleControlTakePhoto;
    // BLE控制音乐
    public boolean bleControlMusic;
    // 打电话
    public boolean calling;
    // 提醒来电中的联系人姓名
    public boolean callingContact;
    // 提醒来电的联系电话
    public boolean callingNum;
    /**
     * In the long constructor noticeMessage is the parameter just before notice, while toString
     * prints notice first, so do not take the printed order as a guide to the constructor's
     * argument order.
     */
    public boolean noticeMessage;

    /**
     * notice is stored on its own; no code here ties it to noticeMessage or to the per-app flags
     * below, so setting notice to false leaves noticeQQ, noticeWeixin and the others exactly as
     * they were.
     */
    public boolean notice;
    // 邮件通知状态
    public boolean noticeEmail;
    // QQ通知状态
    public boolean noticeQQ;
    // 微信通知状态
    public boolean noticeWeixin;
    // 微博通知状态
    public boolean noticeSinaWeibo;
    // facebook通知状态
    public boolean noticeFacebook;
    // twitter通知状态
    public boolean noticeTwitter;
    // whatsapp通知状态
    public boolean whatsapp;
    // messenger通知状态
    public boolean messengre;
    // instagram通知状态
    public boolean instagram;
    // linked_in通知状态
    public boolean linked_in;

    // 日历
    public boolean calendar;
    // skype
    public boolean skype;

    // 闹钟
    public boolean alarmClock;
    // 久坐提醒
    public boolean sedentariness;
    // 防丢提醒
    public boolean antilost;
    // 一键呼叫
    public boolean onetouchCalling;
    // 查找手机
    public boolean findPhone;
    // 查找设备
    public boolean findDevice;
    // 恢复默认设置
    public boolean defaultConfig;
    // 抬手控制
    public boolean upHandGestrue;
    // 天气
    public boolean weather;
    // 静息心率
    public boolean staticHR;
    // 勿扰模式
    public boolean doNotDisturb;
    // 常显模式
    public boolean displayMode;
    // 心率监测
    public boolean heartRateMonitor;
    // 消息来电中提醒
    public boolean tipInfoContact;
    /**
     * tipInfoNum sits between tipInfoContact and tipInfoContent in the long constructor's last
     * three parameters, all of the same type, so swapping them at a call site compiles without any
     * warning.
     */
    public boolean tipInfoNum;
    /**
     * tipInfoContent is the final parameter of the long constructor, which makes it the last field
     * that constructor sets.
     */
    public boolean tipInfoContent;

    // 登录
    public boolean logIn;
    /**
     * hidPhoto has no accessor in this class and the long constructor never assigns it, so it
     * stays false unless code writes the public field directly.
     */
    public boolean hidPhoto;
    // 表盘
    public boolean WatchDial;
    // 捷径
    public boolean shortcut;
    // 单位设置
    public boolean unitSet;

    // 血压
    public boolean BloodPressure;
    // 微信运动
    public boolean wechatSport;
    /**
     * The mixed-case name fineTImeControl is also the label toString prints, so renaming the field
     * changes that output as well as every direct reference to it.
     */
    public boolean fineTImeControl;
    // VKontakte
    public boolean VKontakte;
    // Line
    public boolean Line;
    // Viber
    public boolean Viber;
    // KakaoTalk
    public boolean KakaoTalk;

    // Gmail
    public boolean Gmail;

    /**
     * Outlook, like Gmail and Snapchat around it, has no accessor and is not a constructor
     * parameter, so it is reached only through the public field and defaults to false.
     */
    public boolean Outlook;
    // Snapchat
    public boolean Snapchat;

    // 语言切换
    public boolean isLanguage;
    // 运动显示个数
    public int sport_show_num;

    /**
     * The eight base language flags are independent booleans, and nothing enforces that only one
     * is true; several or none may be set at once. isLanguage is a separate field that no code
     * here keeps in step with them.
     */
    public boolean lang_ch;
    public boolean lang_eng;
    public boolean lang_french;
    public boolean lang_german;
    public boolean lang_italian;
    public boolean lang_spanish;
    public boolean lang_japanese;
    public boolean lang_czech;

    /**
     * Unlike the lang_ group, these five ex_lang_ flags each have an is-prefixed accessor pair
     * near the end of the class, but both styles write the same public storage.
     */
    public boolean ex_lang_romanian;
    public boolean ex_lang_lithuanian;
    public boolean ex_lang_dutch;
    public boolean ex_lang_slovenian;
    public boolean ex_lang_hungarian;

    // 手环之间互相提醒
    public boolean bilateralAntiLost;
    /****************************************** 所有应用通知 ***********************************************/
    public boolean allAppNotice;
    /****************************************** 屏幕翻转 ***********************************************/
    public boolean flipScreen;
    /****************************************** 不显示心率间隔 ***********************************************/
    public boolean noShowHRInterval;
    /****************************************** 登陆验证 ***********************************************/
    public boolean BindAuth;
    // 快速同步功能
    public boolean fastSync;

    /**
     * exFuncTable has an is-prefixed accessor pair. No code in this class makes it gate the ex_
     * fields, so those can be true while this is false.
     */
    public boolean exFuncTable;

    /**
     * BindCodeAuth is distinct from BindAuth declared above; only this one has accessors
     * (isBindCodeAuth/setBindCodeAuth), and setting one never changes the other.
     */
    public boolean BindCodeAuth;// 配对码

    /**
     * ex_gps, ex_sleep_period and ex_screen_brightness each get an is/set accessor pair at the end
     * of the class and are never assigned by a constructor.
     */
    public boolean ex_gps;// GPS功能
    public boolean ex_sleep_period;// 睡眠时段
    public boolean ex_screen_brightness;// 屏幕亮度


    /**
     * Booleans here use two prefix styles: this early group and the tail use is, while the large
     * block starting at getStepCalculation uses get. The JavaBeans convention accepts both for
     * booleans, so callers must use the exact name each field was given.
     */
    public boolean isCalendar() {
        return this.calendar;
    }

    public void setCalendar(boolean calendar) {
        this.calendar = calendar;
    }

    public boolean isSkype() {
        return this.skype;
    }

    public void setSkype(boolean skype) {
        this.skype = skype;
    }

    public boolean isAlarmClock() {
        return this.alarmClock;
    }

    public void setAlarmClock(boolean alarmClock) {
        this.alarmClock = alarmClock;
    }

    public boolean isWeather() {
        return this.weather;
    }

    public void setWeather(boolean weather) {
        this.weather = weather;
    }

    public boolean isLogIn() {
        return this.logIn;
    }

    public void setLogIn(boolean logIn) {
        this.logIn = logIn;
    }

    public boolean isTimeLine() {
        return this.timeLine;
    }

    public void setTimeLine(boolean timeLine) {
        this.timeLine = timeLine;
    }

    /**
     * getdId and getDId further down return the same field; neither transforms the value, so for
     * an object built with FunctionInfos(42L) both return 42.
     */
    public long getdId() {
        return this.dId;
    }

    /**
     * setdId and setDId both overwrite the one dId field; whichever runs last wins.
     */
    public void setdId(long dId) {
        this.dId = dId;
    }

    /**
     * Leaves every boolean false, alarmCount and sport_show_num at 0 and dId at 0, as Java
     * defaults, so an instance built this way reports no capabilities until its fields are set.
     */
    public FunctionInfos()
    {

    }

    /**
     * Sets only dId; every other field keeps its default of false or 0, exactly as with the
     * no-argument constructor.
     */
    public FunctionInfos(long dId) {
        this.dId = dId;
    }

    /**
     * These sport fields are declared after the constructors, but Java initializes all instance
     * fields to false before any constructor body runs, so their position changes nothing. No
     * constructor sets them; they start false.
     */
    public boolean sport_type0_walk;//步行
    public boolean sport_type0_run;//跑步
    public boolean sport_type0_by_bike;//骑车
    public boolean sport_type0_on_foot;//徒步
    public boolean sport_type0_swim;//游泳
    public boolean sport_type0_mountain_climbing;//登山
    public boolean sport_type0_badminton;//羽毛球
    public boolean sport_type0_other;//其他运动

    /**
     * The type1 prefix covers eight flags, fitness through weightlifting, just as type0 and type2
     * each cover eight; each flag is independent of the others in its group.
     */
    public boolean sport_type1_fitness;//健身
    public boolean sport_type1_spinning;//动感单车
    public boolean sport_type1_ellipsoid;//椭圆器
    public boolean sport_type1_treadmill;//跑步机
    public boolean sport_type1_sit_up;//仰卧起坐
    public boolean sport_type1_push_up;//俯卧撑
    public boolean sport_type1_dumbbell;//哑铃
    public boolean sport_type1_weightlifting;//举重
    /**
     * The type2 group starts here with bodybuilding_exercise and ends with tennis, eight flags in
     * all.
     */
    public boolean sport_type2_bodybuilding_exercise;//健美操
    public boolean sport_type2_yoga;//瑜伽
    public boolean sport_type2_rope_skipping;//跳绳
    public boolean sport_type2_table_tennis;//乒乓
    public boolean sport_type2_basketball;//篮球
    public boolean sport_type2_footballl;//足球
    public boolean sport_type2_volleyball;//排球
    public boolean sport_type2_tennis;//网球
    /**
     * The type3 group holds five flags, golf through dance, fewer than the eight in each earlier
     * group.
     */
    public boolean sport_type3_golf;//高尔夫
    public boolean sport_type3_baseball;//棒球
    public boolean sport_type3_skiing;//滑雪
    public boolean sport_type3_roller_skating;//滑轮
    public boolean sport_type3_dance;//舞蹈
    /**
     * Takes 48 positional arguments, and all but dId and alarmCount are booleans, so two adjacent
     * flags given in swapped order compile and silently store wrong values. Fields not in the
     * list, such as timeLine, calendar, skype, alarmClock, weather, logIn, the sport, language and
     * ex_ flags, keep their default false or 0.
     */
    public FunctionInfos(long dId, boolean stepCalculation, boolean sleepMonitor, boolean singleSport, boolean realtimeData, boolean deviceUpdate, boolean heartRate, boolean ancs, int alarmCount, boolean alarmWakeUp, boolean alarmSleep, boolean alarmSport, boolean alarmMedicine, boolean alarmDating, boolean alarmParty, boolean alarmMetting, boolean alarmCustom, boolean bleControlTakePhoto, boolean bleControlMusic, boolean calling, boolean callingContact, boolean callingNum, boolean noticeMessage, boolean notice, boolean noticeEmail, boolean noticeQQ, boolean noticeWeixin, boolean noticeSinaWeibo, boolean noticeFacebook, boolean noticeTwitter, boolean whatsapp, boolean messengre, boolean instagram, boolean linked_in, boolean sedentariness, boolean antilost, boolean onetouchCalling, boolean findPhone, boolean findDevice, boolean defaultConfig, boolean upHandGestrue, boolean staticHR, boolean doNotDisturb, boolean displayMode, boolean heartRateMonitor, boolean tipInfoContact, boolean tipInfoNum, boolean tipInfoContent) {
        // Each line below copies one parameter into the field of the same name, with no checks or
        // conversion, so the object holds exactly what the caller passed.
        this.dId = dId;
        this.stepCalculation = stepCalculation;
        this.sleepMonitor = sleepMonitor;
        this.singleSport = singleSport;
        this.realtimeData = realtimeData;
        this.deviceUpdate = deviceUpdate;
        this.heartRate = heartRate;
        this.ancs = ancs;
        // alarmCount is stored as given; a negative number or one larger than the count of true
        // alarm-type flags is accepted unchanged.
        this.alarmCount = alarmCount;
        this.alarmWakeUp = alarmWakeUp;
        this.alarmSleep = alarmSleep;
        this.alarmSport = alarmSport;
        this.alarmMedicine = alarmMedicine;
        this.alarmDating = alarmDating;
        this.alarmParty = alarmParty;
        this.alarmMetting = alarmMetting;
        this.alarmCustom = alarmCustom;
        this.bleControlTakePhoto = bleControlTakePhoto;
        this.bleControlMusic = bleControlMusic;
        this.calling = calling;
        this.callingContact = callingContact;
        this.callingNum = callingNum;
        // noticeMessage is assigned before notice here, matching the parameter order, which
        // differs from the order toString prints them.
        this.noticeMessage = noticeMessage;
        this.notice = notice;
        this.noticeEmail = noticeEmail;
        this.noticeQQ = noticeQQ;
        this.noticeWeixin = noticeWeixin;
        this.noticeSinaWeibo = noticeSinaWeibo;
        this.noticeFacebook = noticeFacebook;
        this.noticeTwitter = noticeTwitter;
        this.whatsapp = whatsapp;
        this.messengre = messengre;
        this.instagram = instagram;
        this.linked_in = linked_in;
        this.sedentariness = sedentariness;
        this.antilost = antilost;
        this.onetouchCalling = onetouchCalling;
        this.findPhone = findPhone;
        this.findDevice = findDevice;
        this.defaultConfig = defaultConfig;
        this.upHandGestrue = upHandGestrue;
        this.staticHR = staticHR;
        this.doNotDisturb = doNotDisturb;
        this.displayMode = displayMode;
        this.heartRateMonitor = heartRateMonitor;
        this.tipInfoContact = tipInfoContact;
        this.tipInfoNum = tipInfoNum;
        this.tipInfoContent = tipInfoContent;
    }

    /**
     * Each accessor pair from here on reads or writes one sport field and nothing else, with no
     * side effects and no link to the other flags in its group.
     */
    public boolean isSport_type0_walk() {
        return this.sport_type0_walk;
    }

    public void setSport_type0_walk(boolean sport_type0_walk) {
        this.sport_type0_walk = sport_type0_walk;
    }

    public boolean isSport_type0_run() {
        return this.sport_type0_run;
    }

    public void setSport_type0_run(boolean sport_type0_run) {
        this.sport_type0_run = sport_type0_run;
    }

    public boolean isSport_type0_by_bike() {
        return this.sport_type0_by_bike;
    }

    public void setSport_type0_by_bike(boolean sport_type0_by_bike) {
        this.sport_type0_by_bike = sport_type0_by_bike;
    }

    public boolean isSport_type0_on_foot() {
        return this.sport_type0_on_foot;
    }

    public void setSport_type0_on_foot(boolean sport_type0_on_foot) {
        this.sport_type0_on_foot = sport_type0_on_foot;
    }

    public boolean isSport_type0_swim() {
        return this.sport_type0_swim;
    }

    public void setSport_type0_swim(boolean sport_type0_swim) {
        this.sport_type0_swim = sport_type0_swim;
    }

    public boolean isSport_type0_mountain_climbing() {
        return this.sport_type0_mountain_climbing;
    }

    public void setSport_type0_mountain_climbing(boolean sport_type0_mountain_climbing) {
        this.sport_type0_mountain_climbing = sport_type0_mountain_climbing;
    }

    public boolean isSport_type0_badminton() {
        return this.sport_type0_badminton;
    }

    public void setSport_type0_badminton(boolean sport_type0_badminton) {
        this.sport_type0_badminton = sport_type0_badminton;
    }

    /**
     * sport_type0_other is a plain flag like the rest of its group; setting it true does not clear
     * or set any other sport flag.
     */
    public boolean isSport_type0_other() {
        return this.sport_type0_other;
    }

    public void setSport_type0_other(boolean sport_type0_other) {
        this.sport_type0_other = sport_type0_other;
    }

    public boolean isSport_type1_fitness() {
        return this.sport_type1_fitness;
    }

    public void setSport_type1_fitness(boolean sport_type1_fitness) {
        this.sport_type1_fitness = sport_type1_fitness;
    }

    public boolean isSport_type1_spinning() {
        return this.sport_type1_spinning;
    }

    public void setSport_type1_spinning(boolean sport_type1_spinning) {
        this.sport_type1_spinning = sport_type1_spinning;
    }

    public boolean isSport_type1_ellipsoid() {
        return this.sport_type1_ellipsoid;
    }

    public void setSport_type1_ellipsoid(boolean sport_type1_ellipsoid) {
        this.sport_type1_ellipsoid = sport_type1_ellipsoid;
    }

    public boolean isSport_type1_treadmill() {
        return this.sport_type1_treadmill;
    }

    public void setSport_type1_treadmill(boolean sport_type1_treadmill) {
        this.sport_type1_treadmill = sport_type1_treadmill;
    }

    public boolean isSport_type1_sit_up() {
        return this.sport_type1_sit_up;
    }

    public void setSport_type1_sit_up(boolean sport_type1_sit_up) {
        this.sport_type1_sit_up = sport_type1_sit_up;
    }

    public boolean isSport_type1_push_up() {
        return this.sport_type1_push_up;
    }

    public void setSport_type1_push_up(boolean sport_type1_push_up) {
        this.sport_type1_push_up = sport_type1_push_up;
    }

    public boolean isSport_type1_dumbbell() {
        return this.sport_type1_dumbbell;
    }

    public void setSport_type1_dumbbell(boolean sport_type1_dumbbell) {
        this.sport_type1_dumbbell = sport_type1_dumbbell;
    }

    public boolean isSport_type1_weightlifting() {
        return this.sport_type1_weightlifting;
    }

    public void setSport_type1_weightlifting(boolean sport_type1_weightlifting) {
        this.sport_type1_weightlifting = sport_type1_weightlifting;
    }

    public boolean isSport_type2_bodybuilding_exercise() {
        return this.sport_type2_bodybuilding_exercise;
    }

    public void setSport_type2_bodybuilding_exercise(boolean sport_type2_bodybuilding_exercise) {
        this.sport_type2_bodybuilding_exercise = sport_type2_bodybuilding_exercise;
    }

    public boolean isSport_type2_yoga() {
        return this.sport_type2_yoga;
    }

    public void setSport_type2_yoga(boolean sport_type2_yoga) {
        this.sport_type2_yoga = sport_type2_yoga;
    }

    public boolean isSport_type2_rope_skipping() {
        return this.sport_type2_rope_skipping;
    }

    public void setSport_type2_rope_skipping(boolean sport_type2_rope_skipping) {
        this.sport_type2_rope_skipping = sport_type2_rope_skipping;
    }

    public boolean isSport_type2_table_tennis() {
        return this.sport_type2_table_tennis;
    }

    public void setSport_type2_table_tennis(boolean sport_type2_table_tennis) {
        this.sport_type2_table_tennis = sport_type2_table_tennis;
    }

    public boolean isSport_type2_basketball() {
        return this.sport_type2_basketball;
    }

    public void setSport_type2_basketball(boolean sport_type2_basketball) {
        this.sport_type2_basketball = sport_type2_basketball;
    }

    public boolean isSport_type2_footballl() {
        return this.sport_type2_footballl;
    }

    public void setSport_type2_footballl(boolean sport_type2_footballl) {
        this.sport_type2_footballl = sport_type2_footballl;
    }

    public boolean isSport_type2_volleyball() {
        return this.sport_type2_volleyball;
    }

    public void setSport_type2_volleyball(boolean sport_type2_volleyball) {
        this.sport_type2_volleyball = sport_type2_volleyball;
    }

    public boolean isSport_type2_tennis() {
        return this.sport_type2_tennis;
    }

    public void setSport_type2_tennis(boolean sport_type2_tennis) {
        this.sport_type2_tennis = sport_type2_tennis;
    }

    public boolean isSport_type3_golf() {
        return this.sport_type3_golf;
    }

    public void setSport_type3_golf(boolean sport_type3_golf) {
        this.sport_type3_golf = sport_type3_golf;
    }

    public boolean isSport_type3_baseball() {
        return this.sport_type3_baseball;
    }

    public void setSport_type3_baseball(boolean sport_type3_baseball) {
        this.sport_type3_baseball = sport_type3_baseball;
    }

    public boolean isSport_type3_skiing() {
        return this.sport_type3_skiing;
    }

    public void setSport_type3_skiing(boolean sport_type3_skiing) {
        this.sport_type3_skiing = sport_type3_skiing;
    }

    public boolean isSport_type3_roller_skating() {
        return this.sport_type3_roller_skating;
    }

    public void setSport_type3_roller_skating(boolean sport_type3_roller_skating) {
        this.sport_type3_roller_skating = sport_type3_roller_skating;
    }

    public boolean isSport_type3_dance() {
        return this.sport_type3_dance;
    }

    public void setSport_type3_dance(boolean sport_type3_dance) {
        this.sport_type3_dance = sport_type3_dance;
    }


    /**
     * Second getter for dId, returning the same value as getdId; either name can be used.
     */
    public long getDId() {
        return this.dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    /**
     * Start of the get-prefixed block that covers every field the long constructor takes, so each
     * constructor argument has a matching getter and setter here.
     */
    public boolean getStepCalculation() {
        return this.stepCalculation;
    }

    public void setStepCalculation(boolean stepCalculation) {
        this.stepCalculation = stepCalculation;
    }

    public boolean getSleepMonitor() {
        return this.sleepMonitor;
    }

    public void setSleepMonitor(boolean sleepMonitor) {
        this.sleepMonitor = sleepMonitor;
    }

    public boolean getSingleSport() {
        return this.singleSport;
    }

    public void setSingleSport(boolean singleSport) {
        this.singleSport = singleSport;
    }

    public boolean getRealtimeData() {
        return this.realtimeData;
    }

    public void setRealtimeData(boolean realtimeData) {
        this.realtimeData = realtimeData;
    }

    public boolean getDeviceUpdate() {
        return this.deviceUpdate;
    }

    public void setDeviceUpdate(boolean deviceUpdate) {
        this.deviceUpdate = deviceUpdate;
    }

    public boolean getHeartRate() {
        return this.heartRate;
    }

    public void setHeartRate(boolean heartRate) {
        this.heartRate = heartRate;
    }

    public boolean getAncs() {
        return this.ancs;
    }

    public void setAncs(boolean ancs) {
        this.ancs = ancs;
    }

    /**
     * Returns the stored int with no clamping; after the no-argument constructor it is 0.
     */
    public int getAlarmCount() {
        return this.alarmCount;
    }

    /**
     * Accepts any int, including negatives, and stores it with no range check.
     */
    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    /**
     * The alarm-type flags from here to getAlarmCustom are independent booleans; no code counts
     * them or compares them with alarmCount.
     */
    public boolean getAlarmWakeUp() {
        return this.alarmWakeUp;
    }

    public void setAlarmWakeUp(boolean alarmWakeUp) {
        this.alarmWakeUp = alarmWakeUp;
    }

    public boolean getAlarmSleep() {
        return this.alarmSleep;
    }

    public void setAlarmSleep(boolean alarmSleep) {
        this.alarmSleep = alarmSleep;
    }

    public boolean getAlarmSport() {
        return this.alarmSport;
    }

    public void setAlarmSport(boolean alarmSport) {
        this.alarmSport = alarmSport;
    }

    public boolean getAlarmMedicine() {
        return this.alarmMedicine;
    }

    public void setAlarmMedicine(boolean alarmMedicine) {
        this.alarmMedicine = alarmMedicine;
    }

    public boolean getAlarmDating() {
        return this.alarmDating;
    }

    public void setAlarmDating(boolean alarmDating) {
        this.alarmDating = alarmDating;
    }

    public boolean getAlarmParty() {
        return this.alarmParty;
    }

    public void setAlarmParty(boolean alarmParty) {
        this.alarmParty = alarmParty;
    }

    public boolean getAlarmMetting() {
        return this.alarmMetting;
    }

    public void setAlarmMetting(boolean alarmMetting) {
        this.alarmMetting = alarmMetting;
    }

    public boolean getAlarmCustom() {
        return this.alarmCustom;
    }

    public void setAlarmCustom(boolean alarmCustom) {
        this.alarmCustom = alarmCustom;
    }

    public boolean getBleControlTakePhoto() {
        return this.bleControlTakePhoto;
    }

    public void setBleControlTakePhoto(boolean bleControlTakePhoto) {
        this.bleControlTakePhoto = bleControlTakePhoto;
    }

    public boolean getBleControlMusic() {
        return this.bleControlMusic;
    }

    public void setBleControlMusic(boolean bleControlMusic) {
        this.bleControlMusic = bleControlMusic;
    }

    public boolean getCalling() {
        return this.calling;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public boolean getCallingContact() {
        return this.callingContact;
    }

    public void setCallingContact(boolean callingContact) {
        this.callingContact = callingContact;
    }

    public boolean getCallingNum() {
        return this.callingNum;
    }

    public void setCallingNum(boolean callingNum) {
        this.callingNum = callingNum;
    }

    public boolean getNoticeMessage() {
        return this.noticeMessage;
    }

    public void setNoticeMessage(boolean noticeMessage) {
        this.noticeMessage = noticeMessage;
    }

    /**
     * Returns notice alone; it does not combine noticeMessage or any per-app flag into the result.
     */
    public boolean getNotice() {
        return this.notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public boolean getNoticeEmail() {
        return this.noticeEmail;
    }

    public void setNoticeEmail(boolean noticeEmail) {
        this.noticeEmail = noticeEmail;
    }

    public boolean getNoticeQQ() {
        return this.noticeQQ;
    }

    public void setNoticeQQ(boolean noticeQQ) {
        this.noticeQQ = noticeQQ;
    }

    public boolean getNoticeWeixin() {
        return this.noticeWeixin;
    }

    public void setNoticeWeixin(boolean noticeWeixin) {
        this.noticeWeixin = noticeWeixin;
    }

    public boolean getNoticeSinaWeibo() {
        return this.noticeSinaWeibo;
    }

    public void setNoticeSinaWeibo(boolean noticeSinaWeibo) {
        this.noticeSinaWeibo = noticeSinaWeibo;
    }

    public boolean getNoticeFacebook() {
        return this.noticeFacebook;
    }

    public void setNoticeFacebook(boolean noticeFacebook) {
        this.noticeFacebook = noticeFacebook;
    }

    public boolean getNoticeTwitter() {
        return this.noticeTwitter;
    }

    public void setNoticeTwitter(boolean noticeTwitter) {
        this.noticeTwitter = noticeTwitter;
    }

    public boolean getWhatsapp() {
        return this.whatsapp;
    }

    public void setWhatsapp(boolean whatsapp) {
        this.whatsapp = whatsapp;
    }

    /**
     * The accessor keeps the field's own spelling, messengre, so a search for the usual spelling
     * will not find it or the matching toString label.
     */
    public boolean getMessengre() {
        return this.messengre;
    }

    public void setMessengre(boolean messengre) {
        this.messengre = messengre;
    }

    public boolean getInstagram() {
        return this.instagram;
    }

    public void setInstagram(boolean instagram) {
        this.instagram = instagram;
    }

    public boolean getLinked_in() {
        return this.linked_in;
    }

    public void setLinked_in(boolean linked_in) {
        this.linked_in = linked_in;
    }

    public boolean getSedentariness() {
        return this.sedentariness;
    }

    public void setSedentariness(boolean sedentariness) {
        this.sedentariness = sedentariness;
    }

    public boolean getAntilost() {
        return this.antilost;
    }

    public void setAntilost(boolean antilost) {
        this.antilost = antilost;
    }

    public boolean getOnetouchCalling() {
        return this.onetouchCalling;
    }

    public void setOnetouchCalling(boolean onetouchCalling) {
        this.onetouchCalling = onetouchCalling;
    }

    public boolean getFindPhone() {
        return this.findPhone;
    }

    public void setFindPhone(boolean findPhone) {
        this.findPhone = findPhone;
    }

    public boolean getFindDevice() {
        return this.findDevice;
    }

    public void setFindDevice(boolean findDevice) {
        this.findDevice = findDevice;
    }

    public boolean getDefaultConfig() {
        return this.defaultConfig;
    }

    public void setDefaultConfig(boolean defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    /**
     * upHandGestrue keeps its spelling in the getter, setter and toString label alike, so all
     * three change together if the field is renamed.
     */
    public boolean getUpHandGestrue() {
        return this.upHandGestrue;
    }

    public void setUpHandGestrue(boolean upHandGestrue) {
        this.upHandGestrue = upHandGestrue;
    }

    public boolean getStaticHR() {
        return this.staticHR;
    }

    public void setStaticHR(boolean staticHR) {
        this.staticHR = staticHR;
    }

    public boolean getDoNotDisturb() {
        return this.doNotDisturb;
    }

    public void setDoNotDisturb(boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public boolean getDisplayMode() {
        return this.displayMode;
    }

    public void setDisplayMode(boolean displayMode) {
        this.displayMode = displayMode;
    }

    public boolean getHeartRateMonitor() {
        return this.heartRateMonitor;
    }

    public void setHeartRateMonitor(boolean heartRateMonitor) {
        this.heartRateMonitor = heartRateMonitor;
    }

    /**
     * The three tipInfo accessors mirror the last three constructor parameters; each reads or
     * writes only its own field.
     */
    public boolean getTipInfoContact() {
        return this.tipInfoContact;
    }

    public void setTipInfoContact(boolean tipInfoContact) {
        this.tipInfoContact = tipInfoContact;
    }

    public boolean getTipInfoNum() {
        return this.tipInfoNum;
    }

    public void setTipInfoNum(boolean tipInfoNum) {
        this.tipInfoNum = tipInfoNum;
    }

    public boolean getTipInfoContent() {
        return this.tipInfoContent;
    }

    public void setTipInfoContent(boolean tipInfoContent) {
        this.tipInfoContent = tipInfoContent;
    }

    /**
     * fastSync switches back to the is prefix and, like the fields after it, is not a constructor
     * parameter.
     */
    public boolean isFastSync() {
        return this.fastSync;
    }

    public void setFastSync(boolean fastSync) {
        this.fastSync = fastSync;
    }

    /**
     * These five ex_lang_ pairs each touch one field; there are no accessors for the eight lang_
     * flags, which are used through their public fields.
     */
    public boolean isEx_lang_romanian() {
        return this.ex_lang_romanian;
    }

    public void setEx_lang_romanian(boolean ex_lang_romanian) {
        this.ex_lang_romanian = ex_lang_romanian;
    }

    public boolean isEx_lang_lithuanian() {
        return this.ex_lang_lithuanian;
    }

    public void setEx_lang_lithuanian(boolean ex_lang_lithuanian) {
        this.ex_lang_lithuanian = ex_lang_lithuanian;
    }

    public boolean isEx_lang_dutch() {
        return this.ex_lang_dutch;
    }

    public void setEx_lang_dutch(boolean ex_lang_dutch) {
        this.ex_lang_dutch = ex_lang_dutch;
    }

    public boolean isEx_lang_slovenian() {
        return this.ex_lang_slovenian;
    }

    public void setEx_lang_slovenian(boolean ex_lang_slovenian) {
        this.ex_lang_slovenian = ex_lang_slovenian;
    }

    public boolean isEx_lang_hungarian() {
        return this.ex_lang_hungarian;
    }

    public void setEx_lang_hungarian(boolean ex_lang_hungarian) {
        this.ex_lang_hungarian = ex_lang_hungarian;
    }
    /**
     * Reads exFuncTable only; nothing here computes it from the ex_ flags.
     */
    public boolean isExFuncTable() {
        return this.exFuncTable;
    }

    public void setExFuncTable(boolean exFuncTable) {
        this.exFuncTable = exFuncTable;
    }
    /**
     * The getter is isBindCodeAuth even though the field begins with a capital B; BindAuth itself
     * has no accessor.
     */
    public boolean isBindCodeAuth() {
        return this.BindCodeAuth;
    }

    public void setBindCodeAuth(boolean BindCodeAuth) {
        this.BindCodeAuth = BindCodeAuth;
    }
    /**
     * Each of the last three pairs reads or writes its single ex_ field with no side effects.
     */
    public boolean isEx_gps() {
        return this.ex_gps;
    }

    public void setEx_gps(boolean ex_gps) {
        this.ex_gps = ex_gps;
    }
    public boolean isEx_sleep_period() {
        return this.ex_sleep_period;
    }

    public void setEx_sleep_period(boolean ex_sleep_period) {
        this.ex_sleep_period = ex_sleep_period;
    }
    public boolean isEx_screen_brightness() {
        return this.ex_screen_brightness;
    }

    public void setEx_screen_brightness(boolean ex_screen_brightness) {
        this.ex_screen_brightness = ex_screen_brightness;
    }
    /**
     * Prints every field of the class, in an order close to, but not the same as, the declaration
     * order; for example timeLine comes right after ancs and the sport flags come before logIn.
     */
    @Override
    public String toString() {
        // Builds the string by concatenating each name with its value, producing output such as
        // FunctionInfos{dId=7, stepCalculation=true, sleepMonitor=false, ...}; ints and the long
        // print as decimal numbers and booleans as true or false.
        return "FunctionInfos{" +
                "dId=" + dId +
                ", stepCalculation=" + stepCalculation +
                ", sleepMonitor=" + sleepMonitor +
                ", singleSport=" + singleSport +
                ", realtimeData=" + realtimeData +
                ", deviceUpdate=" + deviceUpdate +
                ", heartRate=" + heartRate +
                ", ancs=" + ancs +
                ", timeLine=" + timeLine +
                ", alarmCount=" + alarmCount +
                ", alarmWakeUp=" + alarmWakeUp +
                ", alarmSleep=" + alarmSleep +
                ", alarmSport=" + alarmSport +
                ", alarmMedicine=" + alarmMedicine +
                ", alarmDating=" + alarmDating +
                ", alarmParty=" + alarmParty +
                ", alarmMetting=" + alarmMetting +
                ", alarmCustom=" + alarmCustom +
                ", bleControlTakePhoto=" + bleControlTakePhoto +
                ", bleControlMusic=" + bleControlMusic +
                ", calling=" + calling +
                ", callingContact=" + callingContact +
                ", callingNum=" + callingNum +
                ", notice=" + notice +
                ", noticeMessage=" + noticeMessage +
                ", noticeEmail=" + noticeEmail +
                ", noticeQQ=" + noticeQQ +
                ", noticeWeixin=" + noticeWeixin +
                ", noticeSinaWeibo=" + noticeSinaWeibo +
                ", noticeFacebook=" + noticeFacebook +
                ", noticeTwitter=" + noticeTwitter +
                ", whatsapp=" + whatsapp +
                ", messengre=" + messengre +
                ", instagram=" + instagram +
                ", linked_in=" + linked_in +
                ", calendar=" + calendar +
                ", skype=" + skype +
                ", alarmClock=" + alarmClock +
                ", sedentariness=" + sedentariness +
                ", antilost=" + antilost +
                ", onetouchCalling=" + onetouchCalling +
                ", findPhone=" + findPhone +
                ", findDevice=" + findDevice +
                ", defaultConfig=" + defaultConfig +
                ", upHandGestrue=" + upHandGestrue +
                ", weather=" + weather +
                ", staticHR=" + staticHR +
                ", doNotDisturb=" + doNotDisturb +
                ", displayMode=" + displayMode +
                ", heartRateMonitor=" + heartRateMonitor +
                ", tipInfoContact=" + tipInfoContact +
                ", tipInfoNum=" + tipInfoNum +
                ", tipInfoContent=" + tipInfoContent +
                ", sport_type0_walk=" + sport_type0_walk +
                ", sport_type0_run=" + sport_type0_run +
                ", sport_type0_by_bike=" + sport_type0_by_bike +
                ", sport_type0_on_foot=" + sport_type0_on_foot +
                ", sport_type0_swim=" + sport_type0_swim +
                ", sport_type0_mountain_climbing=" + sport_type0_mountain_climbing +
                ", sport_type0_badminton=" + sport_type0_badminton +
                ", sport_type0_other=" + sport_type0_other +
                ", sport_type1_fitness=" + sport_type1_fitness +
                ", sport_type1_spinning=" + sport_type1_spinning +
                ", sport_type1_ellipsoid=" + sport_type1_ellipsoid +
                ", sport_type1_treadmill=" + sport_type1_treadmill +
                ", sport_type1_sit_up=" + sport_type1_sit_up +
                ", sport_type1_push_up=" + sport_type1_push_up +
                ", sport_type1_dumbbell=" + sport_type1_dumbbell +
                ", sport_type1_weightlifting=" + sport_type1_weightlifting +
                ", sport_type2_bodybuilding_exercise=" + sport_type2_bodybuilding_exercise +
                ", sport_type2_yoga=" + sport_type2_yoga +
                ", sport_type2_rope_skipping=" + sport_type2_rope_skipping +
                ", sport_type2_table_tennis=" + sport_type2_table_tennis +
                ", sport_type2_basketball=" + sport_type2_basketball +
                ", sport_type2_footballl=" + sport_type2_footballl +
                ", sport_type2_volleyball=" + sport_type2_volleyball +
                ", sport_type2_tennis=" + sport_type2_tennis +
                ", sport_type3_golf=" + sport_type3_golf +
                ", sport_type3_baseball=" + sport_type3_baseball +
                ", sport_type3_skiing=" + sport_type3_skiing +
                ", sport_type3_roller_skating=" + sport_type3_roller_skating +
                ", sport_type3_dance=" + sport_type3_dance +
                ", logIn=" + logIn +
                ", hidPhoto=" + hidPhoto +
                ", WatchDial=" + WatchDial +
                ", shortcut=" + shortcut +
                ", unitSet=" + unitSet +
                ", BloodPressure=" + BloodPressure +
                ", wechatSport=" + wechatSport +
                ", fineTImeControl=" + fineTImeControl +
                ", VKontakte=" + VKontakte +
                ", Line=" + Line +
                ", Viber=" + Viber +
                ", KakaoTalk=" + KakaoTalk +
                ", Gmail=" + Gmail +
                ", Outlook=" + Outlook +
                ", Snapchat=" + Snapchat +
                ", isLanguage=" + isLanguage +
                ", sport_show_num=" + sport_show_num +
                ", lang_ch=" + lang_ch +
                ", lang_eng=" + lang_eng +
                ", lang_french=" + lang_french +
                ", lang_german=" + lang_german +
                ", lang_italian=" + lang_italian +
                ", lang_spanish=" + lang_spanish +
                ", lang_japanese=" + lang_japanese +
                ", lang_czech=" + lang_czech +
                ", ex_lang_romanian=" + ex_lang_romanian +
                ", ex_lang_lithuanian=" + ex_lang_lithuanian +
                ", ex_lang_dutch=" + ex_lang_dutch +
                ", ex_lang_slovenian=" + ex_lang_slovenian +
                ", ex_lang_hungarian=" + ex_lang_hungarian +
                ", bilateralAntiLost=" + bilateralAntiLost +
                ", allAppNotice=" + allAppNotice +
                ", flipScreen=" + flipScreen +
                ", noShowHRInterval=" + noShowHRInterval +
                ", BindAuth=" + BindAuth +
                ", fastSync=" + fastSync +
                ", exFuncTable=" + exFuncTable +
                ", BindCodeAuth=" + BindCodeAuth +
                ", ex_gps=" + ex_gps +
                ", ex_sleep_period=" + ex_sleep_period +
                ", ex_screen_brightness=" + ex_screen_brightness +
                '}';
    }
}
