package zalvotia.net.cn.toothbrushlibrary.toothbrush;

import zalvotia.net.cn.toothbrushlibrary.bleprofile.BleManager;
import zalvotia.net.cn.toothbrushlibrary.bleprofile.BleProfileService;
import zalvotia.net.cn.toothbrushlibrary.entity.BatteryState;
import zalvotia.net.cn.toothbrushlibrary.entity.HistoryData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkData;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkState;

import android.content.Intent;
import android.os.IBinder;

/**
 * 牙刷业务服务
 */
public class ToothbrushService extends BleProfileService implements ToothbrushManagerCallbacks {
    public static final String ACTION_WORK_STATE_CHANGED = "zalvotia.net.cn.AiBrush.WORK_STATE_CHANGED";
    public static final String EXTRA_WORK_STATE = "zalvotia.net.cn.AiBrush.WORK_STATE";

    public static final int STATE_SET_PARAM=0x00;
    public static final int STATE_CANCEL_HISTORY=0x01;
    public static final int STATE_DELETE_HISTORY=0x02;
    public static final int STATE_SET_ID=0x03;
    public static final int STATE_SET_TIME=0x04;

    public static final String ACTION_RESULT_STATE = "zalvotia.net.cn.AiBrush.RESULT_STATE";
    public static final String EXTRA_STATE_TYPE = "zalvotia.net.cn.AiBrush.STATE_TYPE";
    public static final String EXTRA_STATE = "zalvotia.net.cn.AiBrush.STATE";

    public static final String ACTION_BATTERY_STATE_CHANGED = "zalvotia.net.cn.AiBrush.BATTERY_STATE_CHANGED";
    public static final String EXTRA_BATTERY_STATE= "zalvotia.net.cn.AiBrush.BATTERY_STATE";

    public static final String ACTION_HISTORY_DATA_CHANGED= "zalvotia.net.cn.AiBrush.HISTORY_DATA_CHANGED";
    public static final String EXTRA_HISTORY_COUNT= "zalvotia.net.cn.AiBrush.HISTORY_COUNT";
    public static final String EXTRA_HISTORY_DATA = "zalvotia.net.cn.AiBrush.HISTORY_DATA";

    public static final String ACTION_WORK_DATA_CHANGED = "zalvotia.net.cn.AiBrush.WORK_DATA_CHANGED";
    public static final String EXTRA_WORK_DATA = "zalvotia.net.cn.AiBrush.WORK_DATA";

    public static final String ACTION_OTA_STATE_CHANGED = "zalvotia.net.cn.AiBrush.OTA_STATE_CHANGED";
    public static final String EXTRA_OTA_PROGRESS="zalvotia.net.cn.AiBrush.OTA_PROGRESS";
    public static final String EXTRA_OTA_SUCCESS="zalvotia.net.cn.AiBrush.OTA_SUCCESS";

    public static final String ACTION_RESULT_CHANGED = "zalvotia.net.cn.AiBrush.RESULT_CHANGED";
    public static final String EXTRA_RESULT_TYPE = "zalvotia.net.cn.AiBrush.RESULT_TYPE";
    public static final String EXTRA_RESULT = "zalvotia.net.cn.AiBrush.RESULT";
    public static final int RESULT_TYPE_SN=0x00;
    public static final int RESULT_TYPE_TIME=0x01;
    public static final int RESULT_TYPE_UNKNOWN=0x02;
    public static final int RESULT_TYPE_OTA=0x03;

    public static final String ACTION_AUTH_STATE_CHANGED="zalvotia.net.cn.AiBrush.AUTH_STATE_CHANGED";
    public static final String EXTRA_AUTH_STATE="zalvotia.net.cn.AiBrush.AUTH_STATE";

    public static final String ACTION_VERSION_CHANGED="zalvotia.net.cn.AiBrush.VERSION_CHANGED";
    public static final String EXTRA_VERSION="zalvotia.net.cn.AiBrush.EXTRA_VERSION";

    private final LocalBinder mBinder = new ToothbrushBinder();

    public boolean mBinded;

    private ToothbrushManager mManager;



    @Override
    protected LocalBinder getBinder() {
        return mBinder;
    }

    @Override
    protected BleManager<ToothbrushManagerCallbacks> initializeManager() {
        mManager = ToothbrushManager.getToothbrushManager();
        return mManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        mBinded = true;
        return super.onBind(intent);
    }

    @Override
    public void onRebind(final Intent intent) {
        mBinded = true;
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        mBinded = false;
        return super.onUnbind(intent);
    }

    public class ToothbrushBinder extends LocalBinder {


        @Override
        public ToothbrushService getService() {
            return ToothbrushService.this;
        }

        public void queryWorkState(){
            mManager.sendCMD((byte) 5,null);
        }
        public void queryBatteryState(){
            mManager.sendCMD((byte) 7,null);
        }
        public void setWorkParam(WorkState workState){
            mManager.sendCMD((byte) 3,workState);
        }
        public void changeWorkState(){
            mManager.sendCMD((byte) 9,null);
        }
        public void setDeviceSN(String deviceSN){
            WorkState workState = new WorkState();
            workState.setDeviceSN(deviceSN);
            mManager.sendCMD((byte) 12,workState);
        }

        public void queryDeviceSN(){
            mManager.sendCMD((byte) 12,null);
        }

        public void setTime(){
            WorkState workState = new WorkState();
            workState.setSetTime(true);
            mManager.sendCMD((byte) 14,workState);
        }

        public void queryTime(){
            mManager.sendCMD((byte) 14,null);
        }

        public void operateHistory(byte cmd){
            WorkState workState = new WorkState();
            workState.setOperateHistoryCmd(cmd);
            mManager.sendCMD((byte) 16,workState);
        }

        public void startUpdate(final String imgFilePath){
            mManager.update(imgFilePath);
        }

        public void reboot(){
            mManager.reboot();
        }

        public void requestPair(long time){
            mManager.sendCMD(time);
        }

    }

    @Override
    public void getResultState(final int type,final byte state) {
        final Intent broadcast = new Intent(ACTION_RESULT_STATE);
        broadcast.putExtra(EXTRA_STATE_TYPE, type);
        broadcast.putExtra(EXTRA_STATE, state);
        sendBroadcast(broadcast);
    }

    @Override
    public void getWorkState(final WorkState workState) {
        final Intent broadcast = new Intent(ACTION_WORK_STATE_CHANGED);
        broadcast.putExtra(EXTRA_WORK_STATE, workState);
        sendBroadcast(broadcast);
    }

    @Override
    public void getBatteryState(final BatteryState batteryState) {
        final Intent broadcast = new Intent(ACTION_BATTERY_STATE_CHANGED);
        broadcast.putExtra(EXTRA_BATTERY_STATE, batteryState);
        sendBroadcast(broadcast);
    }

    @Override
    public void getHistoryCount(final int count) {
        final Intent broadcast = new Intent(ACTION_HISTORY_DATA_CHANGED);
        broadcast.putExtra(EXTRA_HISTORY_COUNT, count);
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
    }

    @Override
    public void getHistoryData(final HistoryData historyData) {
        final Intent broadcast = new Intent(ACTION_HISTORY_DATA_CHANGED);
        broadcast.putExtra(EXTRA_HISTORY_DATA, historyData);
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
    }

    @Override
    public void getWorkData(final WorkData workData) {
        final Intent broadcast = new Intent(ACTION_WORK_DATA_CHANGED);
        broadcast.putExtra(EXTRA_WORK_DATA, workData);
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
    }

    @Override
    public void onOtaSuccess() {
        final Intent broadcast = new Intent(ACTION_OTA_STATE_CHANGED);
        broadcast.putExtra(EXTRA_OTA_SUCCESS, true);
        sendBroadcast(broadcast);
    }

    @Override
    public void onOtaProgress(final float progress) {
        final Intent broadcast = new Intent(ACTION_OTA_STATE_CHANGED);
        broadcast.putExtra(EXTRA_OTA_PROGRESS, progress);
        sendBroadcast(broadcast);
    }

    @Override
    public void getResultStr(final int type, final String result) {
        final Intent broadcast = new Intent(ACTION_RESULT_CHANGED);
        broadcast.putExtra(EXTRA_RESULT_TYPE, type);
        broadcast.putExtra(EXTRA_RESULT, result);
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
    }


    @Override
    public void getAuthState(final byte state) {
        final Intent broadcast = new Intent(ACTION_AUTH_STATE_CHANGED);
        broadcast.putExtra(EXTRA_AUTH_STATE, state);
        sendBroadcast(broadcast);
    }

    @Override
    public void getVersion(String version) {
        final Intent broadcast = new Intent(ACTION_VERSION_CHANGED);
        broadcast.putExtra(EXTRA_VERSION, version);
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
    }

}
