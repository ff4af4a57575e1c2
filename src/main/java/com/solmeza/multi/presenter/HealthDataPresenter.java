/*
 * Turns JSON replies from a health-data sync into stored records and notifies listeners, with one
 * handler each for sport, sleep, heart-rate and blood-pressure data. Each handler parses the reply
 * and replaces the day's summary row and its item rows through ProtocolUtils. It stamps each item
 * with a time built from the reply's date plus either a slot index or running minute offsets, then
 * hands the summary and items to every registered ProtocalCallBack. For today's data on devices
 * with fast sync, the sport, heart-rate and blood-pressure handlers advance a per-type offset
 * index in BleSharedPreferences and keep items already stored. The singleton also carries one flag
 * from one blood-pressure reply to the next.
 */
package com.solmeza.multi.presenter;

import android.text.TextUtils;

import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.entity.HealthBloodPressedReply;
import com.solmeza.multi.entity.HealthHeartRateReply;
import com.solmeza.multi.entity.HealthSleepReply;
import com.solmeza.multi.entity.HealthSportReply;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativedatabase.HealthBloodPressed;
import com.solmeza.multi.nativedatabase.HealthBloodPressedAndItems;
import com.solmeza.multi.nativedatabase.HealthBloodPressedItem;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.HealthSportItem;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;
import com.solmeza.multi.nativedatabase.healthSleepItem;
import com.solmeza.multi.nativeprotocol.Protocol;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.GsonUtil;
import com.solmeza.multi.util.MessageType;
import com.solmeza.multi.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HealthDataPresenter extends DataBasePresenter {

    private static final String LATITUDE_SYMBOL = "N";
    private static final String LONGITUDE_SYMBOL = "E";
    private static final String separators = ",";

    private static HealthDataPresenter instance = null;

    /**
     * Set when a blood-pressure reply has minute offset 255; the next reply with a different
     * offset adds 255 to its own offset and clears it. It lives on the singleton, so it carries
     * over between calls, and nothing else in this class resets it.
     */
    private boolean mInvalidData;

    private HealthDataPresenter() {

    }

    /**
     * Synchronized so concurrent first calls create only one instance; the instance is created
     * lazily and never replaced.
     */
    public synchronized static HealthDataPresenter getInstance() {
        if (instance == null) {
            instance = new HealthDataPresenter();
        }
        return instance;
    }

    /**
     * Reads the device's function info from the database on every call and returns false when none
     * is stored, so the fast-sync branches are skipped then.
     */
    private boolean isSupportFastSync() {
        boolean b = false;
        FunctionInfos functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();

        if (functionInfos != null) {
            b =  functionInfos.isFastSync();
        }
        ProtocolUtils.getInstance().showMessage("是否支持分段同步b = " + b);
        return b;
    }

    /**
     * The listener list is shared with Protocol; being copy-on-write, each for-each loop here
     * iterates a snapshot, so listeners added or removed during a dispatch don't disturb it.
     */
    private CopyOnWriteArrayList<ProtocalCallBack> getCallBacks() {
        return Protocol.getInstance().getProtocalCallBack();
    }

    private Date getDate(int year, int month, int day) {
        // With the normal-time-format flag set, this builds a calendar date (month is zero-based,
        // hence month - 1); otherwise it uses the deprecated Date constructor, which treats year
        // as an offset from 1900, so year 2024 yields the year 3924. Both give midnight in the
        // default time zone.
        return ProtocolUtils.getInstance().isIsShowNormalTimeFormat() ? new GregorianCalendar(year, month - 1, day).getTime() : new Date(year, month - 1, day);
    }

    private Date getAfterHandleTime(Date date, int totalMinutes) {
        // Only with the flag set does this copy the date and set its time of day from a minute
        // count: 95 minutes gives 01:35. Date normalizes overflow, so 1500 minutes gives hour 25,
        // which is 01:00 on the next day. Without the flag the same Date instance is returned
        // unchanged, so the items then share one object.
        if (ProtocolUtils.getInstance().isIsShowNormalTimeFormat()) {
            date = new Date(date.getTime());
            date.setHours(totalMinutes / 60);
            date.setMinutes(totalMinutes % 60);
        }
        return date;
    }

    /*
     *处理同步运动健康数据的返回值
     *
     * */
    public void sportHealthDataReply(String json) {
        // On empty or null input, listeners get (null, null) and nothing is stored.
        if (TextUtils.isEmpty(json)) {
            if (getCallBacks() != null) {
                for (ProtocalCallBack listener : getCallBacks()) {
                    listener.onHealthSport(null, null);
                }
            }
            return;
        }

        ProtocolUtils.getInstance().showMessage("同步运动健康数据json:" + json, MessageType.TYPE_SYNC_HEALTH);
        HealthSportReply replyData = GsonUtil.analysisJsonToObject(json, HealthSportReply.class);
        ProtocolUtils.getInstance().showMessage("同步运动健康数据items.sise()=" + (replyData.getItems() == null ? 0 : replyData.getItems().size()), MessageType.TYPE_SYNC_HEALTH);
        ProtocolUtils.getInstance().showMessage("同步运动健康数据replyData:" + replyData.toString(), MessageType.TYPE_SYNC_HEALTH);

        // An all-zero date is treated as a no-data reply and answered like empty input.
        if (replyData.getYear() == 0 && replyData.getMonth() == 0 && replyData.getDay() == 0) {
            if (getCallBacks() != null) {
                for (ProtocalCallBack listener : getCallBacks()) {
                    listener.onHealthSport(null, null);
                }
            }
            return;
        }

        Date date = getDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        // A second, separate instance with the same value; it replaces data's date just before
        // dispatch, so the summary does not share the object the items may hold (see
        // getAfterHandleTime).
        Date mTempDate = getDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        ProtocolUtils.getInstance().showMessage("同步运动健康数据---设置前的date == " + date.toString(), MessageType.TYPE_SYNC_HEALTH);
        HealthSport data = new HealthSport();
        data.setDId(ProtocolUtils.getInstance().getBindId());
        data.setIsUpload(false);
        data.setSportDataId(ProtocolUtils.getInstance().getBindId());
        data.setYear(replyData.getYear());
        data.setMonth(replyData.getMonth());
        data.setDay(replyData.getDay());
        data.setTotalStepCount(replyData.getTotalStepCount());
        data.setTotalCalory(replyData.getTotalCalory());
        data.setTotalDistance(replyData.getTotalDistance());
        data.setTotalActiveTime(replyData.getTotalActiveTime());
        data.setStartTime(replyData.getStartTime());
        data.setTimeSpace(replyData.getTimeSpace());
        data.setDate(date);
        ProtocolUtils.getInstance().showMessage("同步运动健康数据，运动总数据data:" + data.toString(), MessageType.TYPE_SYNC_HEALTH);

        // Delete then add keeps one summary row per day, replacing any earlier sync of that day.
        ProtocolUtils.getInstance().deleteHealthSportByDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        ProtocolUtils.getInstance().addHealthSport(data);

        // TimeUtils formats both dates and the results are parsed to int; only equality is used,
        // to tell whether the reply is for today.
        int nowDate = Integer.parseInt(TimeUtils.getCurTimeFormat(new Date()));
        int replyDataDate = Integer.parseInt(TimeUtils.getCurTimeFormat(replyData.getYear(), replyData.getMonth(), replyData.getDay()));
        List<HealthSportItem> healthSportItems = null;
        // The fast-sync merge happens only for today's data; the items of older days are rebuilt
        // from this reply alone.
        if (nowDate == replyDataDate && isSupportFastSync()) {
            int offset = BleSharedPreferences.getInstance().getSportOffsetIndex();
            // The conditional binds size() - 1, so the offset grows by one less than the batch
            // size: offset 10 with 5 items becomes 14. Matching that, the last stored item is
            // dropped below before the new batch is appended.
            offset += replyData.getItems() == null ? 0 : replyData.getItems().size() - 1;
            BleSharedPreferences.getInstance().setSportOffsetIndex(offset);

            // This read must come before deleteHealthSportItemByDate below, which removes the same
            // rows.
            healthSportItems = ProtocolUtils.getInstance().getHealthSportItemByDay(replyData.getYear(), replyData.getMonth(), replyData.getDay());
            if (healthSportItems != null && healthSportItems.size() > 0) {
                healthSportItems.remove(healthSportItems.size() -1);
            }
        }
        ProtocolUtils.getInstance().showMessage("同步运动健康数据,当前的偏移值offset:" + BleSharedPreferences.getInstance().getSportOffsetIndex(), MessageType.TYPE_SYNC_HEALTH);
        // All item rows for the day are removed here and rewritten from the merged list below.
        ProtocolUtils.getInstance().deleteHealthSportItemByDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        HealthSportAndItems sportDataItem = new HealthSportAndItems(data);
        sportDataItem.items = new ArrayList<HealthSportItem>();
        // The merged list holds the stored items (today with fast sync only) followed by the new
        // batch.
        if (replyData.getItems() != null && replyData.getItems().size() > 0) {
            List<HealthSportItem> dataItems = new ArrayList<>();
            if (healthSportItems != null && healthSportItems.size() > 0) {
                dataItems.addAll(healthSportItems);
            }
            if (replyData.getItems() != null && replyData.getItems().size() > 0) {
                dataItems.addAll(replyData.getItems());
            }
            if (dataItems != null && dataItems.size() > 0) {
                for (int i = 0; i < dataItems.size(); i++) {
                    HealthSportItem item = dataItems.get(i);
                    item.setIsUpload(false);
                    // Each item's time comes from its position in the merged list, in 15-minute
                    // slots from midnight: index 0 is 00:00 and index 5 is 01:15. Position, not
                    // any field of the item, sets the time, so the merge order matters.
                    int totalMinutes = i * 15;
                    item.setDate(getAfterHandleTime(date, totalMinutes));
                    item.setSportDataId(ProtocolUtils.getInstance().getBindId());
                    sportDataItem.items.add(item);
                    ProtocolUtils.getInstance().addHealthSportItem(item);
                    ProtocolUtils.getInstance().showMessage("第" + (i + 1) + "条数据，同步运动健康数据item.toString():" + item.toString(), MessageType.TYPE_SYNC_HEALTH);
                }
            }
        }

        // Listeners run on the current thread, unlike heart-rate dispatch, which posts to
        // mHandler.
        if (getCallBacks() != null) {
            for (ProtocalCallBack listener : getCallBacks()) {
                data.setDate(mTempDate);
                listener.onHealthSport(data, sportDataItem);
            }
        }
    }

    /*
         *处理同步睡眠健康数据的返回值
         *
         * */
    public void sleepHealthDataReply(String json) {
        // On empty input the handler logs, gives listeners (null, null) and stores nothing.
        if (TextUtils.isEmpty(json)) {
            ProtocolUtils.getInstance().showMessage("同步睡眠健康数据json为空", MessageType.TYPE_SYNC_HEALTH);
            if (getCallBacks() != null) {
                for (ProtocalCallBack listener : getCallBacks()) {
                    listener.onSleepData(null, null);
                }
            }
            return;
        }
        HealthSleepReply replyData = GsonUtil.analysisJsonToObject(json, HealthSleepReply.class);
        ProtocolUtils.getInstance().showMessage("同步睡眠健康数据items.sise()=" + (replyData.getItems() == null ? 0 : replyData.getItems().size())+",睡眠健康数据回调replyData = " + replyData.toString(), MessageType.TYPE_SYNC_HEALTH);
        ProtocolUtils.getInstance().showMessage("同步睡眠健康数据replyData:" + replyData.toString(), MessageType.TYPE_SYNC_HEALTH);

        // An all-zero date means no data and is handled like empty input.
        if (replyData.getYear() == 0 && replyData.getMonth() == 0 && replyData.getDay() == 0) {
            if (getCallBacks() != null) {
                for (ProtocalCallBack listener : getCallBacks()) {
                    listener.onSleepData(null, null);
                }
            }
            return;
        }
        Date date = getDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        healthSleep data = new healthSleep();
        data.setDId(ProtocolUtils.getInstance().getBindId());
        data.setIsUpload(false);
        data.setSleepDataId(ProtocolUtils.getInstance().getBindId());
        data.setYear(replyData.getYear());
        data.setMonth(replyData.getMonth());
        data.setDay(replyData.getDay());
        data.setSleepEndedTimeH(replyData.getSleepEndedTimeH());
        data.setSleepEndedTimeM(replyData.getSleepEndedTimeM());
        data.setTotalSleepMinutes(replyData.getTotalSleepMinutes());
        data.setLightSleepCount(replyData.getLightSleepCount());
        data.setDeepSleepCount(replyData.getDeepSleepCount());
        data.setAwakeCount(replyData.getAwakeCount());
        data.setLightSleepMinutes(replyData.getLightSleepMinutes());
        data.setDeepSleepMinutes(replyData.getDeepSleepMinutes());
        data.setDate(date);
        ProtocolUtils.getInstance().showMessage("同步睡眠健康数据replyData:" + replyData.toString(), MessageType.TYPE_SYNC_HEALTH);
        // Summary and items for the day are always replaced; sleep has no fast-sync offset
        // handling, so each reply rewrites the whole day.
        ProtocolUtils.getInstance().deleteHealthSleepByDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        ProtocolUtils.getInstance().addHealthSleep(data);

        ProtocolUtils.getInstance().deleteHealthSleepItemByDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        healthSleepAndItems sleepDataItem = new healthSleepAndItems(data);
        sleepDataItem.items = new ArrayList<healthSleepItem>();
        if (replyData.getItems() != null && replyData.getItems().size() > 0) {
            List<healthSleepItem> dataItems = replyData.getItems();
            if (dataItems != null && dataItems.size() > 0) {
                // Item times accumulate each item's offset from midnight: offsets 30 then 45 give
                // 00:30 and 01:15, with times applied only when the normal-time-format flag is
                // set.
                int totalMinutes = 0;
                for (int i = 0; i < dataItems.size(); i++) {
                    healthSleepItem item = dataItems.get(i);
                    item.setIsUpload(false);
                    totalMinutes += item.getOffsetMinute();
                    item.setDate(getAfterHandleTime(date, totalMinutes));
                    item.setSleepDataId(ProtocolUtils.getInstance().getBindId());
                    sleepDataItem.items.add(item);
                    ProtocolUtils.getInstance().addHealthSleepItem(item);
                    ProtocolUtils.getInstance().showMessage("第" + (i + 1) + "条数据，同步睡眠健康数据item.toString():" + item.toString(), MessageType.TYPE_SYNC_HEALTH);
                }
            }
        }
        if (getCallBacks() != null) {
            for (ProtocalCallBack listener : getCallBacks()) {
                listener.onSleepData(data, sleepDataItem);
            }
        }
    }

    /*
         *处理同步心率健康数据的返回值
         *
         * */
    public void heartRateHealthDataReply(String json) {
        // Unlike the other handlers, this one posts its empty-input notification through mHandler
        // instead of calling listeners directly.
        if (TextUtils.isEmpty(json)) {
            ProtocolUtils.getInstance().showMessage("同步心率健康数据json为空", MessageType.TYPE_SYNC_HEALTH);
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (getCallBacks() != null) {
                        for (ProtocalCallBack listener : getCallBacks()) {
                            listener.onHealthHeartRate(null, null);
                        }
                    }
                }
            });
            return;
        }

        HealthHeartRateReply replyData = GsonUtil.analysisJsonToObject(json, HealthHeartRateReply.class);
        ProtocolUtils.getInstance().showMessage("同步心率健康数据items.sise()=" + (replyData.getItems() == null ? 0 : replyData.getItems().size()), MessageType.TYPE_SYNC_HEALTH);
        ProtocolUtils.getInstance().showMessage("同步心率健康数据replyData = " + replyData.toString(), MessageType.TYPE_SYNC_HEALTH);

        // An all-zero date means no data; here listeners are called directly, not through
        // mHandler.
        if (replyData.getYear() == 0 && replyData.getMonth() == 0 && replyData.getDay() == 0) {
            if (getCallBacks() != null) {
                for (ProtocalCallBack listener : getCallBacks()) {
                    listener.onHealthHeartRate(null, null);
                }
            }
            return;
        }
        Date date = getDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        //同一天多次同步时，沿用已保存的当天心率数据
        HealthHeartRate data = ProtocolUtils.getInstance().getHeartRate(date);
        ProtocolUtils.getInstance().showMessage("同步心率健康数据---replyData.getStartTime()=" + replyData.getStartTime(), MessageType.TYPE_SYNC_HEALTH);
        // With no stored record for the day, a new one is built with identity, date parts, resting
        // rate and start time from the reply.
        if (data == null) {
            ProtocolUtils.getInstance().showMessage("同步心率健康数据---添加心率数据====data == null", MessageType.TYPE_SYNC_HEALTH);
            data = new HealthHeartRate();
            data.setDId(ProtocolUtils.getInstance().getBindId());
            data.setIsUpload(false);
            data.setRateDataId(ProtocolUtils.getInstance().getBindId());
            data.setYear(replyData.getYear());
            data.setMonth(replyData.getMonth());
            data.setDay(replyData.getDay());
            data.setSilentHeart(replyData.getSilentHeart());
            data.setStartTime(replyData.getStartTime());
        } else {
            ProtocolUtils.getInstance().showMessage("同步心率健康数据---添加心率数据====data is not null", MessageType.TYPE_SYNC_HEALTH);
            // The stored start time is only replaced when it is 0; since it is then 0, the
            // condition reduces to the reply's start time exceeding 5 in magnitude. Stored 0 with
            // reply 480 gives 480, while reply 3 leaves 0.
            if (data.getStartTime() == 0 && Math.abs(replyData.getStartTime() - data.getStartTime()) > 5) {
                ProtocolUtils.getInstance().showMessage("同步心率健康数据---判断data.getStartTime()====" + data.getStartTime() + ",replyData.getStartTime()===" + replyData.getStartTime(), MessageType.TYPE_SYNC_HEALTH);
                data.setStartTime(replyData.getStartTime());
            }
        }
        ProtocolUtils.getInstance().showMessage("同步心率健康数据---测试StartTime---data.getStartTime()=" + data.getStartTime(), MessageType.TYPE_SYNC_HEALTH);
        // Zone thresholds and minutes are always overwritten from the reply, for new and reused
        // records alike.
        data.setBurn_fat_threshold(replyData.getBurn_fat_threshold());
        data.setAerobic_threshold(replyData.getAerobic_threshold());
        data.setLimit_threshold(replyData.getLimit_threshold());
        data.setBurn_fat_mins(replyData.getBurn_fat_mins());
        data.setAerobic_mins(replyData.getAerobic_mins());
        data.setLimit_mins(replyData.getLimit_mins());
        data.setDate(date);
        ProtocolUtils.getInstance().showMessage("同步心率健康数据data.toString():" + data.toString(), MessageType.TYPE_SYNC_HEALTH);
        // The reused or new record is deleted and re-added, so one row per day remains.
        ProtocolUtils.getInstance().deleteHeartRateByDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        ProtocolUtils.getInstance().addHealthRate(data);

        int nowDate = Integer.parseInt(TimeUtils.getCurTimeFormat(new Date()));
        int replyDataDate = Integer.parseInt(TimeUtils.getCurTimeFormat(replyData.getYear(), replyData.getMonth(), replyData.getDay()));

        // For today with fast sync, the offset grows by the full batch size (10 plus 4 items gives
        // 14) and stored items stay; otherwise the day's items are deleted and rebuilt from this
        // reply only.
        if (nowDate == replyDataDate && isSupportFastSync()) {
            int offset = BleSharedPreferences.getInstance().getHeartRateOffsetIndex();
            offset += replyData.getItems() == null ? 0 : replyData.getItems().size();
            BleSharedPreferences.getInstance().setHeartRateOffsetIndex(offset);
        } else {
            ProtocolUtils.getInstance().deleteHeartRateItemByDate(replyData.getYear(), replyData.getMonth(), replyData.getDay());
        }

        ProtocolUtils.getInstance().showMessage("同步心率健康数据,当前的偏移值offset:" + BleSharedPreferences.getInstance().getHeartRateOffsetIndex(), MessageType.TYPE_SYNC_HEALTH);
        final HealthHeartRateAndItems heartRateDataItem = new HealthHeartRateAndItems(data);
        int totalMinutes = 0;
        // Seeds the running minute count with the offsets of items already stored for today, so
        // new items continue after them: stored offsets summing to 120 and a new item offset of 5
        // give 02:05. This runs after the possible delete above, so when the items were just
        // deleted the seed is 0.
        if (nowDate == replyDataDate && ProtocolUtils.getInstance().isIsShowNormalTimeFormat()) {
            List<HealthHeartRateItem> healthHeartRateItems = ProtocolUtils.getInstance().getHeartRateItems(date);
            if (healthHeartRateItems != null && healthHeartRateItems.size() > 0) {
                for (HealthHeartRateItem item : healthHeartRateItems) {
                    totalMinutes += item.getOffsetMinute();
                }
            }
        }
        heartRateDataItem.items = new ArrayList<HealthHeartRateItem>();
        if (replyData.getItems() != null && replyData.getItems().size() > 0) {
            List<HealthHeartRateItem> dataItems = replyData.getItems();
            if (dataItems != null && dataItems.size() > 0) {
                // Each item's time is the running sum of offsets, including its own.
                for (int i = 0; i < dataItems.size(); i++) {
                    HealthHeartRateItem item = dataItems.get(i);
                    item.setRateDataId(ProtocolUtils.getInstance().getBindId());
                    totalMinutes += item.getOffsetMinute();
                    item.setDate(getAfterHandleTime(date, totalMinutes));
                    heartRateDataItem.items.add(item);
                    ProtocolUtils.getInstance().addHealthRateItem(item);
                    ProtocolUtils.getInstance().showMessage("第" + (i + 1) + "条数据，同步心率健康数据item.toString():" + item.toString(), MessageType.TYPE_SYNC_HEALTH);
                }
            }
        }

        // An effectively final copy is needed for capture by the anonymous Runnable.
        final HealthHeartRate finalData = data;
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (getCallBacks() != null) {
                    for (ProtocalCallBack listener : getCallBacks()) {
                        listener.onHealthHeartRate(finalData, heartRateDataItem);
                    }
                }
            }
        });
    }

    /*
         *处理同步血压健康数据的返回值
         *
         * */
    public void bloodPressedHealthDataReply(String json) {
        // On empty input, listeners get (null, null) and nothing is stored; no all-zero-date check
        // follows in this handler.
        if (TextUtils.isEmpty(json)) {
            ProtocolUtils.getInstance().showMessage("同步血压健康数据json为空", MessageType.TYPE_SYNC_HEALTH);
            if (getCallBacks() != null) {
                for (ProtocalCallBack listener : getCallBacks()) {
                    listener.onBloodPressed(null, null);
                }
            }
            return;
        }

        HealthBloodPressedReply replyData = GsonUtil.analysisJsonToObject(json, HealthBloodPressedReply.class);
        // A minute offset of 255 marks the reply as invalid: nothing is stored, no listener is
        // called, and the flag is set so the next reply carries the skipped time.
        if (replyData.getMinute_offset() == 255) {
            mInvalidData = true;
        } else {
            ProtocolUtils.getInstance().showMessage("同步血压健康数据items.sise()=" + (replyData.getItems() == null ? 0 : replyData.getItems().size()), MessageType.TYPE_SYNC_HEALTH);
            ProtocolUtils.getInstance().showMessage("同步血压健康数据replyData:" + replyData.toString(), MessageType.TYPE_SYNC_HEALTH);

            HealthBloodPressed data = new HealthBloodPressed();
            data.setDId(ProtocolUtils.getInstance().getBindId());
            data.setIsUpload(false);
            data.setBloodPressedDataId(ProtocolUtils.getInstance().getBindId());
            data.setYear(replyData.getYear());
            data.setMonth(replyData.getMonth());
            data.setDay(replyData.getDay());
            data.setMax_bp(replyData.getMax_bp());
            // After an invalid reply, its 255 minutes are added to this one's offset, so 30
            // becomes 285, which is 04:45; the flag is cleared after one use.
            if (mInvalidData) {
                ProtocolUtils.getInstance().showMessage("无效数据的时间要参与计算", MessageType.TYPE_SYNC_HEALTH);
                replyData.setMinute_offset(replyData.getMinute_offset() + 255);
                mInvalidData = false;
            }
            data.setMinute_offset(replyData.getMinute_offset());
            data.setSleep_avg_bp(replyData.getSleep_avg_bp());
            // Unlike the other handlers, the record's timestamp includes time of day from the
            // minute offset and is built with GregorianCalendar whatever the time-format flag
            // says. The lenient calendar rolls offsets of 1440 or more into later days.
            int hour = replyData.getMinute_offset() / 60;
            int minute = replyData.getMinute_offset() % 60;
            GregorianCalendar c = new GregorianCalendar(replyData.getYear(), replyData.getMonth() - 1, replyData.getDay(),
                    hour, minute, 0);
            Date date = c.getTime();
            data.setDate(date);
            ProtocolUtils.getInstance().showMessage("同步血压健康数据data.toString() = " + data.toString(), MessageType.TYPE_SYNC_HEALTH);
            // Deletion is keyed on this full timestamp, not on the day.
            ProtocolUtils.getInstance().deleteHealthBloodPressedByDate(date);
            ProtocolUtils.getInstance().addHealthBloodPressed(data);

            int nowDate = Integer.parseInt(TimeUtils.getCurTimeFormat(new Date()));
            int replyDataDate = Integer.parseInt(TimeUtils.getCurTimeFormat(replyData.getYear(), replyData.getMonth(), replyData.getDay()));
            DebugLog.d("判断是否历史数据, nowDate = " + nowDate + " , replyDataDate = " + replyDataDate);
            // The same today-plus-fast-sync rule as heart rate applies: the offset grows by the
            // full batch size, otherwise existing items for the date are deleted first.
            if (nowDate == replyDataDate && isSupportFastSync()) {
                int offset = BleSharedPreferences.getInstance().getBloodPressedOffsetIndex();
                offset += replyData.getItems() == null ? 0 : replyData.getItems().size();
                BleSharedPreferences.getInstance().setBloodPressedOffsetIndex(offset);
            } else {
                ProtocolUtils.getInstance().deleteHealthBloodPressedItemByDate(date, false);
            }
            ProtocolUtils.getInstance().showMessage("同步血压健康数据,当前的偏移值offset:" + BleSharedPreferences.getInstance().getBloodPressedOffsetIndex(), MessageType.TYPE_SYNC_HEALTH);
            HealthBloodPressedAndItems bloodPressedItem = new HealthBloodPressedAndItems(data);
            bloodPressedItem.items = new ArrayList<HealthBloodPressedItem>();
            if (replyData.getItems() != null && replyData.getItems().size() > 0) {
                List<HealthBloodPressedItem> dataItems = replyData.getItems();
                if (dataItems != null && dataItems.size() > 0) {
                    // Item times accumulate from the record's minute offset, including any 255
                    // carried over: start 285 with item offsets 10 and 15 gives 295 (04:55) and
                    // 310 (05:10).
                    int totalOffset = replyData.getMinute_offset();
                    for (int i = 0; i < dataItems.size(); i++) {
                        HealthBloodPressedItem item = dataItems.get(i);
                        item.setIsUpload(false);
                        totalOffset += item.getOffset();
                        int iHour = totalOffset / 60;
                        int iMinute = totalOffset % 60;
                        GregorianCalendar ic = new GregorianCalendar(replyData.getYear(), replyData.getMonth() - 1, replyData.getDay(),
                                iHour, iMinute, 0);
                        Date iDate = ic.getTime();
                        item.setDate(iDate);
                        item.setIs_app_save(false);
                        item.setBloodPressedDataItemId(ProtocolUtils.getInstance().getBindId());
                        bloodPressedItem.items.add(item);
                        ProtocolUtils.getInstance().addHealthBloodPressedItem(item);
                        ProtocolUtils.getInstance().showMessage("第" + (i + 1) + "条数据，同步血压健康数据item.toString():" + item.toString(), MessageType.TYPE_SYNC_HEALTH);
                    }
                }
            }
            // Listeners are called directly, and only on this valid-reply branch.
            if (getCallBacks() != null) {
                for (ProtocalCallBack listener : getCallBacks()) {
                    listener.onBloodPressed(data, bloodPressedItem);
                }
            }
        }
    }

}
