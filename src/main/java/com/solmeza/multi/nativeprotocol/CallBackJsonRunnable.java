/*
 * Handles one JSON reply from the native protocol layer. The constructor stores the raw bytes, the
 * event code and the error code. run maps the code to a ProtocolEvt, decodes the bytes to text and
 * resets ActivityDataPresenter, then routes the reply. The five IBEACON events listed by
 * getCustomFunction go to customFunctionHandle, which hands the text to CustomPresenter. Every
 * other event goes to baseFunctionHandle, which calls the matching Common, Health, Activity,
 * Switch or Bind presenter method and then forwards the event code and error to each registered
 * ProtocalCallBack.
 */
package com.solmeza.multi.nativeprotocol;

import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.presenter.ActivityDataPresenter;
import com.solmeza.multi.presenter.BindPresenter;
import com.solmeza.multi.presenter.CommonPresenter;
import com.solmeza.multi.presenter.CustomPresenter;
import com.solmeza.multi.presenter.HealthDataPresenter;
import com.solmeza.multi.presenter.SwitchDataPresenter;
import com.solmeza.multi.util.ByteDataConvertUtil;
import com.solmeza.multi.util.MessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallBackJsonRunnable extends BaseRunnable
{
    /**
     * Raw reply payload, decoded to a String by ByteDataConvertUtil in run before any routing.
     */
    private byte[] jsonData;

    /**
     * Native event code: mapped to a ProtocolEvt for routing, and also passed unchanged to every
     * callback's onSysEvt.
     */
    private int evt_type;

    /**
     * Error code from the native side, handed to the presenter methods that take one and to every
     * callback.
     */
    private int err;

    /**
     * The array is stored by reference, not copied, so any later change the caller makes to it is
     * seen when run decodes it.
     */
    public CallBackJsonRunnable(byte[] jsonData, int evt_type, int err)
    {
        this.jsonData = jsonData;
        this.evt_type = evt_type;
        this.err = err;
    }

    /**
     * Order matters here: the reset of ActivityDataPresenter happens before routing, so an
     * activity progress or per-record reply always reaches a presenter that was reset during the
     * same run call.
     */
    public void run()
    {
        ProtocolEvt protocolEvt = ProtocolEvt.valueOf(evt_type);
        String jsonString = ByteDataConvertUtil.bytetoString(jsonData);

        // Runs for every reply, whatever the event, including setting, bind and IBEACON replies
        // unrelated to activity data.
        ActivityDataPresenter.getInstance().setReset();
        // getCustomFunction builds a new list on each call, and contains compares enum constants,
        // so only the five IBEACON events take this branch and everything else, including events
        // without a case, goes to the base path.
        if (getCustomFunction().contains(protocolEvt))
        {
            // Both branches log under TYPE_JSON; only the wording and the event name differ.
            ProtocolUtils.getInstance().showMessage("处理JSON回调数据处理---->>>定制功能的处理,evt = " + protocolEvt,
                                                    MessageType.TYPE_JSON);
            customFunctionHandle(protocolEvt, jsonString);
        }
        else
        {
            ProtocolUtils.getInstance().showMessage("处理JSON回调数据处理---->>>手环功能的处理,evt = " + protocolEvt,
                                                    MessageType.TYPE_JSON);
            baseFunctionHandle(protocolEvt, jsonString);
        }
    }

    /**
     * Each case logs and calls one presenter method. The hand-gesture, heart-rate interval,
     * heart-rate mode, unit and watch-dial replies pass only err. The shortcut, live-data, HID,
     * function-table, blood-pressure, health, activity and bind request or auth replies pass the
     * JSON text. The switch replies pass both, and bind refuse passes neither.
     */
    private void baseFunctionHandle(ProtocolEvt protocolEvt, String jsonString)
    {
        switch (protocolEvt)
        {
            case SET_UP_HAND_GESTURE:
                //设置抬腕识别回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>>设置抬碗识别", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().setUpHandGestrueReply(err);
                break;
            case SET_HEART_RATE_INTERVAL:
                //设置心率区间回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>>设置心率区间", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().setHeartRateIntervalReply(err);
                break;
            case SET_HEART_RATE_MODE:
                //设置心率模式回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>>设置心率模式", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().setHeartRateModeReply(err);
                break;

            case SET_CMD_UINT:
                //设置单位回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>>设置单位", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().setUnitReply(err);
                break;
            case SET_CMD_SHORTCUT:
                //设置快捷方式回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 设置快捷方式", MessageType.TYPE_COMMON);
                // Unlike the neighbouring setting replies, the shortcut reply passes the JSON text
                // rather than the error code.
                CommonPresenter.getInstance().setShortCutReply(jsonString);
                break;
            case SET_CMD_WATCH_DIAL:
                //设置表盘回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 设置表盘", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().setWatchDialReply(err);
                break;
            case GET_LIVE_DATA:
                //获取实时数据回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 获取实时数据", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().getLiveDataReply(jsonString);
                break;
            case GET_HID_INFO:
                //获取HID信息回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 获取HID信息", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().getHidInfoReply(jsonString);
                break;
            case GET_FUNC_TABLE:
                //获取功能列表回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 获取功能列表", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().getFunctionInfosReply(jsonString);
                break;
            case SET_CMD_BP_MEASURE:
                //血压测量回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 血压测量", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().bloodPressedMeasureReply(jsonString);
                break;
            case SET_CMD_BP_CAL:
                //血压校准
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 血压校准", MessageType.TYPE_COMMON);
                CommonPresenter.getInstance().bloodPressedCalibrationReply(jsonString);
                break;
            // The four health-sync replies give HealthDataPresenter only the JSON text; err is not
            // passed on for them.
            case TRAN_JSON_HEALTH_SPORT:
                //同步运动数据回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 同步运动数据", MessageType.TYPE_COMMON);
                HealthDataPresenter.getInstance().sportHealthDataReply(jsonString);
                break;
            case TRAN_JSON_HEALTH_SLEEP:
                //同步睡眠数据回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 同步睡眠数据", MessageType.TYPE_COMMON);
                HealthDataPresenter.getInstance().sleepHealthDataReply(jsonString);
                break;
            case TRAN_JSON_HEALTH_HR:
                //同步心率数据回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 同步心率数据", MessageType.TYPE_COMMON);
                HealthDataPresenter.getInstance().heartRateHealthDataReply(jsonString);
                break;
            case TRAN_JSON_HEALTH_BP:
                //同步血压数据回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 同步血压数据", MessageType.TYPE_COMMON);
                HealthDataPresenter.getInstance().bloodPressedHealthDataReply(jsonString);
                break;
            // Progress and per-record notices both go to ActivityDataPresenter, after run has
            // already called setReset on it for this reply.
            case SYNC_EVT_ACTIVITY_PROCESSING:
                //同步活动数据进度回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 同步活动数据进度", MessageType.TYPE_COMMON);
                ActivityDataPresenter.getInstance().syncActivityProcessBarReply(jsonString);
                break;
            case ACTIVITY_SYNC_ONCE_COMPLETE_JSON_NOTEICE:
                //每条数据同步完成的通知
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 每条数据同步完成的通知",
                                                        MessageType.TYPE_COMMON);
                ActivityDataPresenter.getInstance().syncingActivityDataReply(jsonString);
                break;
            case JSON_GET_ACTIVITY_COUNT:
                //获取活动总数回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> 获取活动总数", MessageType.TYPE_COMMON);
                ActivityDataPresenter.getInstance().getActivityCountReply(jsonString);
                break;
            // Replies to an exchange the app started: start, in-progress, pause, restore and end
            // each pass the JSON text together with err.
            case SWITCH_APP_START_REPLY:
                //app发起---开始交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> app发起---开始交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().appSwitchDataStartReply(jsonString, err);
                break;
            case SWITCH_APP_ING_REPLY:
                //app发起---正在交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> app发起---正在交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().appSwitchDataIngReply(jsonString, err);
                break;
            case SWITCH_APP_PAUSE_REPLY:
                //app发起---暂停交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> app发起---暂停交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().appSwitchDataPauseReply(jsonString, err);
                break;
            case SWITCH_APP_RESTORE_REPLY:
                //app发起---恢复交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> app发起---恢复交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().appSwitchDataRestoreReply(jsonString, err);
                break;
            case SWITCH_APP_END_REPLY:
                //app发起---结束交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> app发起---结束交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().appSwitchDataEndReply(jsonString, err);
                break;
            // Notices from the band to the app during an app-started exchange (pause, restore,
            // end), also passing text and err.
            case SWITCH_APP_BLE_PAUSE:
                //app发起---ble通知app暂停交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> app发起---ble通知app暂停交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().appSwitchDataBleNoticePauseReply(jsonString, err);
                break;
            case SWITCH_APP_BLE_RESTORE:
                //app发起---ble通知app恢复交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> app发起---ble通知app恢复交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().appSwitchDataBleNoticeRestoreReply(jsonString, err);
                break;
            case SWITCH_APP_BLE_END:
                //app发起---ble通知app结束交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> app发起---ble通知app结束交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().appSwitchDataBleNoticeEndReply(jsonString, err);
                break;
            // Exchanges started by the band, with the same five stages and the same text-plus-err
            // arguments as the app-started ones.
            case SWITCH_BLE_START:
                //ble发起---开始交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---开始交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().bleSwitchDataStartReply(jsonString, err);
                break;
            case SWITCH_BLE_ING:
                //ble发起---正在交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---正在交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().bleSwitchDataIngReply(jsonString, err);
                break;
            case SWITCH_BLE_PAUSE:
                //ble发起---暂停交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---暂停交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().bleSwitchDataPauseReply(jsonString, err);
                break;
            case SWITCH_BLE_RESTORE:
                //ble发起---恢复交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---恢复交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().bleSwitchDataRestoreReply(jsonString, err);
                break;
            case SWITCH_BLE_END:
                //ble发起---结束交换数据
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---结束交换数据",
                                                        MessageType.TYPE_COMMON);
                SwitchDataPresenter.getInstance().bleSwitchDataEndReply(jsonString, err);
                break;
            // The three bind messages log under TYPE_BIND_INFO instead of TYPE_COMMON.
            case BIND_CMD_REQUEST:
                //请求绑定设备
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---请求绑定设备",
                                                        MessageType.TYPE_BIND_INFO);
                BindPresenter.getInstance().requestBindDeviceReply(jsonString);
                break;
            case BIND_CMD_AUTH:
                //绑定确认
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---绑定确认",
                                                        MessageType.TYPE_BIND_INFO);
                BindPresenter.getInstance().bindAuthReply(jsonString);
                break;
            case BIND_CMD_REFUSE:
                //绑定拒绝
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---绑定拒绝",
                                                        MessageType.TYPE_BIND_INFO);
                // The refuse reply is signalled with no arguments; neither jsonString nor err
                // reaches BindPresenter.
                BindPresenter.getInstance().bindRefuseReply();
                break;
            // An event without a case touches no presenter but still falls through to the callback
            // forwarding below.
            default:
                break;
        }

        //forward the event to all registered protocol callbacks
        CopyOnWriteArrayList<ProtocalCallBack> mCallBacks = Protocol.getInstance().getProtocalCallBack();
        // Logged on every reply so a missing listener list shows up in the message stream.
        ProtocolUtils.getInstance().showMessage("mCallBacks is null = " + (mCallBacks == null ? "true" : "false"),
                                                MessageType.TYPE_COMMON);
        // With a null list the presenters have still been updated; only the listener notification
        // is skipped.
        if (mCallBacks != null)
        {
            for (ProtocalCallBack listener : mCallBacks)
            {
                // The first and last arguments are always 0 here. For example, SET_CMD_UINT with
                // err 0 first calls setUnitReply(0), then each listener gets onSysEvt(0, evt_type,
                // 0, 0).
                listener.onSysEvt(0, evt_type, err, 0);
            }
        }
    }

    /**
     * Routes the IBEACON replies to CustomPresenter with the JSON text only; err is not passed,
     * and unlike the base path no ProtocalCallBack is notified.
     */
    private void customFunctionHandle(ProtocolEvt protocolEvt, String jsonString)
    {
        switch (protocolEvt)
        {
            case IBEACON_WRITE_HEAD_REPLY:
                //写入Head指令回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---写入Head",
                                                        MessageType.TYPE_CUSTOM_FUNCATION);
                CustomPresenter.getInstance().writeHeadReply(jsonString);
                break;
            case IBEACON_WRITE_PASSWORD_REPLY:
                //写入密码指令回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---写入密码",
                                                        MessageType.TYPE_CUSTOM_FUNCATION);
                CustomPresenter.getInstance().writePasswordReply(jsonString);
                break;
            case IBEACON_WRITE_UUID_REPLY:
                //写入UUID指令回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---写入Uuid",
                                                        MessageType.TYPE_CUSTOM_FUNCATION);
                CustomPresenter.getInstance().writeUuidReply(jsonString);
                break;
            case IBEACON_GET_HEAD_REPY:
                //获取Head指令回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---获取head",
                                                        MessageType.TYPE_CUSTOM_FUNCATION);
                CustomPresenter.getInstance().getHeadReply(jsonString);
                break;
            case IBEACON_GET_UUID_REPLY:
                //获取UUID指令回调
                ProtocolUtils.getInstance().showMessage("JSON回调处理--->>> ble发起---获取UUID",
                                                        MessageType.TYPE_CUSTOM_FUNCATION);
                CustomPresenter.getInstance().getUuidReply(jsonString);
                break;
            // Not reached from run, which only calls this method for the events in
            // getCustomFunction, and each of those has a case above.
            default:
                break;
        }
    }

    /**
     * Builds a fresh list of the five custom events on each call. Keep it in step with the cases
     * of customFunctionHandle: an event listed here without a case would be neither handled nor
     * forwarded to the callbacks.
     */
    private List<ProtocolEvt> getCustomFunction()
    {
        List<ProtocolEvt> list = new ArrayList<>();
        list.add(ProtocolEvt.IBEACON_WRITE_HEAD_REPLY);
        list.add(ProtocolEvt.IBEACON_WRITE_PASSWORD_REPLY);
        list.add(ProtocolEvt.IBEACON_WRITE_UUID_REPLY);
        list.add(ProtocolEvt.IBEACON_GET_HEAD_REPY);
        list.add(ProtocolEvt.IBEACON_GET_UUID_REPLY);
        return list;
    }


}
