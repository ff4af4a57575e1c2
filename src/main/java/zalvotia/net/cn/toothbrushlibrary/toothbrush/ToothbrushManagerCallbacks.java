package zalvotia.net.cn.toothbrushlibrary.toothbrush;

import zalvotia.net.cn.toothbrushlibrary.bleprofile.BleManagerCallbacks;
import zalvotia.net.cn.toothbrushlibrary.entity.BatteryState;
import zalvotia.net.cn.toothbrushlibrary.entity.HistoryData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkState;

/**
 * 牙刷数据的回调
 */
public interface ToothbrushManagerCallbacks extends BleManagerCallbacks {

    /**
     * @param type  ToothbrushService.STATE_*
     * @param state 设备返回的结果
     */
    void getResultState(int type, byte state);

    void getWorkState(WorkState workState);

    void getBatteryState(BatteryState batteryState);

    void getHistoryCount(int count);

    void getHistoryData(HistoryData historyData);

    void getWorkData(WorkData workData);

    void onOtaSuccess();

    void onOtaProgress(float progress);

    /**
     * @param type ToothbrushService.RESULT_TYPE_*
     */
    void getResultStr(int type, String result);

    void getAuthState(byte state);

    void getVersion(String version);
}
