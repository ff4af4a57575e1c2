/*
 * Relays the outcome of each switch-data exchange with a BLE device to every registered
 * ProtocalCallBack and keeps a locally stored ActivityData record in step with it. Each public
 * method takes a JSON string and an error code: an empty string sends a null payload to listeners,
 * and anything else is parsed by Gson into the matching entity. The start, progress and end
 * replies share one piece of state, the activity-data time held by ProtocolUtils, which is the key
 * of the current record. That record is created or looked up at start, updated with progress,
 * merged with the device's totals at end, and then the time is reset to 0. Listeners are not
 * called inline; each dispatch is a Runnable posted to mHandler after any database work on the
 * calling thread.
 */
package com.solmeza.multi.presenter;

import android.text.TextUtils;

import com.solmeza.multi.ble.ProtocalCallBack;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.entity.SwitchDataAppBleEnd;
import com.solmeza.multi.entity.SwitchDataAppBlePause;
import com.solmeza.multi.entity.SwitchDataAppBleRestore;
import com.solmeza.multi.entity.SwitchDataAppEndReply;
import com.solmeza.multi.entity.SwitchDataAppIngReply;
import com.solmeza.multi.entity.SwitchDataAppPauseReply;
import com.solmeza.multi.entity.SwitchDataAppRestoreReply;
import com.solmeza.multi.entity.SwitchDataAppStartReply;
import com.solmeza.multi.entity.SwitchDataBleEnd;
import com.solmeza.multi.entity.SwitchDataBleIng;
import com.solmeza.multi.entity.SwitchDataBlePause;
import com.solmeza.multi.entity.SwitchDataBleRestore;
import com.solmeza.multi.entity.SwitchDataBleStart;
import com.solmeza.multi.nativedatabase.ActivityData;
import com.solmeza.multi.nativeprotocol.Protocol;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.GsonUtil;
import com.solmeza.multi.util.MessageType;
import com.solmeza.multi.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton presenter; the shared session state lives in ProtocolUtils, not in this object, so the
 * methods can be called in any order without breaking this class itself.
 */
public class SwitchDataPresenter extends SwitchDataBasePresenter {

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private SwitchDataPresenter() {

	}

	private static SwitchDataPresenter instance = null;

	/**
	 * Synchronized so that two threads making the first call at the same moment cannot each create
	 * a separate instance.
	 */
	public synchronized static SwitchDataPresenter getInstance() {
		if (instance == null) {
			instance = new SwitchDataPresenter();
		}
		return instance;
	}

	/**
	 * Reads the list owned by Protocol at the moment of dispatch, not when the Runnable is posted,
	 * so a listener registered in between still receives the event. Iterating a
	 * CopyOnWriteArrayList works on a snapshot, so listeners may add or remove themselves during
	 * the loop without a ConcurrentModificationException.
	 */
	private CopyOnWriteArrayList<ProtocalCallBack> getCallBacks() {
		return Protocol.getInstance().getProtocalCallBack();
	}

	/**
	 * setAppStart runs first, even for an empty reply. A ret_code of 1 or 2 discards the record
	 * stored under the current activity-data time and resets that time to 0. A later progress or
	 * end reply then finds no record, updates nothing, and only notifies listeners.
	 */
	public void appSwitchDataStartReply(String result_json, int err) {
		setAppStart();
		SwitchDataAppStartReply reply = null;
		if (!TextUtils.isEmpty(result_json)) {
			ProtocolUtils.getInstance().showMessage(
					"app发起---开始交换数据的回复json:" + result_json,
					MessageType.TYPE_SWITCH_DATA);
			reply = GsonUtil.analysisJsonToObject(result_json,
					SwitchDataAppStartReply.class);
			ProtocolUtils.getInstance().showMessage(
					"app发起---开始交换数据的回复reply = " + reply.toString(),
					MessageType.TYPE_SWITCH_DATA);
			if (reply.getRet_code() == 1 || reply.getRet_code() == 2) {
				ProtocolUtils.getInstance().deleteActivityData(
						ProtocolUtils.getInstance().getActivityDataTime());
				ProtocolUtils.getInstance().setActivityDataTime(0);
			}
		}

		// The anonymous Runnable can capture only an effectively final local, and reply is
		// reassigned above, so it is copied first.
		final SwitchDataAppStartReply finalReply = reply;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (getCallBacks() != null) {
					for (ProtocalCallBack listener : getCallBacks()) {
						listener.onSwitchDataAppStart(finalReply, err);
					}
				}
			}
		});
	}

	/**
	 * Merges a progress reply into the record keyed by the current activity-data time, then
	 * forwards the parsed reply. With no record, for example when the time is 0 after a reset, the
	 * database step is skipped but listeners are still notified.
	 */
	public void appSwitchDataIngReply(String result_json, int err) {
		if (TextUtils.isEmpty(result_json)) {
			ProtocolUtils.getInstance().showMessage(
					"app发起---正在交换数据的回复json为空",
					MessageType.TYPE_SWITCH_DATA);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppIng(null, err);
						}
					}
				}
			});
		} else {
			ProtocolUtils.getInstance().showMessage(
					"app发起---正在交换数据的回复json:" + result_json,
					MessageType.TYPE_SWITCH_DATA);

			final SwitchDataAppIngReply reply = GsonUtil.analysisJsonToObject(
					result_json, SwitchDataAppIngReply.class);
			ActivityData activityData = ProtocolUtils.getInstance()
					.getActivityData(
							ProtocolUtils.getInstance().getActivityDataTime());
			if (activityData != null) {
				SportData sportData = GsonUtil.analysisJsonToObject(
						activityData.getActivityData(), SportData.class);
				// Heart-rate samples are stored in a map keyed by hr_value_serial, and only when
				// interval_second is non-zero. If serial 3 arrives twice, the second array
				// replaces the first, because HashMap.put overwrites the value for an existing
				// key.
				if (sportData.getHr() != null) {
					if (reply.getInterval_second() != 0) {
						Map<Integer, int[]> map = sportData.getHr();
						map.put(reply.getHr_value_serial(), reply.getHr_value());
						sportData.setHr(map);
					}
				} else {
					if (reply.getInterval_second() != 0) {
						// Creates the map on the first sample when the stored record has none yet.
						Map<Integer, int[]> map = new HashMap<Integer, int[]>();
						map.put(reply.getHr_value_serial(), reply.getHr_value());
						sportData.setHr(map);
					}
				}

				// Step, calories and distance overwrite the stored values; they are not added to
				// them.
				sportData.setStep(reply.getStep());
				sportData.setCalories(reply.getCalores());
				sportData.setDistance(reply.getDistance());

				ProtocolUtils.getInstance().updateActivityData(sportData);
			}

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppIng(reply, err);
						}
					}
				}
			});
		}
	}

	/**
	 * Parses and forwards the pause reply only; the stored record and the activity-data time are
	 * left unchanged.
	 */
	public void appSwitchDataPauseReply(String result_json, int err) {
		SwitchDataAppPauseReply reply = null;
		if (!TextUtils.isEmpty(result_json)) {
			ProtocolUtils.getInstance().showMessage(
					"app发起---暂停交换数据的回复json:" + result_json,
					MessageType.TYPE_SWITCH_DATA);
			reply = GsonUtil.analysisJsonToObject(result_json,
					SwitchDataAppPauseReply.class);
			ProtocolUtils.getInstance().showMessage(
					"app发起---暂停交换数据的回复 = " + reply.toString(),
					MessageType.TYPE_SWITCH_DATA);

		}

		final SwitchDataAppPauseReply finalReply = reply;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (getCallBacks() != null) {
					for (ProtocalCallBack listener : getCallBacks()) {
						listener.onSwitchDataAppPause(finalReply, err);
					}
				}
			}
		});
	}

	/**
	 * Parses and forwards the restore reply only; nothing is written to the database.
	 */
	public void appSwitchDataRestoreReply(String result_json, int err) {
		SwitchDataAppRestoreReply reply = null;
		if (!TextUtils.isEmpty(result_json)) {
			ProtocolUtils.getInstance().showMessage(
					"app发起---恢复交换数据的回复json:" + result_json,
					MessageType.TYPE_SWITCH_DATA);

			reply = GsonUtil.analysisJsonToObject(result_json,
					SwitchDataAppRestoreReply.class);
			ProtocolUtils.getInstance().showMessage(
					"app发起---恢复交换数据的回复 reply= " + reply.toString(),
					MessageType.TYPE_SWITCH_DATA);

		}

		final SwitchDataAppRestoreReply finalReply = reply;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (getCallBacks() != null) {
					for (ProtocalCallBack listener : getCallBacks()) {
						listener.onSwitchDataAppRestore(finalReply, err);
					}
				}
			}
		});
	}

	/**
	 * Finalises the record for an exchange the app started. A record with isSave 0 is deleted.
	 * Otherwise it is either deleted by the track-run distance rule or filled with the end totals,
	 * marked complete and updated.
	 */
	public void appSwitchDataEndReply(String result_json, int err) {

		if (TextUtils.isEmpty(result_json)) {
			ProtocolUtils.getInstance().showMessage(
					"app发起---结束交换数据的回复json为空",
					MessageType.TYPE_SWITCH_DATA);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppEnd(null, err);
						}
					}
				}
			});
		} else {
			ProtocolUtils.getInstance().showMessage(
					"app发起---结束交换数据的回复json:" + result_json,
					MessageType.TYPE_SWITCH_DATA);

			final SwitchDataAppEndReply endReply = GsonUtil.analysisJsonToObject(
					result_json, SwitchDataAppEndReply.class);

			long startDate = ProtocolUtils.getInstance().getActivityDataTime();
			// The end stamp is taken from the phone's clock at the moment the reply arrives, not
			// from the device. Duration is the difference between the two stamps divided by 1000.
			// For example, a start of 1000000 and an end of 1905000 give 905.
			long endDate = TimeUtils.dateToStamp(TimeUtils.getYear(),
					TimeUtils.getMonth(), TimeUtils.getDay(),
					TimeUtils.getHour(), TimeUtils.getMinute(),
					TimeUtils.getSecond());
			ActivityData activityData = ProtocolUtils.getInstance()
					.getActivityData(startDate);

			if (activityData != null) {
				SportData sportData = GsonUtil.analysisJsonToObject(
						activityData.getActivityData(), SportData.class);

				// isSave is 0 unless something set it. In this class only type 38 records created
				// by bleSwitchDataStartReply are given 1.
				if (sportData.getIsSave() == 0) {
					ProtocolUtils.getInstance().deleteActivityData(
							activityData.getDate());
				} else {
					// 如果是轨迹跑，并且距离小于10，那么也不保存
					if (Constants.isOrbit(sportData.getType())
							&& endReply.getDistance() < 10) {
						ProtocolUtils.getInstance().deleteActivityData(
								activityData.getDate());
					} else {
						sportData
								.setDurations((int) ((endDate - startDate) / 1000));
						sportData.setAvg_hr_value(endReply.getAvg_hr_value());
						sportData.setMax_hr_value(endReply
								.getMax_hr_value());
						sportData.setBurn_fat_mins(endReply.getBurn_fat_mins());
						sportData.setAerobic_mins(endReply.getAerobic_mins());
						sportData.setLimit_mins(endReply.getLimit_mins());
						sportData.setStep(endReply.getStep());
						sportData.setCalories(endReply.getCalories());
						sportData.setDistance(endReply.getDistance());
						sportData.isComplete = true;
						ProtocolUtils.getInstance().updateActivityData(
								sportData);
					}
				}
			}

			// Reset in every branch, including when no record was found, so the next session
			// starts without a stale key.
			ProtocolUtils.getInstance().setActivityDataTime(0);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppEnd(endReply, err);
						}
					}
				}
			});

		}
	}

	/**
	 * Parses the reply to a device-sent pause notice and forwards it; no local data changes.
	 */
	public void appSwitchDataBleNoticePauseReply(String result_json, int err) {
		if (TextUtils.isEmpty(result_json)) {
			ProtocolUtils.getInstance().showMessage(
					"app发起---ble通知app暂停交换数据的回复json为空",
					MessageType.TYPE_SWITCH_DATA);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppBlePause(null, err);
						}
					}
				}
			});
		} else {
			ProtocolUtils.getInstance().showMessage(
					"app发起---ble通知app暂停交换数据的回复json = " + result_json,
					MessageType.TYPE_SWITCH_DATA);

			final SwitchDataAppBlePause appBlePauseReply = GsonUtil
					.analysisJsonToObject(result_json,
							SwitchDataAppBlePause.class);

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppBlePause(appBlePauseReply,
									err);
						}
					}
				}
			});
		}
	}

	/**
	 * Parses the reply to a device-sent restore notice and forwards it; no local data changes.
	 */
	public void appSwitchDataBleNoticeRestoreReply(String result_json, int err) {

		if (TextUtils.isEmpty(result_json)) {
			ProtocolUtils.getInstance().showMessage(
					"app发起---ble通知app恢复交换数据的回复json为空",
					MessageType.TYPE_SWITCH_DATA);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppBleRestore(null, err);
						}
					}
				}
			});
		} else {
			ProtocolUtils.getInstance().showMessage(
					"app发起---ble通知app恢复交换数据的回复json = " + result_json,
					MessageType.TYPE_SWITCH_DATA);

			final SwitchDataAppBleRestore appBleRestore = GsonUtil
					.analysisJsonToObject(result_json,
							SwitchDataAppBleRestore.class);

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppBleRestore(appBleRestore,
									err);
						}
					}
				}
			});

		}

	}

	/**
	 * Finalises the record after the device announces the end. The device's is_save decides
	 * whether the record is dropped or merged. In both cases the activity-data time is reset to 0
	 * before listeners are notified.
	 */
	public void appSwitchDataBleNoticeEndReply(String result_json, int err) {
		if (TextUtils.isEmpty(result_json)) {
			ProtocolUtils.getInstance().showMessage(
					"app发起---ble通知app结束交换数据的回复json为空",
					MessageType.TYPE_SWITCH_DATA);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppBleEnd(null, err);
						}
					}
				}
			});
		} else {

			ProtocolUtils.getInstance().showMessage(
					"app发起---ble通知app结束交换数据的回复json = " + result_json,
					MessageType.TYPE_SWITCH_DATA);
			/**
			 * 1.如果这条消息是要保存，那么在本地数据库找到这条数据，
			 * 用设备的数据更新，且isComplete=true 2.如果这条消息是不保存的，
			 * 那么根据时间删掉本地数据库里的这条数据
			 */
			long startDate = ProtocolUtils.getInstance().getActivityDataTime();
			long endDate = TimeUtils.dateToStamp(TimeUtils.getYear(),
					TimeUtils.getMonth(), TimeUtils.getDay(),
					TimeUtils.getHour(), TimeUtils.getMinute(),
					TimeUtils.getSecond());

			final SwitchDataAppBleEnd appBleEnd = GsonUtil
					.analysisJsonToObject(result_json, SwitchDataAppBleEnd.class);

			// Not saving removes the record by the start stamp whether or not one exists, and
			// skips the merge.
			if (appBleEnd.is_save == Constants.SWITCH_DATA_NOT_SAVE) {
				ProtocolUtils.getInstance().deleteActivityData(startDate);
			} else {
				// The row is read and then deleted right away, before the merge. The rest of this
				// branch works from the copy already held in activityData.
				ActivityData activityData = ProtocolUtils.getInstance()
						.getActivityData(startDate);
				ProtocolUtils.getInstance().deleteActivityData(startDate);
				if (activityData != null) {
					SportData sportData = GsonUtil.analysisJsonToObject(
							activityData.getActivityData(), SportData.class);
					sportData.setDurations((int) (endDate - startDate) / 1000);
					sportData.setAvg_hr_value(appBleEnd.getAvg_hr_value());
					sportData.setMax_hr_value(appBleEnd.getMax_hr_value());
					sportData.setBurn_fat_mins(appBleEnd.getBurn_fat_mins());
					sportData.setAerobic_mins(appBleEnd.getAerobic_mins());
					sportData.setLimit_mins(appBleEnd.getLimit_mins());
					sportData.setStep(appBleEnd.getStep());
					sportData.setCalories(appBleEnd.getCalories());
					sportData.setDistance(appBleEnd.getDistance());
					// Copies the device's is_save into the record, so the stored flag reflects the
					// device's choice rather than the value set at start.
					sportData.setIsSave(appBleEnd.getIs_save());
					sportData.isComplete = true;

					// 如果是轨迹跑，并且距离小于10，那么也不保存
					if (Constants.isOrbit(sportData.getType())
							&& appBleEnd.getDistance() < 10) {
						ProtocolUtils.getInstance().deleteActivityData(
								activityData.getDate());
					} else {
						ProtocolUtils.getInstance().updateActivityData(
								sportData);
					}

				}
			}

			ProtocolUtils.getInstance().setActivityDataTime(0);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataAppBleEnd(appBleEnd, err);
						}
					}
				}
			});

		}
	}

	/**
	 * setBleStart runs first, even for an empty reply. The start stamp combines the phone's
	 * current year and month with the day, hour, minute and second the device sends. For example,
	 * a device start on day 5 at 14:30:00 in the current month keys the record at that moment.
	 */
	public void bleSwitchDataStartReply(String result_json, int err) {
		setBleStart();

		if (TextUtils.isEmpty(result_json)) {
			ProtocolUtils.getInstance().showMessage(
					"ble发起---开始交换数据的回复json为空",
					MessageType.TYPE_SWITCH_DATA);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataBleStart(null, err);
						}
					}
				}
			});
		} else {
			ProtocolUtils.getInstance().showMessage(
					"ble发起---开始交换数据的回复json = " + result_json,
					MessageType.TYPE_SWITCH_DATA);

			final SwitchDataBleStart start = GsonUtil.analysisJsonToObject(
					result_json, SwitchDataBleStart.class);
			long startDate = TimeUtils.dateToStamp(TimeUtils.getYear(),
					TimeUtils.getMonth(), start.getDay(), start.getHour(),
					start.getMinute(), start.getSecond());
			ActivityData activityData = ProtocolUtils.getInstance()
					.getActivityData(startDate);
			// A record is created, and listeners are notified, only when none exists yet under
			// this stamp. A repeated start with the same stamp adds nothing, leaves the
			// activity-data time unchanged and posts no callback.
			if (activityData == null) {
				ProtocolUtils.getInstance().setActivityDataTime(startDate);

				SportData sportData = new SportData();
				sportData.setDate(startDate);
				sportData.setYear(TimeUtils.getYear());
				sportData.setMonth(TimeUtils.getMonth());
				sportData.setDay(start.getDay());
				sportData.setHour(start.getHour());
				sportData.setMinute(start.getMinute());
				sportData.setSecond(start.getSecond());
				// Marks the record as coming from the device, with no heart-rate serial data yet.
				sportData.setDeviceSend(true);
				sportData.setType(start.getType());
				sportData.setHaveSerial(false);
				// Type 38 records start with isSave 1. Every other type keeps the isSave value
				// that a new SportData starts with.
				if(sportData.getType() == 38){
					sportData.setIsSave(1);
				}
				ProtocolUtils.getInstance().addActivityData(sportData);

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (getCallBacks() != null) {
							for (ProtocalCallBack listener : getCallBacks()) {
								listener.onSwitchDataBleStart(start, err);
							}
						}
					}
				});
			}
		}

	}

	/**
	 * Forwards device-started progress without touching the database. The JSON is parsed inside
	 * the loop, so each listener receives its own parsed instance. An empty reply is not logged.
	 */
	public void bleSwitchDataIngReply(String result_json, int err) {
		if (TextUtils.isEmpty(result_json)) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataBleIng(null, err);
						}
					}
				}
			});
		} else {
			ProtocolUtils.getInstance().showMessage(
					"ble发起---正在交换数据的回复json = " + result_json,
					MessageType.TYPE_SWITCH_DATA);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataBleIng(GsonUtil
									.analysisJsonToObject(result_json,
											SwitchDataBleIng.class), err);
						}
					}
				}
			});
		}
	}

	/**
	 * Forwards a device-started pause; parsing happens once, before the post, and every listener
	 * shares that one object.
	 */
	public void bleSwitchDataPauseReply(String result_json, int err) {
		if (TextUtils.isEmpty(result_json)) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataBlePause(null, err);
						}
					}
				}
			});
		} else {
			ProtocolUtils.getInstance().showMessage(
					"ble发起---暂停交换数据的回复json = " + result_json,
					MessageType.TYPE_SWITCH_DATA);

			final SwitchDataBlePause pause = GsonUtil.analysisJsonToObject(
					result_json, SwitchDataBlePause.class);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataBlePause(pause, err);
						}
					}
				}
			});

		}
	}

	/**
	 * Forwards a device-started restore; as with pause, the single parsed object is shared by
	 * every listener and no local data changes.
	 */
	public void bleSwitchDataRestoreReply(String result_json, int err) {
		if (TextUtils.isEmpty(result_json)) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataBleRestore(null, err);
						}
					}
				}
			});
		} else {
			ProtocolUtils.getInstance().showMessage(
					"ble发起---恢复交换数据的回复json = " + result_json,
					MessageType.TYPE_SWITCH_DATA);

			final SwitchDataBleRestore restore = GsonUtil.analysisJsonToObject(
					result_json, SwitchDataBleRestore.class);

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataBleRestore(restore, err);
						}
					}
				}
			});

		}
	}

	/**
	 * Forwards a device-started end without changing the stored record or the activity-data time.
	 * As in the progress method, parsing runs inside the loop, once per listener.
	 */
	public void bleSwitchDataEndReply(String result_json, int err) {
		if (TextUtils.isEmpty(result_json)) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataBleEnd(null, err);
						}
					}
				}
			});
		} else {
			ProtocolUtils.getInstance().showMessage(
					"ble发起---结束交换数据的回复json = " + result_json,
					MessageType.TYPE_SWITCH_DATA);

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getCallBacks() != null) {
						for (ProtocalCallBack listener : getCallBacks()) {
							listener.onSwitchDataBleEnd(GsonUtil
									.analysisJsonToObject(result_json,
											SwitchDataBleEnd.class), err);
						}
					}
				}
			});

		}
	}

}
