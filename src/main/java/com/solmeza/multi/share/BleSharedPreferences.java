/*
 * Keeps one app-wide store of band-lock settings and device state, where each setting has a getter
 * and a setter that call the inherited getValue and setValue with a fixed key string. The getter
 * passes a default whose type (String, int or boolean) picks the getValue overload used. A caller
 * gets the single object from getInstance and must call init first, because init hands the store
 * name to CommonPreferences. onkeyReset writes a reset value for each key that the getters and
 * setters use.
 */
package com.solmeza.multi.share;

import android.content.Context;

/**
 * Description：蓝牙手环锁保存的数据
 */
public class BleSharedPreferences extends CommonPreferences {

    /**
     * Public, so other code can name these keys directly. The quoted text is the name saved on
     * disk, so changing it leaves values stored under the old text unread.
     */
    public static final String LANGUAGE_KEY = "LANGUAGE_KEY";
    public static final String TIME_FORMAT_KEY = "TIME_FORMAT_KEY";

    /**
     * Store name passed to CommonPreferences.init. Every getter and setter goes through the store
     * opened under this name.
     */
    private static final String SP_NAME = "solmeza_multi_app";
    private static final String BIND_DEVICE_ADDR = "bind_device_addr";

    private static final String BIND_CODE = "BIND_CODE";

    private static final String SOS = "sos";
    private static final String DEVICE_NAME = "device.name";
    private static final String IS_REBOOT_CMD = "IS_REBOOT_CMD";
    private static final String IS_CAN_CONNECT = "iscan.connect";
    // uuid
    private static final String UUID = "device_uuid";
    //设备支持的功能
    private static final String FUNTION_INFOS = "FUNTION_INFOS";
    //保存运动模式
    public static final String SPORT_MODE = "SPORT_MODE";

    /**
     * 解除绑定的时候是否需要移除配对
     */
    private static final String BIND_CMD_REMOVE_HANDLE = "BIND_CMD_REMOVE_HANDLE";

    private static final String ISBIND = "isbind";

    private static final String WEATHER_SWITCH = "WEATHER_SWITCH";

    /**
     * The quoted text, not the constant's name, is the saved key, so the string must stay as
     * written to keep reading existing data.
     */
    private static final String ISFIRST = "isfirsr";

    private static final String WEEK_START_DAY = "WEEK_START_DAY";

    private static final String Shortcut = "Shortcut";

    //智能运动offset数组下标值
    private static final String SPORT_OFFSET_INDEX = "STEP_OFFSET_INDEX";

    private static final String HEART_RATE_OFFSET_INDEX = "HEART_RATE_OFFSET_INDEX";

    private static final String BLOOD_PRESSED_OFFSET_INDEX = "BLOOD_PRESSED_OFFSET_INDEX";
    private static final String SAVE_TIME = "SAVE_TIME";

    private static final String BIND_AUTH_CODE = "BIND_AUTH_CODE";
    private static final String CLEAN_DATA = "CLEAN_DATA";
    private static final String SET_USER_INFO_AND_GOAL = "SET_USER_INFO_AND_GOAL";
    private static final String RESET_UP_HAND_GESTRUE = "RESET_UP_HAND_GESTRUE";

    private static final String SET_MAX_HEART_RATE_EARLY_WARNING = "SET_MAX_HEART_RATE_EARLY_WARNING";

    private static final String SET_BIND_CMD_REQUEST_RESULT = "SET_BIND_CMD_REQUEST_RESULT";

    private static final String SET_MUSIC_CONTROL_STATUS = "SET_MUSIC_CONTROL_STATUS";

    private static final String ONE_KEY_START_SYNC_ACTIVITY_DATA = "ONE_KEY_START_SYNC_ACTIVITY_DATA";

    private static final String UP_HAND_GESTRUE_NEW = "UP_HAND_GESTRUE_NEW";
    private static final String HEART_RATE_MODE = "HEART_RATE_MODE";

    /**
     * Filled lazily by getInstance and never replaced afterwards, so every caller shares one
     * object.
     */
    private static BleSharedPreferences instance;
    /**
     * An instance field rather than a static constant, but the class has only one instance, so
     * there is still one key.
     */
    private String WatchDial = "WatchDial";

    /**
     * Private so that getInstance is the only way to get the object.
     */
    private BleSharedPreferences() {
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static final BleSharedPreferences getInstance() {
        if (instance == null)
            instance = new BleSharedPreferences();
        return instance;
    }

    /**
     * Must run before any getter or setter, because it gives the inherited store the SP_NAME store
     * name.
     */
    public void init(Context context) {
        super.init(context, SP_NAME);

    }

    /**
     * 恢复出厂设置
     */
    public void onkeyReset() {
        // Overwrites every key with an explicit value rather than removing it. Each value equals
        // the matching getter's default; for example, getWeatherSwitch returns true both after a
        // reset and when the key has never been written.
        setBindDeviceAddr("");
        setLanguage(0);
        setTimeFormat(0);
        setBindCode(false);
        setDeviceName("");
        setUUid("");
        setFunctionInfos("");
        setSportMode("");//reset sport
        // True, not false, to match getIsBindRemoveHande's default of true.
        setIsBindRemoveHande(true);
        setIsBind(false);
        setWeatherSwitch(true);
        setSos(false);
        setIsRebootCmd(false);
        setIsCanConnect(false);
        // After a reset, getIsFirst returns true again, just as it does on a new install.
        setIsFirst(true);
        // One, to match getWeekStart's default.
        setWeekStart(1);
        setShortcut("");
        setWatchDial("");
        setSportOffsetIndex(0);
        setHeartRateOffsetIndex(0);
        setBloodPressedOffsetIndex(0);
        setSaveTime(0);
        setBindAuthCode("");
        setCleanData(false);
        setMaxHeartRateEarlyWarning("");
        setBindCmdRequestResult(false);
        setMusicControlStatus(false);//默认关闭
        setOneKeyStartSyncActivityData(false);
        setUpHandGestrue("");//默认关闭
        setHeartRateMode("");
        setUserInfoAndGoal(false);
        setResetUpHandGestrue(false);
    }

    //绑定设备的Mac地址值
    public void setBindDeviceAddr(String addr) {
        setValue(BIND_DEVICE_ADDR, addr);
    }

    public String getBindDeviceAddr() {
        // The empty string is both the reset value and the default for a missing key, so callers
        // cannot tell a reset from a value that was never set.
        return getValue(BIND_DEVICE_ADDR, "");
    }

    //保存语言参数值
    public void setLanguage(int addr) {
        setValue(LANGUAGE_KEY, addr);
    }

    public int getLanguage() {
        // The int default 0 selects the int overload of getValue. The setter must also pass an
        // int, or the types written and read would differ.
        return getValue(LANGUAGE_KEY, 0);
    }

    //保存时间格式
    public void setTimeFormat(int addr) {
        setValue(TIME_FORMAT_KEY, addr);
    }

    public int getTimeFormat() {
        return getValue(TIME_FORMAT_KEY, 0);
    }

    //保存绑定的条码值
    public void setBindCode(boolean addr) {
        setValue(BIND_CODE, addr);
    }

    public boolean getBindCode() {
        return getValue(BIND_CODE, false);
    }

    //设置当前的设备名字
    public void setDeviceName(String name) {
        setValue(DEVICE_NAME, name);
    }

    public String getDeviceName() {
        return getValue(DEVICE_NAME, "");
    }

    //设置当前的设备唯一id
    public void setUUid(String addr) {
        setValue(UUID, addr);
    }

    public String getUUid() {
        return getValue(UUID, "");
    }

    //设置当前的设备支持的功能
    public void setFunctionInfos(String addr) {
        setValue(FUNTION_INFOS, addr);
    }

    public String getFunctionInfos() {
        return getValue(FUNTION_INFOS, "");
    }

    //保存当前的运动状态
    public void setSportMode(String mode) {
        setValue(SPORT_MODE, mode);
    }

    public String getSportMode() {
        return getValue(SPORT_MODE, "");
    }


    public void setIsBindRemoveHande(boolean bindHandle) {
        setValue(BIND_CMD_REMOVE_HANDLE, bindHandle);
    }

    public boolean getIsBindRemoveHande() {
        // Defaults to true, which is unlike most boolean flags here.
        return getValue(BIND_CMD_REMOVE_HANDLE, true);
    }

    // 仅表示当前用户是否绑定过设备，实际手环是否上位机不可知
    public void setIsBind(boolean isBind) {
        setValue(ISBIND, isBind);
    }

    public boolean getIsBind() {
        return getValue(ISBIND, false);
    }

    public void setWeatherSwitch(boolean wSwitch) {
        setValue(WEATHER_SWITCH, wSwitch);
    }

    public boolean getWeatherSwitch() {
        // Defaults to true; setWeatherSwitch(false) is the only way to get false back.
        return getValue(WEATHER_SWITCH, true);
    }

    public void setSos(boolean onOff) {
        setValue(SOS, onOff);
    }

    public boolean getSos() {
        return getValue(SOS, false);
    }

    public void setIsRebootCmd(boolean isRebootCmd) {
        setValue(IS_REBOOT_CMD, isRebootCmd);
    }

    public boolean getIsRebootCmd() {
        return getValue(IS_REBOOT_CMD, false);
    }

    public void setIsCanConnect(boolean canConnect) {
        setValue(IS_CAN_CONNECT, canConnect);
    }

    public boolean getIsCanConnect() {
        return getValue(IS_CAN_CONNECT, false);
    }

    public void setIsFirst(boolean isFirst) {
        setValue(ISFIRST, isFirst);
    }

    public boolean getIsFirst() {
        // Stays true until setIsFirst(false) is called.
        return getValue(ISFIRST, true);
    }


    /**
     * 保存一周的第一天是星期几
     */
    public void setWeekStart(int day) {
        setValue(WEEK_START_DAY, day);
    }

    /**
     * 获取一周的第一天是星期几
     */
    public int getWeekStart() {
        // Returns 1 until a day has been saved.
        return getValue(WEEK_START_DAY, 1);
    }


    public void setShortcut(String json) {
        // Stores the text exactly as given. Any parsing is left to the caller, and an empty string
        // is what onkeyReset writes.
        setValue(Shortcut, json);
    }

    public String getShortcut() {
        return getValue(Shortcut, "");
    }

    public void setWatchDial(String json) {
        // Uses the instance field WatchDial as its key, unlike the other accessors, which use
        // static constants.
        setValue(WatchDial, json);
    }

    public String getWatchDial() {
        return getValue(WatchDial, "");
    }


    public int getSportOffsetIndex() {
        // The constant holds the key text STEP_OFFSET_INDEX, so the value is saved under that
        // name.
        return getValue(SPORT_OFFSET_INDEX, 0);
    }

    public void setSportOffsetIndex(int index) {
        setValue(SPORT_OFFSET_INDEX, index);
    }

    public int getHeartRateOffsetIndex() {
        return getValue(HEART_RATE_OFFSET_INDEX, 0);
    }

    public void setHeartRateOffsetIndex(int index) {
        setValue(HEART_RATE_OFFSET_INDEX, index);
    }

    public int getBloodPressedOffsetIndex() {
        return getValue(BLOOD_PRESSED_OFFSET_INDEX, 0);
    }

    public void setBloodPressedOffsetIndex(int index) {
        setValue(BLOOD_PRESSED_OFFSET_INDEX, index);
    }

    public int getSaveTime() {
        // Stored as an int. A caller that wants a larger value, such as milliseconds since the
        // epoch, has only 32 bits here.
        return getValue(SAVE_TIME, 0);
    }

    public void setSaveTime(int time) {
        setValue(SAVE_TIME, time);
    }

    public String getBindAuthCode() {
        return getValue(BIND_AUTH_CODE, "");
    }

    public void setBindAuthCode(String json) {
        setValue(BIND_AUTH_CODE, json);
    }

    /**
     * Uses the "is" prefix where the other boolean getters use "get". It reads the same CLEAN_DATA
     * key that setCleanData writes.
     */
    public boolean isCleanData() {
        return getValue(CLEAN_DATA, false);
    }

    public void setCleanData(boolean isClean) {
        setValue(CLEAN_DATA, isClean);
    }

    public void setMaxHeartRateEarlyWarning(String json) {
        setValue(SET_MAX_HEART_RATE_EARLY_WARNING, json);
    }

    public String getMaxHeartRateEarlyWarning() {
        return getValue(SET_MAX_HEART_RATE_EARLY_WARNING, "");
    }

    public boolean getBindCmdRequestResult() {
        return getValue(SET_BIND_CMD_REQUEST_RESULT, false);
    }

    public void setBindCmdRequestResult(boolean b) {
        setValue(SET_BIND_CMD_REQUEST_RESULT, b);
    }

    public void setMusicControlStatus(boolean b) {
        setValue(SET_MUSIC_CONTROL_STATUS, b);
    }

    public boolean getMusicControlStatus() {
        return getValue(SET_MUSIC_CONTROL_STATUS, false);
    }

    public void setOneKeyStartSyncActivityData(boolean b) {
        setValue(ONE_KEY_START_SYNC_ACTIVITY_DATA, b);
    }

    public boolean getOneKeyStartSyncActivityData() {
        return getValue(ONE_KEY_START_SYNC_ACTIVITY_DATA, false);
    }

    public void setUpHandGestrue(String json) {
        // The key text ends in _NEW, so data saved under any other gesture key is not read here.
        setValue(UP_HAND_GESTRUE_NEW, json);
    }

    public String getUpHandGestrue() {
        return getValue(UP_HAND_GESTRUE_NEW, "");
    }

    public String getHeartRateMode() {
        return getValue(HEART_RATE_MODE, "");
    }

    public void setHeartRateMode(String json) {
        setValue(HEART_RATE_MODE, json);
    }

    public void setUserInfoAndGoal(boolean b) {
        setValue(SET_USER_INFO_AND_GOAL, b);
    }

    public boolean getUserInfoAndGoal() {
        return getValue(SET_USER_INFO_AND_GOAL, false);
    }

    public void setResetUpHandGestrue(boolean b) {
        // A boolean flag under its own key, separate from the gesture string that setUpHandGestrue
        // stores.
        setValue(RESET_UP_HAND_GESTRUE, b);
    }

    public boolean getResetUpHandGestrue() {
        return getValue(RESET_UP_HAND_GESTRUE, false);
    }
}
