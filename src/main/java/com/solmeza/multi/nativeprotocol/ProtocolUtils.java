package com.solmeza.multi.nativeprotocol;

import android.content.Context;
import android.text.TextUtils;

import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.entity.Alarm;
import com.solmeza.multi.entity.BindAuth;
import com.solmeza.multi.entity.LongSit;
import com.solmeza.multi.entity.Shortcut;
import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.entity.SportModeSelect;
import com.solmeza.multi.entity.SportModeSelectBool;
import com.solmeza.multi.entity.WatchDial;
import com.solmeza.multi.jsonprotocol.GetLiveData;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.jsonprotocol.SleepPeriod;
import com.solmeza.multi.jsonprotocol.UpHandGestrue;
import com.solmeza.multi.mode.GetDeviceLogModel;
import com.solmeza.multi.mode.HealthModel;
import com.solmeza.multi.nativedatabase.ActivityData;
import com.solmeza.multi.nativedatabase.AlarmNotify;
import com.solmeza.multi.nativedatabase.AntilostInfos;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.DBHelper;
import com.solmeza.multi.nativedatabase.DaoSession;
import com.solmeza.multi.nativedatabase.DisplayMode;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.nativedatabase.FindPhoneOnOff;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativedatabase.HealthBloodPressed;
import com.solmeza.multi.nativedatabase.HealthBloodPressedItem;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportItem;
import com.solmeza.multi.nativedatabase.HeartRateInterval;
import com.solmeza.multi.nativedatabase.MusicOnoff;
import com.solmeza.multi.nativedatabase.SystemClock;
import com.solmeza.multi.nativedatabase.UserDeivce;
import com.solmeza.multi.nativedatabase.Userinfos;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepItem;
import com.solmeza.multi.presenter.HealthBloodPressedPresenter;
import com.solmeza.multi.presenter.HeartRateModePresenter;
import com.solmeza.multi.presenter.SleepPeriodPresenter;
import com.solmeza.multi.presenter.SynchPresenter;
import com.solmeza.multi.presenter.UnitPresenter;
import com.solmeza.multi.presenter.UpHandGesturePresenter;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.BleScanTool;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.GsonUtil;
import com.solmeza.multi.util.SPUtils;
import com.solmeza.multi.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 手环SDK的入口：连接状态、设置、同步和本地数据库
 */
public class ProtocolUtils extends BaseRunnable {

    /** 成功 */
    public static final int SUCCESS = 0;
    /** 设备未连接 */
    private static final int ERROR_NOT_CONNECT = 1;

    /** 默认的运动目标（步数） */
    private static final int DEFAULT_SPORT_GOAL = 10000;
    /** 本地只保存一个用户 */
    private static final int USER_ID = 0;

    private static ProtocolUtils instance;

    /** 同步前是否先设置时间 */
    public boolean isSetTimeBeforeSyn;

    private Context mContext;
    private SynchPresenter mSynchPresenter;
    private boolean isConnect;
    /** 时间按手机日历保存 */
    private boolean isShowNormalTimeFormat = true;
    /** 正在交换数据的活动的开始时间 */
    private long activityDataTime;

    public static synchronized ProtocolUtils getInstance() {
        if (instance == null) {
            instance = new ProtocolUtils();
        }
        return instance;
    }

    /**
     * 初始化SDK，在Application中调用
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        SPUtils.context = mContext;
        BleSharedPreferences.getInstance().init(mContext);
        DBHelper.getInstance().getDaoSession();
        mSynchPresenter = new SynchPresenter();
        BleManager.getInstance().init(mContext);
    }

    public Context getContext() {
        return mContext;
    }

    public DaoSession getDaoSession() {
        return DBHelper.getInstance().getDaoSession();
    }

    public void showMessage(Object msg) {
        DebugLog.d(String.valueOf(msg));
    }

    public void showMessage(Object msg, int type) {
        DebugLog.d("[" + type + "]" + msg);
    }

    /**
     * 绑定设备在本地数据库的id，未绑定为-1
     */
    public long getBindId() {
        UserDeivce device = DBHelper.getInstance().getIdByMac(BleSharedPreferences.getInstance().getBindDeviceAddr());
        return device == null ? -1 : device.getId();
    }

    public boolean isIsShowNormalTimeFormat() {
        return isShowNormalTimeFormat;
    }

    public boolean is24HourFormat() {
        return new UnitPresenter().is24HourFormat();
    }

    // ---------------- 连接 ----------------

    public void setConnect() {
        isConnect = true;
    }

    public void setDisConnect() {
        isConnect = false;
    }

    public boolean isConnectSuccess() {
        return isConnect;
    }

    /**
     * 断开连接，断线后不再重连
     */
    public void setUnConnect() {
        BleManager.getInstance().unConnect = false;
        BleManager.getInstance().disconnectBluethoothConnection();
    }

    /**
     * 是否可以发送命令
     */
    public int isAvailable() {
        return isConnect ? SUCCESS : ERROR_NOT_CONNECT;
    }

    public void scanDevices() {
        scanDevices(true);
    }

    public void scanDevices(boolean enable) {
        BleScanTool.getInstance().scanLeDevice(enable);
    }

    public void setScanDeviceListener(BleScanTool.ScanDeviceListener listener) {
        BleScanTool.getInstance().setScanDeviceListener(listener);
    }

    public void setBindMode(int mode) {
        BleSharedPreferences.getInstance().setBindCode(mode != 0);
    }

    public int setBindAuth(int[] authCode) {
        return sendCmd(new BindAuth(authCode), ProtocolEvt.BIND_CMD_AUTH);
    }

    private int sendCmd(Object value, ProtocolEvt evt) {
        if (isAvailable() != SUCCESS) {
            return isAvailable();
        }
        return writeJsonData(value, evt);
    }

    // ---------------- 获取设备信息 ----------------

    public int getDeviceInfo() {
        return sendCmd("{}", ProtocolEvt.GET_DEVICE_INFO);
    }

    public int getFunctionInfos() {
        return sendCmd("{}", ProtocolEvt.GET_FUNC_TABLE);
    }

    public int getMacAddress() {
        return sendCmd("{}", ProtocolEvt.GET_MAC_ADDR);
    }

    /**
     * 获取实时数据（步数、距离、卡路里、心率），回复交给 CommonPresenter.iGetLiveDataCallback
     */
    public int getLiveData() {
        return sendCmd(new GetLiveData(), ProtocolEvt.GET_LIVE_DATA);
    }

    /**
     * 获取手环的文本日志
     */
    public void getLog() {
        new GetDeviceLogModel().openLogModel();
    }

    public BasicInfos getDeviceByDb() {
        return DBHelper.getInstance().getBasicInfos(getBindId());
    }

    public FunctionInfos getFunctionInfosByDb() {
        return DBHelper.getInstance().getFunctionInfos(getBindId());
    }

    public boolean isSupportTimeLine() {
        FunctionInfos functionInfos = getFunctionInfosByDb();
        return functionInfos != null && functionInfos.isTimeLine();
    }

    // ---------------- 同步 ----------------

    public int StartSyncHealthData() {
        return mSynchPresenter.startSyncHealthData();
    }

    /**
     * 绑定后第一次同步：先同步配置（设备信息、功能列表等），配置同步完成后再同步健康数据
     */
    public int firstStartSyncHealthData() {
        return mSynchPresenter.firstStartSyncHealthData();
    }

    /**
     * 重置分段同步的偏移量，记录重置的日期
     */
    public void resetOffset() {
        BleSharedPreferences sp = BleSharedPreferences.getInstance();
        sp.setSportOffsetIndex(0);
        sp.setHeartRateOffsetIndex(0);
        sp.setBloodPressedOffsetIndex(0);
        sp.setSaveTime(Integer.parseInt(TimeUtils.getCurTimeFormat(new Date())));
    }

    public void deleteTodayData() {
        HealthModel.deleteTodayData(mContext);
    }

    // ---------------- 设置 ----------------

    public int setClock() {
        return sendCmd(new SystemClock().getCurrentClock(is24HourFormat()), ProtocolEvt.SET_CMD_TIME);
    }

    public Userinfos getUserinfos() {
        Userinfos userinfos = DBHelper.getInstance().getUserInfo(USER_ID);
        if (userinfos == null) {
            userinfos = new Userinfos();
            userinfos.setUserId(USER_ID);
            userinfos.setUserName("");
            userinfos.setSportData(DEFAULT_SPORT_GOAL);
        }
        return userinfos;
    }

    public int setUserinfo(Userinfos userinfos) {
        DBHelper.getInstance().upDataUserInfo(userinfos);
        return sendCmd(userinfos, ProtocolEvt.SET_CMD_USER_INFO);
    }

    public int getSportGoal() {
        return getUserinfos().getSportData();
    }

    public int setSportGoal(int sportGoal) {
        Userinfos userinfos = getUserinfos();
        userinfos.setSportData(sportGoal);
        DBHelper.getInstance().upDataUserInfo(userinfos);
        return sendCmd(new com.solmeza.multi.nativedatabase.Goal(getBindId(), sportGoal, userinfos.getSleepData()),
                ProtocolEvt.SET_CMD_SPORT_GOAL);
    }

    public AntilostInfos getAntilostInfos() {
        AntilostInfos infos = DBHelper.getInstance().getAntilostInfos(getBindId());
        return infos == null ? new AntilostInfos(getBindId(), 0) : infos;
    }

    public int setAntilost(int mode) {
        AntilostInfos infos = new AntilostInfos(getBindId(), mode);
        DBHelper.getInstance().addAntilostInfos(infos);
        return sendCmd(infos, ProtocolEvt.SET_CMD_LOST_FIND);
    }

    public List<Alarm> getAllAlarms() {
        List<Alarm> alarms = new ArrayList<Alarm>();
        for (AlarmNotify item : DBHelper.getInstance().getAllAlarms(getBindId())) {
            alarms.add(new Alarm(item.getAlarmId(), item.getOnOff(), item.getType(), item.getHour(), item.getMinute(),
                    item.getRepetitions()));
        }
        return alarms;
    }

    public int setAlarm(List<Alarm> alarms) {
        DBHelper.getInstance().clearAlarms();
        long bindId = getBindId();
        for (Alarm alarm : alarms) {
            DBHelper.getInstance().addAlarm(new AlarmNotify(bindId, alarm.alarm_id, alarm.on_off, alarm.type,
                    alarm.hour, alarm.minute, alarm.repetitions));
        }
        return sendCmd(alarms, ProtocolEvt.SET_CMD_ALARM);
    }

    /**
     * 久坐提醒，数据库中repetitions的bit0为开关，bit1~bit7为周一到周日
     */
    public LongSit getLongSit() {
        com.solmeza.multi.nativedatabase.LongSit item = DBHelper.getInstance().getLongSit(getBindId());
        if (item == null) {
            item = new com.solmeza.multi.nativedatabase.LongSit();
        }
        boolean[] weeks = new boolean[7];
        for (int i = 0; i < weeks.length; i++) {
            weeks[i] = (item.getRepetitions() & (1 << (i + 1))) != 0;
        }
        return new LongSit(item.getStartHour(), item.getStartMinute(), item.getEndHour(), item.getEndMinute(),
                item.getInterval(), (item.getRepetitions() & 1) != 0, weeks);
    }

    public int setLongsit(int startHour, int startMinute, int endHour, int endMinute, int interval, boolean onOff,
                          boolean[] weeks) {
        int repetitions = onOff ? 1 : 0;
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i]) {
                repetitions |= 1 << (i + 1);
            }
        }
        DBHelper.getInstance().updataLongSit(new com.solmeza.multi.nativedatabase.LongSit(getBindId(), startHour,
                startMinute, endHour, endMinute, interval, repetitions));
        return sendCmd(new LongSit(startHour, startMinute, endHour, endMinute, interval, onOff, weeks),
                ProtocolEvt.SET_CMD_LONG_SIT);
    }

    public FindPhoneOnOff getFindPhone() {
        FindPhoneOnOff onOff = DBHelper.getInstance().getFindPhone(getBindId());
        return onOff == null ? new FindPhoneOnOff(getBindId(), false) : onOff;
    }

    public int setFindPhone(boolean onOff) {
        FindPhoneOnOff item = new FindPhoneOnOff(getBindId(), onOff);
        DBHelper.getInstance().addFindPhone(item);
        return sendCmd(item, ProtocolEvt.SET_CMD_FIND_PHONE);
    }

    public DoNotDisturb getDoNotDisturb() {
        return DBHelper.getInstance().getDoNotDisturb(getBindId());
    }

    public int setDisturbMode(DoNotDisturb doNotDisturb) {
        doNotDisturb.setDId(getBindId());
        DBHelper.getInstance().addDoNotDisturb(doNotDisturb);
        return sendCmd(doNotDisturb, ProtocolEvt.SET_CMD_DO_NOT_DISTURB);
    }

    public MusicOnoff getMusicOnoff() {
        MusicOnoff onoff = DBHelper.getInstance().getMusicOnoff(getBindId());
        return onoff == null ? new MusicOnoff(getBindId()) : onoff;
    }

    public int setMusicOnoff(MusicOnoff onoff) {
        DBHelper.getInstance().addMusicOnoff(onoff);
        return sendCmd(onoff, ProtocolEvt.SET_CMD_MUSIC_ONOFF);
    }

    public DisplayMode getDisplayMode() {
        DisplayMode mode = DBHelper.getInstance().getScreenMode(getBindId());
        return mode == null ? new DisplayMode(getBindId()) : mode;
    }

    public int setDisplayMode(DisplayMode mode) {
        DBHelper.getInstance().addScreenMode(mode);
        return sendCmd(mode, ProtocolEvt.SET_CMD_DISPLAY_MODE);
    }

    public HeartRateInterval getHeartRateInterval() {
        return DBHelper.getInstance().getHeartRateInterval(getBindId());
    }

    public int setHeartRateInterval(HeartRateInterval interval) {
        DBHelper.getInstance().addHeartRateInterval(interval);
        com.solmeza.multi.jsonprotocol.HeartRateInterval cmd = new com.solmeza.multi.jsonprotocol.HeartRateInterval();
        cmd.userMaxHR = interval.getMaxValue();
        cmd.limintThreshold = interval.getLimintThreshold();
        cmd.aerobicThreshold = interval.getAerobicThreshold();
        cmd.burnFatThreshold = interval.getBurnFatThreshold();
        return sendCmd(cmd, ProtocolEvt.SET_HEART_RATE_INTERVAL);
    }

    public HeartRateMode getHeartRateModeNew() {
        return new HeartRateModePresenter().getHeartRateMode();
    }

    public int setHeartRateMode(HeartRateMode mode) {
        return new HeartRateModePresenter().setHeartRateMode(mode);
    }

    public UpHandGestrue getUpHandGestrue() {
        return new UpHandGesturePresenter().getUpHandGestrue();
    }

    public void setUpHandGestrue(UpHandGestrue upHandGestrue) {
        new UpHandGesturePresenter().setUpHandGestrue(upHandGestrue);
    }

    public SleepPeriod getSleepPeriod() {
        return new SleepPeriodPresenter().getSleepPeriod();
    }

    public void addSleepPeriod(SleepPeriod sleepPeriod) {
        new SleepPeriodPresenter().addSleepPeriod(sleepPeriod);
    }

    public void setDefaultUnit() {
        new UnitPresenter().setDefaultUnit();
    }

    public int setSos(boolean onOff) {
        BleSharedPreferences.getInstance().setSos(onOff);
        return sendCmd(Collections.singletonMap("on_off", onOff), ProtocolEvt.SET_CMD_ONEKEY_SOS);
    }

    public int setWeatherOnOff(boolean onOff) {
        BleSharedPreferences.getInstance().setWeatherSwitch(onOff);
        return sendCmd(Collections.singletonMap("on_off", onOff), ProtocolEvt.JSON_SET_WEATHER_SWITCH);
    }

    public SportModeSelectBool getSportModeSelectBool() {
        String json = BleSharedPreferences.getInstance().getSportMode();
        return TextUtils.isEmpty(json) ? new SportModeSelectBool()
                : GsonUtil.analysisJsonToObject(json, SportModeSelectBool.class);
    }

    /**
     * 运动模式按类型分组，每组按位发送
     */
    public int setSportMode(SportModeSelectBool mode) {
        BleSharedPreferences.getInstance().setSportMode(GsonUtil.toJson(mode));
        SportModeSelect cmd = new SportModeSelect(
                bits(mode.sport_type0_walk, mode.sport_type0_run, mode.sport_type0_by_bike, mode.sport_type0_on_foot,
                        mode.sport_type0_badminton),
                bits(mode.sport_type1_fitness, mode.sport_type1_treadmill),
                bits(mode.sport_type2_basketball, mode.sport_type2_footballl, mode.sport_type2_tennis),
                bits(mode.sport_type3_dance));
        return sendCmd(cmd, ProtocolEvt.JSON_SET_SPORT_MODE_SELECT);
    }

    private int bits(boolean... values) {
        int result = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i]) {
                result |= 1 << i;
            }
        }
        return result;
    }

    public WatchDial getWatchDial() {
        String json = BleSharedPreferences.getInstance().getWatchDial();
        return TextUtils.isEmpty(json) ? new WatchDial() : GsonUtil.analysisJsonToObject(json, WatchDial.class);
    }

    public int setWatchDial(WatchDial watchDial) {
        BleSharedPreferences.getInstance().setWatchDial(GsonUtil.toJson(watchDial));
        return sendCmd(watchDial, ProtocolEvt.SET_CMD_WATCH_DIAL);
    }

    public Shortcut getShortCut() {
        String json = BleSharedPreferences.getInstance().getShortcut();
        return TextUtils.isEmpty(json) ? new Shortcut() : GsonUtil.analysisJsonToObject(json, Shortcut.class);
    }

    public int setShortCut(Shortcut shortcut) {
        BleSharedPreferences.getInstance().setShortcut(GsonUtil.toJson(shortcut));
        return sendCmd(shortcut, ProtocolEvt.SET_CMD_SHORTCUT);
    }

    // ---------------- 活动（交换数据）----------------

    public long getActivityDataTime() {
        return activityDataTime;
    }

    public void setActivityDataTime(long time) {
        activityDataTime = time;
    }

    public void addActivityData(SportData sportData) {
        DBHelper.getInstance().addActivityData(new ActivityData(getBindId(), sportData.getDate(), GsonUtil.toJson(sportData)));
    }

    public void updateActivityData(SportData sportData) {
        deleteActivityData(sportData.getDate());
        addActivityData(sportData);
    }

    public void deleteActivityData(long date) {
        DBHelper.getInstance().deleteActivityDataByDate(getBindId(), date);
    }

    public ActivityData getActivityData(long date) {
        return DBHelper.getInstance().getActivityDataByDate(getBindId(), date);
    }

    public void deleteActivityDataByDay(int year, int month, int day) {
        DBHelper.getInstance().deleteActivityDataByDate(getBindId(), TimeUtils.getDateToStampStart(year, month, day),
                TimeUtils.getDateToStampEnd(year, month, day));
    }

    // ---------------- 运动 ----------------

    public void addHealthSport(HealthSport item) {
        DBHelper.getInstance().addHealthSport(item);
    }

    public void addHealthSportItem(HealthSportItem item) {
        DBHelper.getInstance().addHealthSportItem(item);
    }

    public void deleteHealthSportByDate(int year, int month, int day) {
        DBHelper.getInstance().deleteHealthSport(getBindId(), year, month, day);
    }

    public void deleteHealthSportItemByDate(int year, int month, int day) {
        DBHelper.getInstance().deleteHealthSportItemByDate(getBindId(), year, month, day);
    }

    public List<HealthSportItem> getHealthSportItemByDay(int year, int month, int day) {
        return DBHelper.getInstance().getHealthSportItemByDay(getBindId(), year, month, day);
    }

    // ---------------- 睡眠 ----------------

    public void addHealthSleep(healthSleep item) {
        DBHelper.getInstance().addHealthSleep(item);
    }

    public void addHealthSleepItem(healthSleepItem item) {
        DBHelper.getInstance().addHealthSleepItem(item);
    }

    public void deleteHealthSleepByDate(int year, int month, int day) {
        DBHelper.getInstance().deleteHealthSleepByDate(getBindId(), year, month, day);
    }

    public void deleteHealthSleepItemByDate(int year, int month, int day) {
        DBHelper.getInstance().deleteHealthSleepItem(getBindId(), year, month, day);
    }

    public healthSleep getHealthSleepByDay(int year, int month, int day) {
        return DBHelper.getInstance().getHealthSleepByDay(getBindId(), year, month, day);
    }

    // ---------------- 心率 ----------------

    public void addHealthRate(HealthHeartRate item) {
        DBHelper.getInstance().addHealthRate(item);
    }

    public void addHealthRateItem(HealthHeartRateItem item) {
        DBHelper.getInstance().addHealthRateItem(item);
    }

    public void deleteHeartRateByDate(int year, int month, int day) {
        DBHelper.getInstance().deleteHeartRateByDate(getBindId(), year, month, day);
    }

    public void deleteHeartRateItemByDate(int year, int month, int day) {
        DBHelper.getInstance().deleteHeartRateItemByDate(getBindId(), year, month, day);
    }

    public HealthHeartRate getHealthHeartRateByDay(int year, int month, int day) {
        return DBHelper.getInstance().getHealthHeartRateByDay(getBindId(), year, month, day);
    }

    /**
     * 某天的心率数据
     */
    public HealthHeartRate getHeartRate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return getHealthHeartRateByDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 某天的心率详情
     */
    public List<HealthHeartRateItem> getHeartRateItems(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return DBHelper.getInstance().getHealthHeartRateItemByDay(getBindId(), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    // ---------------- 血压 ----------------

    private HealthBloodPressedPresenter getBloodPressedPresenter() {
        return new HealthBloodPressedPresenter();
    }

    public void addHealthBloodPressed(HealthBloodPressed item) {
        getBloodPressedPresenter().addHealthBloodPressed(item);
    }

    public void addHealthBloodPressedItem(HealthBloodPressedItem item) {
        getBloodPressedPresenter().addHealthBloodPressedItem(item);
    }

    public void deleteHealthBloodPressedByDate(Date date) {
        getBloodPressedPresenter().deleteHealthBloodPressedByDate(date);
    }

    public void deleteHealthBloodPressedItemByDate(Date date, boolean deleteAll) {
        getBloodPressedPresenter().deleteHealthBloodPressedItemByDate(date, deleteAll);
    }

    public void deleteHealthBloodPressedItemAvg(Date date) {
        getBloodPressedPresenter().deleteHealthBloodPressedItemAvg(date);
    }
}
