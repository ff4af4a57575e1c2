package com.solmeza.multi.presenter;

import com.solmeza.multi.entity.HIDInfoReply;
import com.solmeza.multi.entity.ShortcutReply;
import com.solmeza.multi.inter.IBaseFunctionCallBack;
import com.solmeza.multi.inter.IGetHidInfoCallback;
import com.solmeza.multi.inter.IGetLiveDataCallback;
import com.solmeza.multi.inter.IShortCutCallBack;
import com.solmeza.multi.inter.IWatchDialCallBack;
import com.solmeza.multi.jsonprotocol.BPCalibrationReply;
import com.solmeza.multi.jsonprotocol.BPMeasureReply;
import com.solmeza.multi.jsonprotocol.GetLiveDataReply;
import com.solmeza.multi.nativedatabase.DBHelper;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.GsonUtil;

/**
 * 设置命令的回复
 */
public class CommonPresenter extends DataBasePresenter {

    private static CommonPresenter instance = null;

    public IBaseFunctionCallBack iBaseFunctionCallBack;
    public IShortCutCallBack iShortCutCallBack;
    public IWatchDialCallBack iWatchDialCallBack;
    public IGetLiveDataCallback iGetLiveDataCallback;
    public IGetHidInfoCallback iGetHidInfoCallback;

    private CommonPresenter() {
    }

    public static synchronized CommonPresenter getInstance() {
        if (instance == null) {
            instance = new CommonPresenter();
        }
        return instance;
    }

    private void reply(String name, int error) {
        showMessage(name + (error == ProtocolUtils.SUCCESS ? "成功" : "失败,error=" + error));
    }

    public void setClockReply(int error) {
        reply("设置时间", error);
    }

    public void setUserInfoReply(int error) {
        reply("设置用户信息", error);
    }

    public void setSportGoalReply(int error) {
        reply("设置运动目标", error);
    }

    public void setAntiLostReply(int error) {
        reply("设置防丢", error);
        if (iBaseFunctionCallBack != null) {
            iBaseFunctionCallBack.AntiLostFunctionReply(error == ProtocolUtils.SUCCESS);
        }
    }

    public void setAlarmReply(int error) {
        reply("设置闹钟", error);
    }

    public void setAlarmProgressReply(int error) {
        reply("设置闹钟进度", error);
    }

    public void setAlarmSyncCompleteReply(int error) {
        reply("闹钟同步", error);
    }

    public void setLongSitReply(int error) {
        reply("设置久坐提醒", error);
    }

    public void setFindPhoneReply(int error) {
        reply("设置寻找手机", error);
    }

    public void setDoNotDisturbReply(int error) {
        reply("设置勿扰模式", error);
    }

    public void setMusicOnoffReply(int error) {
        reply("设置音乐开关", error);
    }

    public void setDisplayModeReply(int error) {
        reply("设置显示模式", error);
    }

    public void setSportModeReply(int error) {
        reply("设置运动模式", error);
    }

    public void setHandModeReply(int error) {
        reply("设置左右手", error);
    }

    public void setPhotoStartReply(int error) {
        reply("开启相机", error);
    }

    public void setPhotoStopReply(int error) {
        reply("关闭相机", error);
    }

    public void setMusicStartReply(int error) {
        reply("音乐开始", error);
    }

    public void setMusicStopReply(int error) {
        reply("音乐结束", error);
    }

    public void setUpHandGestrueReply(int error) {
        reply("设置抬腕识别", error);
    }

    public void setHeartRateIntervalReply(int error) {
        reply("设置心率区间", error);
    }

    public void setHeartRateModeReply(int error) {
        reply("设置心率模式", error);
    }

    public void setUnitReply(int error) {
        reply("设置单位", error);
    }

    public void setWatchDialReply(int error) {
        reply("设置表盘", error);
        if (iWatchDialCallBack != null) {
            iWatchDialCallBack.watchDialCallBack(error);
        }
    }

    public void setShortCutReply(String json) {
        showMessage("设置快捷方式,json = " + json);
        ShortcutReply shortcutReply = GsonUtil.analysisJsonToObject(json, ShortcutReply.class);
        if (iShortCutCallBack != null) {
            iShortCutCallBack.shortCutCallBack(shortcutReply);
        }
    }

    public void getLiveDataReply(String json) {
        showMessage("获取实时数据,json = " + json);
        GetLiveDataReply liveDataReply = GsonUtil.analysisJsonToObject(json, GetLiveDataReply.class);
        if (iGetLiveDataCallback != null) {
            iGetLiveDataCallback.getLiveData(liveDataReply);
        }
    }

    /**
     * 功能列表的回复：存为绑定设备的功能列表，同步健康数据时按它同步各项
     */
    public void getFunctionInfosReply(String json) {
        showMessage("获取功能列表,json = " + json);
        FunctionInfos functionInfos = GsonUtil.analysisJsonToObject(json, FunctionInfos.class);
        functionInfos.dId = getBindId();
        DBHelper.getInstance().addFunctionInfos(functionInfos);
    }

    public void getHidInfoReply(String json) {
        showMessage("获取HID信息,json = " + json);
        HIDInfoReply hidInfoReply = GsonUtil.analysisJsonToObject(json, HIDInfoReply.class);
        if (iGetHidInfoCallback != null) {
            iGetHidInfoCallback.getHidInfo(hidInfoReply);
        }
    }

    public void bloodPressedMeasureReply(String json) {
        showMessage("血压测量:" + GsonUtil.analysisJsonToObject(json, BPMeasureReply.class));
    }

    public void bloodPressedCalibrationReply(String json) {
        showMessage("血压校准:" + GsonUtil.analysisJsonToObject(json, BPCalibrationReply.class));
    }
}
