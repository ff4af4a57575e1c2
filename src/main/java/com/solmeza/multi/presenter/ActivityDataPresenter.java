package com.solmeza.multi.presenter;

import com.solmeza.multi.entity.GetActivityCount;
import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.inter.IActivityCallBack;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步手环上的活动（运动记录）
 */
public class ActivityDataPresenter extends SwitchDataBasePresenter {

    private static ActivityDataPresenter instance = null;

    public IActivityCallBack iActivityCallBack;

    private ActivityDataPresenter() {
    }

    public static synchronized ActivityDataPresenter getInstance() {
        if (instance == null) {
            instance = new ActivityDataPresenter();
        }
        return instance;
    }

    /**
     * 同步进度，json为{"progress":进度}
     */
    public void syncActivityProcessBarReply(String json) {
        try {
            int progress = new JSONObject(json).optInt("progress");
            showMessage("同步活动数据进度:" + progress);
            if (iActivityCallBack != null) {
                iActivityCallBack.syncActivityProcessBarReply(progress);
            }
        } catch (JSONException e) {
            showMessage("同步活动数据进度json错误:" + json);
        }
    }

    /**
     * 每条活动同步完成，保存到本地
     */
    public void syncingActivityDataReply(String json) {
        SportData sportData = GsonUtil.analysisJsonToObject(json, SportData.class);
        sportData.isComplete = true;
        ProtocolUtils.getInstance().updateActivityData(sportData);
        if (iActivityCallBack != null) {
            iActivityCallBack.syncingActivityDataReply(sportData);
        }
    }

    public void syncActivityDataCompleteReply() {
        showMessage("活动数据同步完成");
        if (iActivityCallBack != null) {
            iActivityCallBack.syncActivityDataCompleteReply();
        }
    }

    public void syncActivityDataTimeOutReply() {
        showMessage("活动数据同步超时");
        if (iActivityCallBack != null) {
            iActivityCallBack.syncActivityDataTimeOutReply();
        }
    }

    /**
     * 获取到活动总数后开始同步健康数据
     */
    public void getActivityCountReply(String json) {
        GetActivityCount count = GsonUtil.analysisJsonToObject(json, GetActivityCount.class);
        showMessage("活动总数:" + count.count);
        if (iActivityCallBack != null) {
            iActivityCallBack.getActivityCountReply(count);
        }
        ProtocolUtils.getInstance().StartSyncHealthData();
    }
}
