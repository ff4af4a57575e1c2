/*
 * Drives health-data synchronization with the device through the Protocol and ProtocolUtils
 * singletons. startSyncHealthData resets stored offsets when the current formatted time is past
 * the saved one. It then sends a segment offset for each feature the device reports (sport, heart
 * rate, blood pressure) and starts a sync unless one is already flagged as running. Both it and
 * reSyncHealthData set the device clock first when more than 3600 seconds have passed since the
 * stored time, then start the sync one second later. Progress is reported through showMessage
 * under the health-sync message type.
 */
package com.solmeza.multi.presenter;

import android.os.Handler;

import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativeprotocol.Protocol;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.MessageType;
import com.solmeza.multi.util.SPUtils;
import com.solmeza.multi.util.TimeUtils;

import java.util.Date;

public class SynchPresenter {
    /**
     * Preference key holding the epoch-second time the clock was last set before a sync; it
     * defaults to 0 when absent.
     */
    public final static String SYN_TIME = "SYN_TIME";

    /**
     * Data-type codes passed as the first argument of SetSyncHealthOffset.
     */
    public static int SYNC_HEALTH_SPORT_DATA = 0;
    public static int SYNC_HEALTH_SLEEP_DATA = 1;
    public static int SYNC_HEALTH_HEART_RATE_DATA = 2;
    public static int SYNC_HEALTH_BLOOD_PRESSED_DATA = 3;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this presenter must be
     * built on a thread that has one, and the delayed sync start runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Retry counter: startSyncHealthData resets it to 0 on a fresh start, and once it exceeds 3,
     * reSyncHealthData stops retrying.
     */
    private int syncHealthCount = 0;

    /**
     * Returns the protocol call's result when connected; otherwise returns the availability code
     * from ProtocolUtils.
     */
    public int syncHealthSportData(int value) {
        if (ProtocolUtils.getInstance().isConnectSuccess()) {
            ProtocolUtils.getInstance().showMessage("设置分段同步运动数据", MessageType.TYPE_SYNC_HEALTH);
            return Protocol.getInstance().SetSyncHealthOffset(SYNC_HEALTH_SPORT_DATA, value);
        } else {
            ProtocolUtils.getInstance().showMessage("设置分段同步运动数据失败", MessageType.TYPE_SYNC_HEALTH);
            return ProtocolUtils.getInstance().isAvailable();
        }
    }

    public int syncHealthSleepData(int value) {
        if (ProtocolUtils.getInstance().isConnectSuccess()) {
            ProtocolUtils.getInstance().showMessage("设置分段同步睡眠数据", MessageType.TYPE_SYNC_HEALTH);
            return Protocol.getInstance().SetSyncHealthOffset(SYNC_HEALTH_SLEEP_DATA, value);
        } else {
            ProtocolUtils.getInstance().showMessage("设置分段同步睡眠数据失败", MessageType.TYPE_SYNC_HEALTH);
            return ProtocolUtils.getInstance().isAvailable();
        }
    }

    public int syncHealthHeartRateData(int value) {
        if (ProtocolUtils.getInstance().isConnectSuccess()) {
            ProtocolUtils.getInstance().showMessage("设置分段同步心率数据", MessageType.TYPE_SYNC_HEALTH);
            return Protocol.getInstance().SetSyncHealthOffset(SYNC_HEALTH_HEART_RATE_DATA, value);
        } else {
            ProtocolUtils.getInstance().showMessage("设置分段同步心率数据失败", MessageType.TYPE_SYNC_HEALTH);
            return ProtocolUtils.getInstance().isAvailable();
        }
    }

    /**
     * Private, so blood-pressure offsets are only sent from startSyncHealthData.
     */
    private int syncHealthBloodPressedData(int value) {
        if (ProtocolUtils.getInstance().isConnectSuccess()) {
            ProtocolUtils.getInstance().showMessage("设置分段同步血压数据", MessageType.TYPE_SYNC_HEALTH);
            return Protocol.getInstance().SetSyncHealthOffset(SYNC_HEALTH_BLOOD_PRESSED_DATA, value);
        } else {
            ProtocolUtils.getInstance().showMessage("设置分段同步血压数据失败", MessageType.TYPE_SYNC_HEALTH);
            return ProtocolUtils.getInstance().isAvailable();
        }
    }

    public int firstStartSyncHealthData() {
        if (ProtocolUtils.getInstance().isConnectSuccess()) {
            // Raises the protocol's sysConfi flag before the config-info request is issued.
            Protocol.getInstance().sysConfi = true;
            ProtocolUtils.getInstance().showMessage("第一次同步..同步配置数据开始", MessageType.TYPE_SYNC_HEALTH);
            return Protocol.getInstance().StartSyncConfigInfo();
        } else {
            ProtocolUtils.getInstance().showMessage("第一次同步..同步配置数据开始失败", MessageType.TYPE_SYNC_HEALTH);
            return ProtocolUtils.getInstance().isAvailable();
        }
    }

    /**
     * 重新同步数据
     */
    public void reSyncHealthData() {
        // Acts only while a sync is flagged as running, so a sync that has already stopped is not
        // restarted here.
        if (Protocol.getInstance().isSyncHealth) {
            if (syncHealthCount > 3) {
                // With more than three counted attempts, the flag is dropped and no retry is
                // started.
                Protocol.getInstance().isSyncHealth = false;
            } else {
                // A retry needs both a live connection and a stored bind; otherwise nothing is
                // sent and the flag stays set.
                if (ProtocolUtils.getInstance().isConnectSuccess() && BleSharedPreferences.getInstance().getIsBind()) {
                    // Because the default is 0, the first sync on a fresh install always takes the
                    // clock-setting branch.
                    long syn_time = (long) SPUtils.get(SYN_TIME, 0L);
                    Protocol.getInstance().setIsSyncHealth(true);
                    long now = System.currentTimeMillis() / 1000;
                    // For example, a stored time of 1000 and a current time of 4601 give 3601,
                    // which exceeds 3600, so the clock is set first. A pending isSetTimeBeforeSyn
                    // request also forces this branch and is consumed by it.
                    if (now - syn_time > 3600
                            || ProtocolUtils.getInstance().isSetTimeBeforeSyn) {
                        // 先设置时间

                        ProtocolUtils.getInstance().isSetTimeBeforeSyn = false;

                        ProtocolUtils.getInstance().showMessage("距离上次同步超过2小时,先设置时间",
                                MessageType.TYPE_SYNC_HEALTH);
                        // The time is recorded when the clock is set, not when the sync finishes,
                        // so syncs within the next 3600 seconds skip the clock step.
                        SPUtils.put(SYN_TIME, now);
                        ProtocolUtils.getInstance().setClock();

                        // Starting the sync one second later keeps it after the clock command,
                        // instead of sending both at once.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProtocolUtils.getInstance().showMessage("..再同步健康数据...",MessageType.TYPE_SYNC_HEALTH);
                                Protocol.getInstance().StartSyncHealthData();
                            }
                        }, 1000);

                    } else {
				/* 立即同步数据 */
                        ProtocolUtils.getInstance().showMessage("..直接同步健康数据...",MessageType.TYPE_SYNC_HEALTH);
                        Protocol.getInstance().StartSyncHealthData();
                    }
                }
            }

        }
    }

    public int startSyncHealthData() {
        ProtocolUtils.getInstance().showMessage("....同步健康数据", MessageType.TYPE_SYNC_HEALTH);
        int ret;
        if (ProtocolUtils.getInstance().isConnectSuccess()) {
            // The formatted time is parsed as an int, so it must be all digits and fit in an int,
            // or a NumberFormatException is thrown.
            int curTime = Integer.parseInt(TimeUtils.getCurTimeFormat(new Date()));
            int saveTime = BleSharedPreferences.getInstance().getSaveTime();
            ProtocolUtils.getInstance().showMessage("curTime=" + curTime + ",saveTime=" + saveTime, MessageType.TYPE_SYNC_HEALTH);
            // The offsets are reset before any of them are read below, so the values sent reflect
            // the reset.
            if (curTime > saveTime) {
                ProtocolUtils.getInstance().showMessage("....重置偏移量......", MessageType.TYPE_SYNC_HEALTH);

                // 重置偏移量
                ProtocolUtils.getInstance().resetOffset();
            }

            // Each feature flagged in the stored function info gets its offset sent before the
            // sync starts; the sleep branch sends nothing.
            FunctionInfos mFunctionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
            if (mFunctionInfos.stepCalculation) {
                // 获取当前索引的偏移量
                int sportOffset = BleSharedPreferences.getInstance()
                        .getSportOffsetIndex();
                ProtocolUtils.getInstance().showMessage("同步健康数据......设置步数分段设置==" + sportOffset,
                        MessageType.TYPE_SYNC_HEALTH);
                syncHealthSportData(sportOffset);
            }
            if (mFunctionInfos.sleepMonitor) {
            }
            if (mFunctionInfos.heartRate) {
                // 获取当前索引的偏移量
                int heartRateOffset = BleSharedPreferences.getInstance()
                        .getHeartRateOffsetIndex();
                ProtocolUtils.getInstance().showMessage("同步健康数据......设置心率分段设置==" + heartRateOffset,
                        MessageType.TYPE_SYNC_HEALTH);
                syncHealthHeartRateData(heartRateOffset);

            }

            if (mFunctionInfos.BloodPressure) {
                // 获取当前索引的偏移量
                int bloodPressedOffset = BleSharedPreferences.getInstance()
                        .getBloodPressedOffsetIndex();
                ProtocolUtils.getInstance().showMessage("同步健康数据......设置血压分段设置==" + bloodPressedOffset,
                        MessageType.TYPE_SYNC_HEALTH);
                syncHealthBloodPressedData(bloodPressedOffset);
            }

            ProtocolUtils.getInstance().showMessage("Protocol.getInstance().isSyncHealth:" + Protocol.getInstance().isSyncHealth, MessageType.TYPE_SYNC_HEALTH);
            // The start steps run only when no sync is flagged, so a repeated call during a sync
            // only resends the offsets.
            if (!Protocol.getInstance().isSyncHealth) {
                // Resetting here gives a fresh sync the full retry allowance in reSyncHealthData.
                syncHealthCount = 0;
                ProtocolUtils.getInstance().showMessage("..同步健康数据开始", MessageType.TYPE_SYNC_HEALTH);
                long syn_time = (long) SPUtils.get(SYN_TIME, 0L);
                // The flag is raised before the clock or sync commands, so a call made in the
                // meantime skips this block.
                Protocol.getInstance().setIsSyncHealth(true);
                long now = System.currentTimeMillis() / 1000;
                if (now - syn_time > 3600
                        || ProtocolUtils.getInstance().isSetTimeBeforeSyn) {
                    // 先设置时间

                    ProtocolUtils.getInstance().isSetTimeBeforeSyn = false;

                    ProtocolUtils.getInstance().showMessage("距离上次同步超过2小时,先设置时间",
                            MessageType.TYPE_SYNC_HEALTH);
                    SPUtils.put(SYN_TIME, now);
                    ProtocolUtils.getInstance().setClock();

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ProtocolUtils.getInstance().showMessage("..再同步健康数据...",MessageType.TYPE_SYNC_HEALTH);
                            Protocol.getInstance().StartSyncHealthData();
                        }
                    }, 1000);

                } else {
				/* 立即同步数据 */
                    ProtocolUtils.getInstance().showMessage("..直接同步健康数据...",MessageType.TYPE_SYNC_HEALTH);
                    Protocol.getInstance().StartSyncHealthData();
                }
            }
            // 0 means only that the connection check passed; the return values of the offset and
            // start calls are not used.
            ret = 0;
        } else {
            ret = ProtocolUtils.getInstance().isAvailable();
        }
        return ret;
    }
}
