/*
 * Dispatches one system event from the native protocol layer, captured as four ints at
 * construction and handled when run() executes. Events whose base equals the request base are
 * requests from the C library: the handler loads the matching stored setting, pushes it to the
 * device through ProtocolUtils, then tells the registered config-sync callback to carry on. Every
 * other event is a device reply or notice. It is forwarded to the presenters and may update flags
 * in BleSharedPreferences and on the Protocol singleton (sync, reboot and log state). It is then
 * posted through mHandler to every registered ProtocalCallBack.
 */
package com.solmeza.multi.nativeprotocol;

import android.text.TextUtils;

import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.entity.Alarm;
import com.solmeza.multi.entity.BindAuth;
import com.solmeza.multi.entity.LongSit;
import com.solmeza.multi.entity.Shortcut;
import com.solmeza.multi.entity.SportModeSelectBool;
import com.solmeza.multi.entity.WatchDial;
import com.solmeza.multi.nativedatabase.AntilostInfos;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.nativedatabase.FindPhoneOnOff;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativedatabase.HeartRateInterval;
import com.solmeza.multi.nativedatabase.Userinfos;
import com.solmeza.multi.presenter.ActivityDataPresenter;
import com.solmeza.multi.presenter.CommonPresenter;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.GsonUtil;
import com.solmeza.multi.util.MessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// 处理回调命令
public class CallBackSysEvtRunnable extends BaseRunnable {

    /**
     * Raw values from the native event. Base selects request or notice handling, and type is
     * resolved to a ProtocolEvt in run(). Error is compared with ProtocolUtils.SUCCESS or zero and
     * forwarded to the presenter replies. All four go unchanged to the listeners.
     */
    private int evt_base;
    private int evt_type;
    private int error;
    private int value;
    /**
     * Incremented when a config-sync-complete notice carries a nonzero error and reset to zero on
     * any unbind notice; as an instance field it starts at zero for every new runnable.
     */
    private int synchUnitCount = 0; // 设备同步配置超时次数

    /**
     * Incremented once for each REBOOT_CMD notice this instance handles.
     */
    private int reBootTime = 0; // 复位次数检查

    /**
     * Only stores the values; no lookup or check happens until run().
     */
    public CallBackSysEvtRunnable(int evt_base, int evt_type, int error, int value) {
        this.evt_base = evt_base;
        this.evt_type = evt_type;
        this.error = error;
        this.value = value;
    }

    public void run() {
        // An event with a zero type or a zero base is dropped entirely, so neither handler runs
        // and no listener is notified.
        if ((evt_type != 0) && (evt_base != 0)) {
            ProtocolEvt evt = ProtocolEvt.valueOf(evt_type);
            ProtocolUtils.getInstance().showMessage("处理SysEvt事件回调处理---->>><<<---处理SysEvt事件回调处理", MessageType.TYPE_COMMON);

            // Only the request base goes to the C-library branch; every other nonzero base is
            // handled as a device notice.
            if (evt_base == ProtocolEvt.EVT_BASE_REQUEST.toIndex()) {

                handleCLibraryRequest(evt);
            } else { // 处理手表的回调，其中包含C库发出请求手表作出回应的命令
                handleNoticeRequest(evt, error);
            }
        }

    }

    /*
     * C库发出请求
     */
    private void handleCLibraryRequest(ProtocolEvt evt) {
        // Answers a C-library request by reading the locally stored value for the requested
        // setting and sending it through the paired ProtocolUtils setter; events without a case
        // send nothing. The config-sync callback is then invoked, so every request, handled or
        // not, advances the sync unless the bind-auth case returns early.
        ProtocolUtils.getInstance().showMessage("处理SysEvt事件回调处理,处理c库请求--->>>," + "evt = " + evt, MessageType.TYPE_COMMON);
        switch (evt) {
            case BIND_CMD_AUTH:
                ProtocolUtils.getInstance()
                        .showMessage("处理c库请求--->>>-------------  断线重连都会发出绑定确认的C库请求", MessageType.TYPE_COMMON);
                // When not bound, no auth code is set, but the case still breaks and reaches the
                // synConfig call at the end.
                if (BleSharedPreferences.getInstance().getIsBind()) {
                    String authCode = BleSharedPreferences.getInstance().getBindAuthCode();
                    if (!TextUtils.isEmpty(authCode)) {
                        // The saved code is JSON, parsed into BindAuth; its int array is handed to
                        // the protocol as the bind authorisation.
                        BindAuth bindAuth = GsonUtil.analysisJsonToObject(authCode,
                                BindAuth.class);
                        int[] bindAuthcode = bindAuth
                                .getAuth_code();
                        ProtocolUtils.getInstance().setBindAuth(bindAuthcode);
                        ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  绑定确认请求",
                                MessageType.TYPE_COMMON);
                    } else {
                        // 已绑定但没有保存授权码时不通知同步配置
                        return;
                    }
                }
                break;
            case GET_DEVICE_INFO:
                ProtocolUtils.getInstance().getDeviceInfo();
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  获取设备信息",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_TIME:
                ProtocolUtils.getInstance().setClock();
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置系统时间",
                        MessageType.TYPE_COMMON);
                break;

            case GET_FUNC_TABLE:

                ProtocolUtils.getInstance().getFunctionInfos();
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  获取功能列表",
                        MessageType.TYPE_COMMON);
                break;

            case GET_MAC_ADDR:
                ProtocolUtils.getInstance().getMacAddress();
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  获取mac地址",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_USER_INFO:
                // Most setting cases below follow one pattern: load the stored value through a
                // ProtocolUtils getter, pass it to the matching setter, then log.
                Userinfos infos = ProtocolUtils.getInstance().getUserinfos();
                ProtocolUtils.getInstance().setUserinfo(infos);
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置用户信息",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_UINT:
                ProtocolUtils.getInstance().setDefaultUnit();
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置单位",
                        MessageType.TYPE_COMMON);
                break;

            case SET_CMD_SPORT_GOAL:
                Userinfos goal = ProtocolUtils.getInstance().getUserinfos();
                // Only the sportData field of the stored user info is sent as the goal.
                ProtocolUtils.getInstance().setSportGoal(goal.sportData);
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置目标",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_LOST_FIND:
                AntilostInfos antilostInfos = ProtocolUtils.getInstance().getAntilostInfos();
                ProtocolUtils.getInstance().setAntilost(antilostInfos.getMode());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置防丢开关",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_ALARM:
                List<Alarm> alarms = ProtocolUtils.getInstance().getAllAlarms();

                ProtocolUtils.getInstance().setAlarm(alarms);
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置闹钟",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_LONG_SIT:
                LongSit longSit = ProtocolUtils.getInstance().getLongSit();
                // The long-sit window is sent as separate start and end hour and minute, followed
                // by the reminder interval, the on/off flag and the week selection.
                ProtocolUtils.getInstance().setLongsit(longSit.getStartHour(),
                        longSit.getStartMinute(), longSit.getEndHour(), longSit.getEndMinute(),
                        longSit.getInterval(), longSit.isOnOff(), longSit.getWeeks());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置久坐提醒",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_FIND_PHONE:
                FindPhoneOnOff onOff = ProtocolUtils.getInstance().getFindPhone();
                ProtocolUtils.getInstance().setFindPhone(onOff.getOnOff());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置寻找手机开关",
                        MessageType.TYPE_COMMON);
                break;
            case SET_HEART_RATE_MODE:
                ProtocolUtils.getInstance().setHeartRateMode(
                        ProtocolUtils.getInstance().getHeartRateModeNew());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置心率模式",
                        MessageType.TYPE_COMMON);
                break;
            case SET_UP_HAND_GESTURE:
                ProtocolUtils.getInstance().setUpHandGestrue(
                        ProtocolUtils.getInstance().getUpHandGestrue());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置抬碗识别",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_DO_NOT_DISTURB:
                // With no stored do-not-disturb record, one built from 0L, false and four zeros is
                // sent instead, so the device still receives a value.
                if (ProtocolUtils.getInstance().getDoNotDisturb() != null) {
                    ProtocolUtils.getInstance().setDisturbMode(
                            ProtocolUtils.getInstance().getDoNotDisturb());
                } else {
                    ProtocolUtils.getInstance().setDisturbMode(
                            new DoNotDisturb(0L, false, 0, 0, 0, 0));
                }
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置勿扰模式",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_MUSIC_ONOFF:
                ProtocolUtils.getInstance().setMusicOnoff(ProtocolUtils.getInstance().getMusicOnoff());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置音乐开关",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_DISPLAY_MODE:
                ProtocolUtils.getInstance().setDisplayMode(ProtocolUtils.getInstance().getDisplayMode());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置显示模式",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_ONEKEY_SOS:
                // SOS here and the weather switch below are read from shared preferences rather
                // than through ProtocolUtils getters.
                ProtocolUtils.getInstance().setSos(BleSharedPreferences.getInstance().getSos());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置紧急求助",
                        MessageType.TYPE_COMMON);
                break;
            case JSON_SET_WEATHER_SWITCH:
                ProtocolUtils.getInstance().setWeatherOnOff(
                        BleSharedPreferences.getInstance().getWeatherSwitch());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置天气开关",
                        MessageType.TYPE_COMMON);
                break;
            case SET_HEART_RATE_INTERVAL:
                HeartRateInterval interval = ProtocolUtils.getInstance().getHeartRateInterval();
                if (interval != null) {
                    int maxValue = interval.getMaxValue();
                    // A stored maximum of zero is treated as 200 before the thresholds are
                    // derived.
                    if (maxValue == 0) {
                        maxValue = 200;
                    }
                    // Thresholds are 85%, 70% and 50% of the maximum, truncated by the int cast: a
                    // maximum of 200 gives 170, 140 and 100, and 190 gives 161 (from 161.5), 133
                    // and 95.
                    interval.setLimintThreshold((int) (maxValue * 0.85));
                    interval.setAerobicThreshold((int) (maxValue * 0.7));
                    interval.setBurnFatThreshold((int) (maxValue * 0.5));
                } else {
                    // Without a stored interval, a new one gets maximum 200 and thresholds 168,
                    // 126 and 105, set directly rather than computed from the percentages above,
                    // and is tied to the current bind id.
                    interval = new HeartRateInterval();
                    interval.setMaxValue(200);
                    interval.setLimintThreshold(168);
                    interval.setAerobicThreshold(126);
                    interval.setBurnFatThreshold(105);
                    interval.setDId(ProtocolUtils.getInstance().getBindId());
                }
                ProtocolUtils.getInstance().setHeartRateInterval(interval);
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置心率区间",
                        MessageType.TYPE_COMMON);
                break;
            case JSON_SET_SPORT_MODE_SELECT:
                SportModeSelectBool mode = ProtocolUtils.getInstance().getSportModeSelectBool();
                FunctionInfos functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
                // Devices whose function table reports sport_show_num 3 or 4 take the special
                // branch; a missing function table falls to the other branch.
                boolean isSpecial = functionInfos != null
                        && (functionInfos.sport_show_num == 3 || functionInfos.sport_show_num == 4);

                ProtocolUtils.getInstance().showMessage("设置运动模式,isSpecial==" + isSpecial);
                // Flags are only switched on, never off, so any flag already true in the stored
                // selection stays true in either branch.
                if (isSpecial) {
                    mode.sport_type0_walk = true;
                    mode.sport_type0_run = true;
                    mode.sport_type0_by_bike = true;
                    // With a value of 4, fitness is added to walk, run and by-bike.
                    if (functionInfos.sport_show_num == 4) {
                        mode.sport_type1_fitness = true;
                    }
                } else {
                    // Otherwise the eight modes set by getSportModeSelectBoolMevis are switched on
                    // in the same object.
                    mode = getSportModeSelectBoolMevis(mode);
                }

                ProtocolUtils.getInstance().setSportMode(mode);
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置运动模式",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_WATCH_DIAL:
                WatchDial watchDial = ProtocolUtils.getInstance().getWatchDial();
                ProtocolUtils.getInstance().setWatchDial(watchDial);
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置表盘",
                        MessageType.TYPE_COMMON);
                break;
            case SET_CMD_SHORTCUT:
                Shortcut shortCut = ProtocolUtils.getInstance().getShortCut();
                ProtocolUtils.getInstance().setShortCut(shortCut);
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  设置快捷",
                        MessageType.TYPE_COMMON);
                break;
            case JSON_SET_SLEEP_PERIOD:
                // The stored sleep period is sent through addSleepPeriod.
                ProtocolUtils.getInstance().addSleepPeriod(ProtocolUtils.getInstance().getSleepPeriod());
                ProtocolUtils.getInstance().showMessage("处理c库请求--->>>-------------  睡眠检测设置",
                        MessageType.TYPE_COMMON);
                break;
            default:
                break;
        }

        // Reached after every case, including unmatched events, except the early return in the
        // bind-auth branch.
        if (Protocol.getInstance().getISynConfigCallBack() != null) {
            Protocol.getInstance().getISynConfigCallBack().synConfig();
        }

    }

    /*
     * 处理手表的回调，其中包含C库发出请求手表作出回应的命令
     */
    private void handleNoticeRequest(ProtocolEvt evt, int error) {
        // Handles a reply or notice from the device. Known events are reported to a presenter and
        // may update stored flags or start the next sync step. The raw event is then posted to all
        // listeners. The error argument carries the same value as the error field.
        ProtocolUtils.getInstance().showMessage("处理SysEvt事件回调处理,处理通知请求--->>>," + "evt = " + evt,
                MessageType.TYPE_COMMON);
        // cancelCallBackList builds a new empty list on every call, so this check lets every event
        // through; an event in that list would skip both the switch and the listener post.
        if (!cancelCallBackList().contains(evt)) {
            // The switch has no default; events without a case do nothing here but still reach the
            // listener post below.
            switch (evt) {
                case SET_CMD_TIME:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>设置时间",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setClockReply(error);
                    break;
                case SET_CMD_USER_INFO:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>用户信息",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setUserInfoReply(error);
                    // When the stored preference flag is set, the stored sport goal is sent after
                    // the user-info reply whatever its error code.
                    boolean b = BleSharedPreferences.getInstance().getUserInfoAndGoal();
                    if (b) {
                        int sportTarget = ProtocolUtils.getInstance().getUserinfos().getSportData();
                        ProtocolUtils.getInstance().setSportGoal(sportTarget);
                    }
                    break;
                case SET_CMD_SPORT_GOAL:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>设置运动目标",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setSportGoalReply(error);
                    break;
                case SET_CMD_LOST_FIND:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>防丢提醒",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setAntiLostReply(error);
                    break;
                case SET_CMD_ALARM:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>设置闹钟",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setAlarmReply(error);
                    break;
                case SET_CMD_LONG_SIT:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>久坐提醒",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setLongSitReply(error);
                    break;
                case SET_CMD_FIND_PHONE:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>寻找手机",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setFindPhoneReply(error);
                    break;
                case SET_CMD_DO_NOT_DISTURB:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>勿扰模式",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setDoNotDisturbReply(error);
                    break;
                case SET_CMD_MUSIC_ONOFF:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>音乐开关",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setMusicOnoffReply(error);
                    break;
                case SET_CMD_DISPLAY_MODE:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>显示模式",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setDisplayModeReply(error);
                    break;
                case JSON_SET_SPORT_MODE_SELECT:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>> 设置运动模式",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setSportModeReply(error);
                    break;
                case SET_CMD_HAND:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>设置左右手",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setHandModeReply(error);
                    break;

                case APP_TO_BLE_PHOTO_START:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>app开启相机",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setPhotoStartReply(error);
                    break;
                case APP_TO_BLE_PHOTO_STOP:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>app关闭相机",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setPhotoStopReply(error);
                    break;
                case APP_TO_BLE_MUSIC_START:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>音乐开始",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setMusicStartReply(error);
                    break;
                case APP_TO_BLE_MUSIC_STOP:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>音乐结束",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setMusicStopReply(error);
                    break;
                case SYNC_EVT_ALARM_SYNC_COMPLETE:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>设置闹钟完成",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setAlarmSyncCompleteReply(error);
                    break;
                case SYNC_EVT_ALARM_PROGRESS:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>设置闹钟进度",
                            MessageType.TYPE_COMMON);
                    CommonPresenter.getInstance().setAlarmProgressReply(error);
                    break;
                case REBOOT_CMD:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>重启设备",
                            MessageType.TYPE_COMMON);
                    // Reboot and both OTA starts set the same reboot-command flag; the
                    // config-sync-complete notice clears it.
                    BleSharedPreferences.getInstance().setIsRebootCmd(true);
                    reBootTime++;
                    break;
                case OTA_START:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>请求进入升级模式",
                            MessageType.TYPE_COMMON);
                    BleSharedPreferences.getInstance().setIsRebootCmd(true);
                    break;
                case OTA_DIRECT_START:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>直接进入升级模式,忽略电量",
                            MessageType.TYPE_COMMON);
                    BleSharedPreferences.getInstance().setIsRebootCmd(true);
                    break;
                case BIND_CMD_REMOVE:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>解除绑定",
                            MessageType.TYPE_COMMON);

                    BasicInfos basicInfos = ProtocolUtils.getInstance().getDeviceByDb();
                    // For the one device id and firmware version tested here, SetPatch(1, false)
                    // is called before the unbind result is examined, whatever the error code.
                    if (basicInfos != null && basicInfos.deivceId == 580
                            && basicInfos.firmwareVersion == 10) {
                        Protocol.getInstance().SetPatch(1, false);
                    }
                    // Local bind state is cleared only when the unbind succeeded and the
                    // remove-handle preference is set. The connection is dropped, bind mode is set
                    // to 0, the device is marked unbound and first-use, SOS is turned off and
                    // offsets are reset.
                    if (error == ProtocolUtils.SUCCESS) {
                        BleSharedPreferences.getInstance().getBindDeviceAddr();
                        if (BleSharedPreferences.getInstance().getIsBindRemoveHande()) {
                            ProtocolUtils.getInstance().setUnConnect();
                            ProtocolUtils.getInstance().setBindMode(0);
                            BleSharedPreferences.getInstance().setIsBind(false);
                            BleSharedPreferences.getInstance().setIsFirst(true);
                            BleSharedPreferences.getInstance().setSos(false);
                            ProtocolUtils.getInstance().resetOffset();
                            // Today's data is deleted only when the clean-data preference is also
                            // set.
                            if (BleSharedPreferences.getInstance().isCleanData()) {
                                ProtocolUtils.getInstance().deleteTodayData();
                            }
                        }
                    }
                    // Reset for every unbind notice, successful or not.
                    synchUnitCount = 0;
                    break;
                case SYNC_EVT_CONFIG_SYNC_COMPLETE:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>设置配置信息同步完成",
                            MessageType.TYPE_COMMON);
                    // Cleared before the error check, so a failed config sync clears the
                    // reboot-command flag too.
                    BleSharedPreferences.getInstance().setIsRebootCmd(false);
                    if (error == 0) {
                        BleSharedPreferences.getInstance().setIsRebootCmd(false);
                        FunctionInfos functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
                        // After a successful config sync, a device with timeline support is asked
                        // for its activity count; otherwise a health sync starts only if
                        // Protocol.sysConfi was set. sysConfi is then cleared in both cases. A
                        // failure leaves sysConfi unchanged and only counts the failure.
                        if (functionInfos != null && functionInfos.isTimeLine()) {
                            ProtocolUtils.getInstance().showMessage("处理通知请求--->>>发送获取活动数命令", MessageType.TYPE_COMMON);
                            writeJsonData(ProtocolEvt.JSON_GET_ACTIVITY_COUNT);
                        } else if (Protocol.getInstance().sysConfi) {
                            ProtocolUtils.getInstance().StartSyncHealthData();
                        }
                        Protocol.getInstance().sysConfi = false;
                    } else {
                        synchUnitCount++;
                        ProtocolUtils.getInstance().showMessage("处理通知请求--->>>同步配置超时....synchUnitCount:" + synchUnitCount, MessageType.TYPE_COMMON);
                    }
                    break;
                case SYNC_EVT_HEALTH_SYNC_COMPLETE:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>同步健康数据完成",
                            MessageType.TYPE_COMMON);
                    // Checks for a pending reboot flag before the health-sync flag is cleared;
                    // both branches below clear it the same way.
                    findRebootAndGetDeviceLog();
                    if (ProtocolUtils.getInstance().isSupportTimeLine()) {
                        Protocol.getInstance().setIsSyncHealth(false);
                    } else {
                        Protocol.getInstance().setIsSyncHealth(false);
                    }
                    break;
                case SYNC_EVT_HEALTH_PROGRESS:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>正在同步健康数据",
                            MessageType.TYPE_COMMON);
                    break;
                case ACTIVITY_SYNC_TIMEOUT:
                    // The timeout is reported to the activity presenter without clearing the
                    // health-sync flag.
                    ActivityDataPresenter.getInstance().syncActivityDataTimeOutReply();
                    break;
                case ACTIVITY_SYNC_COMPLETE:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>活动项全部同步完成",
                            MessageType.TYPE_COMMON);
                    // Same reboot check as on health completion; the sync flag is then cleared
                    // before the presenter is told.
                    findRebootAndGetDeviceLog();
                    Protocol.getInstance().setIsSyncHealth(false);
                    ActivityDataPresenter.getInstance().syncActivityDataCompleteReply();
                    break;
                case SYNC_EVT_CONFIG_FAST_SYNC_COMPLETE:
                    ProtocolUtils.getInstance().showMessage("处理通知请求--->>>快速同步配置完成(每次连接)",
                            MessageType.TYPE_COMMON);
                    break;
            }
            // Listener notification is posted through mHandler rather than called inline, and runs
            // for every event that passed the filter, after the switch has acted on it.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // CopyOnWriteArrayList iteration walks a snapshot, so listeners may be added
                    // or removed meanwhile. Each listener gets the four raw ints, not the resolved
                    // enum.
                    CopyOnWriteArrayList<ProtocalCallBack> mCallBacks = Protocol.getInstance()
                            .getProtocalCallBack();
                    if (mCallBacks != null) {
                        for (ProtocalCallBack listener : mCallBacks) {
                            listener.onSysEvt(evt_base, evt_type, error, value);
                        }
                    }
                }
            });
        }

    }

    /*
     * 取消回头的处理事件
     */
    private List<ProtocolEvt> cancelCallBackList() {
        List<ProtocolEvt> list = new ArrayList<ProtocolEvt>();

        return list;
    }

    /*
     * 查看复位并获取设备日志
     */
    private void findRebootAndGetDeviceLog() {

        // Called after health or activity sync completes. A Protocol.reboot value of 1 triggers a
        // device-log request. It is reset to 0 first, so one setting of the flag leads to only one
        // log fetch.
        ProtocolUtils.getInstance().showMessage("处理通知请求--->>>复位检查 reboot:" + Protocol.getInstance().reboot,
                MessageType.TYPE_DEVICE_INFO);

        if (Protocol.getInstance().reboot == 1) {
            Protocol.getInstance().reboot = 0;

            ProtocolUtils.getInstance().showMessage("处理通知请求--->>>发现复位了，获取设备日志",
                    MessageType.TYPE_DEVICE_INFO);
            StringBuffer msg = new StringBuffer();

            // The logged message records the current Bluetooth connection state from BleManager.
            msg.append("\n蓝牙连接状态:" + (BleManager.getInstance().isDeviceConnected()));
            msg.append("\n app 收到重启标志");
            msg.append("\n 开始获取手环函数日志");
            ProtocolUtils.getInstance().showMessage("处理通知请求--->>>" + msg.toString(),
                    MessageType.TYPE_DEVICE_INFO);
            ProtocolUtils.getInstance().getLog();
            // Set once the log request has been issued; the flag lives on the Protocol singleton,
            // where other code can read it.
            Protocol.getInstance().isGetDeviceLog = true;

        }
    }

    /*
     * 获取设置的默认功能的选项
     */
    private SportModeSelectBool getSportModeSelectBoolDefault(SportModeSelectBool mode) {
        // Switches on walk, run, by-bike, basketball, on-foot, badminton, fitness and treadmill in
        // the passed object and returns that same object; other flags keep their values.
        mode.sport_type0_walk = true;
        mode.sport_type0_run = true;
        mode.sport_type0_by_bike = true;
        mode.sport_type2_basketball = true;
        mode.sport_type0_on_foot = true;
        mode.sport_type0_badminton = true;
        mode.sport_type1_fitness = true;
        mode.sport_type1_treadmill = true;

        return mode;
    }

    /*
     * 获取设置的运动模式选项
     */
    private SportModeSelectBool getSportModeSelectBoolMevis(SportModeSelectBool mode) {
        // Mutates and returns its argument like the default variant. Of its eight modes, tennis,
        // dance and football stand in for badminton, fitness and treadmill, and no flag is
        // cleared.
        mode.sport_type2_basketball = true;
        mode.sport_type0_walk = true;
        mode.sport_type0_run = true;
        mode.sport_type0_on_foot = true;
        mode.sport_type0_by_bike = true;
        mode.sport_type2_tennis = true;
        mode.sport_type3_dance = true;
        mode.sport_type2_footballl = true;

        return mode;
    }

}
