/*
 * Lists a device's lamp on/off timers from the Tuya timer service and deletes one when its row is
 * tapped. initView picks the device id from the "type" extra, then getList and getListoff query
 * timer status and, for each "blub_on" or "blub_off" entry, fetch that task's timers through
 * getTime or getTimeoff. Those callbacks write each timer's time label, repeat text, status and
 * ids into shared fields, then call initct, which turns the current field values into one row and
 * rebinds the list. A broadcast on "wzc.broadcast.action2" clears the rows and reruns initView to
 * reload everything.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.tuya.smart.sdk.TuyaTimerManager;
import com.tuya.smart.sdk.api.IGetDeviceTimerStatusCallback;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.sdk.bean.TimerTaskStatus;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.adapter.BlubAdapter;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.domain.CycleTimeBlub;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class LightTimeActivity extends BaseActivity {
	public static LightTimeActivity mInstance;
	private TextView add;
	private String type;
	/**
	 * Rows shown in the list. initct appends to it, delTime removes from it and the broadcast
	 * receiver clears it, so it is the only copy the adapters are built from.
	 */
	private List<CycleTimeBlub> cycletimeList = new ArrayList<>();
	private LinearLayout ll_add,ll_time;
	private String devid;
	private ImageButton back_tv;
	private String SundayState ="";//周日
	private String TuesdayState = "";//周二
	private String WednesdayState = "";//周三
	private String ThursdayState = "";//周四
	private String FridayState = "";//周五
	private String MondayState = "";//周一
	private String SaturdayState = "";//周六
	private String week = "";//周几
	/**
	 * Built from the day fields while they are still empty, so it starts as an empty string;
	 * getTime and getTimeoff overwrite it for each timer before initct reads it.
	 */
	private String state = week+SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;//重复周期的汇总
	private String dpid;
	/**
	 * mTime, mTimerId, dpid, mloops, sd, status, state and taskName hold the values for the timer
	 * being processed and are read by initct, so they must be set before initct is called.
	 */
	private String mTimerId;
	/**
	 * Seven-character repeat mask from the timer: position 0 is Sunday, then Monday through
	 * Saturday, with "1" marking a repeat day.
	 */
	private String mloops;
	private String loop;
	private String mTime;
	private String sd;//上午  (或 ) 下午
	private String status;//定时开关状态
	/**
	 * One manager serves every query and delete in this screen.
	 */
	TuyaTimerManager mTuyaTimerManager = new TuyaTimerManager();
	/**
	 * Task name of the timers being processed, "blub_on" or "blub_off"; stored in each row so a
	 * delete can name the task the timer belongs to.
	 */
	private String taskName;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_light_time);
		// The type chooses which stored preference key supplies the device id; any other value
		// leaves devid as it was.
		type = getIntent().getStringExtra("type");
		if (type.equals("air")) {
			devid = SharedPreferencesHelper.getString("airdevid");
		} else if (type.equals("light")){
			devid = SharedPreferencesHelper.getString("bulbdevid");
		} else if (type.equals("dendai")){
			devid = SharedPreferencesHelper.getString("budadevid");
		}
		add = (TextView) findViewById(R.id.add);
		add.setOnClickListener(this);
		back_tv = (ImageButton) findViewById(R.id.back_tv);
		back_tv.setOnClickListener(this);
		ll_add = (LinearLayout) findViewById(R.id.ll_add);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);

		// Both queries run with the same devid, so each row belongs to the device chosen above.
		getList();
		getListoff();
	}

	@Override
	protected void initData() {
		// Registered here and unregistered in onDestroy, so reloads only happen while this screen
		// exists.
		registerReceiver(broadcastReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}
	
	/**
	 * Adds one row from the shared fields, then builds a fresh adapter over the whole list and
	 * sets it, which also redraws rows added earlier.
	 */
	private void initct(){
		CycleTimeBlub cycletime = new CycleTimeBlub(mTime, status,
				state, sd,taskName,mTimerId);
		cycletimeList.add(cycletime);
		BlubAdapter adapter = new BlubAdapter(LightTimeActivity.this,
				R.layout.blub_item, cycletimeList);
		ListView listView = (ListView) findViewById(R.id.time_list);
		listView.setAdapter(adapter);		
		// Tapping a row deletes that timer without any confirmation step.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CycleTimeBlub cycletime = (CycleTimeBlub) parent.getItemAtPosition(position);	
				delTime(cycletime.getTaskName(),cycletime.getmTimerId());
			}
		});
		
		
	}
	
	//删除定时
		public void delTime(final String tasName,final String timeId) {
			// The service is asked to remove the timer first; the row is taken out of the list
			// only after onSuccess, so a failed delete leaves the row visible.
			mTuyaTimerManager.removeTimer(tasName, devid, timeId,new IResultStatusCallback() {

				@Override
				public void onError(String arg0, String arg1) {

				}

				@Override
				public void onSuccess() {
					showToastShort("删除成功");
					// Matches on both task name and timer id and removes only the first match.
					for (int i = 0; i < cycletimeList.size(); i++) {
						if (TextUtils.equals(tasName, cycletimeList.get(i).getTaskName())
								&& TextUtils.equals(timeId, cycletimeList.get(i).getmTimerId())) {
							cycletimeList.remove(i);
							break;
						}
					}
					// A new adapter is set so the list redraws without the removed row.
					ListView listView = (ListView) findViewById(R.id.time_list);
					listView.setAdapter(new BlubAdapter(LightTimeActivity.this,
							R.layout.blub_item, cycletimeList));
				}
			});
		}
	
	
	/**
	 * Looks for "blub_on" among the device's timer tasks and calls getTime once for each matching
	 * entry.
	 */
	public void getList() {
		mTuyaTimerManager.getTimerTaskStatusWithDeviceId(devid,
				new IGetDeviceTimerStatusCallback() {

					@Override
					public void onError(String arg0, String arg1) {

					}
					@Override
					public void onSuccess(
							ArrayList<TimerTaskStatus> timerStatusList) {
						// An empty status list adds no rows and leaves the add and time layouts as
						// they were.
						if (timerStatusList.size()!=0) {
							for (int i = 0; i < timerStatusList.size(); i++) {
								Log.i("arrayList",timerStatusList.get(i).getTimerName()+"");
								if(timerStatusList.get(i).getTimerName().equals("blub_on")){
									getTime();
								}
							}
						}
					}
				});
	}
	
	public void getListoff(){
		mTuyaTimerManager.getTimerTaskStatusWithDeviceId(devid,
				new IGetDeviceTimerStatusCallback() {

					@Override
					public void onError(String arg0, String arg1) {

					}

					@Override
					public void onSuccess(
							ArrayList<TimerTaskStatus> timerStatusList) {
						if (timerStatusList.size()!=0) {
							for (int i = 0; i < timerStatusList.size(); i++) {
								if(timerStatusList.get(i).getTimerName().equals("blub_off")){
									getTimeoff();
								}
							}
						}
					}
				});
	}
	
	/**
	 * Reload trigger: the list is cleared first so the rows fetched again by initView do not pile
	 * up on top of the old ones.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			cycletimeList.clear();
			initView();
		}
	};
	IntentFilter filter = new IntentFilter("wzc.broadcast.action2");
	
	
	/**
	 * Fetches the timers of the "blub_on" task, formats each one into the shared fields and adds
	 * it as a row through initct.
	 */
	public void getTime() {
		mTuyaTimerManager.getTimerWithTask("blub_on", devid,
				new IGetTimerWithTaskCallback() {

					@Override
					public void onError(String arg0, String arg1) {
						showToastShort(arg1);
					}

					@Override
					public void onSuccess(TimerTask arg0) {
						if (arg0.getTimerList()!= null) {
							 taskName = "blub_on";
							for (int i = 0; i < arg0.getTimerList().size(); i++) {
								// The day labels are reset on every timer so days from the
								// previous timer do not carry over into this one.
								SundayState ="";
								TuesdayState = "";
								WednesdayState = "";
								ThursdayState = "";
								FridayState = "";
								MondayState = "";
								SaturdayState = "";
								week = "";
								loop ="";
								mloops = arg0.getTimerList().get(i).getLoops();
								dpid = arg0.getTimerList().get(i).getDpId();
								mTime = arg0.getTimerList().get(i).getTime();
								mTimerId = arg0.getTimerList().get(i).getTimerId();
								// The first two characters of the time give the hour; for example
								// "13:30" gives 13 and the afternoon label, while "12:00" gives 12
								// and falls in the 0 to 12 morning range.
								int m = Integer.parseInt(mTime.substring(0, 2));
								if (m >=0 && m <=12) {
									sd=("上午");
								} else {
									sd=("下午");
								}
								// Once any timer arrives, the time layout replaces the add layout.
								ll_add.setVisibility(View.GONE);
								ll_time.setVisibility(View.VISIBLE);
								
								// Each "1" in the mask adds that day's character, and the prefix
								// is set as soon as one day is found; for example "0100010" sets
								// Monday and Friday, so state becomes the prefix followed by
								// Monday then Friday.
								if (mloops.substring(0, 1).equals("1")) {
									SundayState = "日";
									week = "周：";
								}
								if (mloops.substring(1, 2).equals("1")) {
									MondayState = "一";
									week = "周：";
								}
								if (mloops.substring(2, 3).equals("1")) {
									TuesdayState = "二";
									week = "周：";
								}
								if (mloops.substring(3, 4).equals("1")) {
									WednesdayState = "三";
									week = "周：";
								}
								if (mloops.substring(4, 5).equals("1")) {
									ThursdayState = "四";
									week = "周：";
								}
								if (mloops.substring(5, 6).equals("1")) {
									FridayState = "五";
									week = "周：";
								}
								if (mloops.substring(6, 7).equals("1")) {
									SaturdayState = "六";
									week = "周：";
								}
								// An all-zero mask means no repeat day, so the one-time label is
								// shown instead of a day list.
								if (mloops.equals("0000000")) {
									state= "仅限一次";
								} else {
								 state = week +SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
								}
								 
								 // status is set only when the data point id is "1"; for any other
								 // id it keeps the value left by the previous timer.
								 if (dpid.equals("1")) {
									 status = "开";
								 }
								 // Called once per timer, so a task with three timers adds three
								 // rows.
								 initct();
							}

						}
										
					}
				});

	}
	
	/**
	 * Same steps as getTime, but for the "blub_off" task, and it writes the off label into status.
	 */
	public void getTimeoff() {
		mTuyaTimerManager.getTimerWithTask("blub_off", devid,
				new IGetTimerWithTaskCallback() {

					@Override
					public void onError(String arg0, String arg1) {
						showToastShort(arg1);
					}

					@Override
					public void onSuccess(TimerTask arg0) {
						if (arg0.getTimerList()!= null) {
							taskName = "blub_off";
							for (int i = 0; i < arg0.getTimerList().size(); i++) {
								SundayState ="";
								TuesdayState = "";
								WednesdayState = "";
								ThursdayState = "";
								FridayState = "";
								MondayState = "";
								SaturdayState = "";
								week = "";
								loop ="";
								mloops = arg0.getTimerList().get(i).getLoops();
								dpid = arg0.getTimerList().get(i).getDpId();
								mTime = arg0.getTimerList().get(i).getTime();
								mTimerId = arg0.getTimerList().get(i).getTimerId();
								int m = Integer.parseInt(mTime.substring(0, 2));
								if (m >=0 && m <=12) {
									sd=("上午");
								} else {
									sd=("下午");
								}
								ll_add.setVisibility(View.GONE);
								ll_time.setVisibility(View.VISIBLE);
								
								if (mloops.substring(0, 1).equals("1")) {
									SundayState = "日";
									week = "周：";
								}
								if (mloops.substring(1, 2).equals("1")) {
									MondayState = "一";
									week = "周：";
								}
								if (mloops.substring(2, 3).equals("1")) {
									TuesdayState = "二";
									week = "周：";
								}
								if (mloops.substring(3, 4).equals("1")) {
									WednesdayState = "三";
									week = "周：";
								}
								if (mloops.substring(4, 5).equals("1")) {
									ThursdayState = "四";
									week = "周：";
								}
								if (mloops.substring(5, 6).equals("1")) {
									FridayState = "五";
									week = "周：";
								}
								if (mloops.substring(6, 7).equals("1")) {
									SaturdayState = "六";
									week = "周：";
								}
								if (mloops.equals("0000000")) {
									state= "仅限一次";
								} else {
								 state = week +SundayState+MondayState+TuesdayState+WednesdayState+ThursdayState+FridayState+SaturdayState;
								}
								 
								 if (dpid.equals("1")) {
									 status = "关";
								 }
								 initct();
							}
						}
										
					}
				});

	}
	
	@Override
	public void onClick(View v) {
		// The add screen receives devid so any new timer is created on the same device shown here.
		if (v == add) {
			startActivity(new Intent(this, LightAddTimeActivity.class).putExtra("devid", devid));
		} else if (v== back_tv) {
			finish();
		}
	}

}
