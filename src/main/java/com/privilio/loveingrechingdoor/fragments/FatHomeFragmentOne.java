/*
 * Shows one fat-scale user's latest reading and lets them sign in for points. onCreateView takes
 * the user list bean, either from the constructor or, after recreation, from the fragment
 * arguments, and reads the entry at index item. It then requests GetFatScaleUserList; on code "0"
 * the reply replaces the stored bean and initMp fills the ring, header, BMI text and line chart.
 * Signing in posts FatScaleSign, shows a reward dialog and reloads the list. The ring is animated
 * by a background thread that posts a message every 100 ms to mHandler, which adds 0.1 until the
 * weight is reached.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.common.Chart;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean.GetFatScaleUserList;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean.GetFatScaleUserList.LastData;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean.GetFatScaleUserList.LastData.LastList;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean.GetFatScaleUserList.LastRecord;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.MyFatScaleHomeActivity;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;
import com.privilio.loveingrechingdoor.view.RingProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FatHomeFragmentOne extends BaseFragment {
	/**
	 * Tag under which both requests log any exception caught while building or sending them.
	 */
	private String TAG = "NetUtil";
	private String deviceid = "";
	private String userno;
	/**
	 * Index into the bean's user list; it is only ever 0 here, so every lookup uses the first
	 * entry.
	 */
	private int item = 0;
	private int type = 0;

	private List<LastList> lastlist = new ArrayList<LastList>();
	private LineChart chart;

	public View view;
	private TextView tv_sign;
	private String mood = "";
	private Context context;
	private String id;
	private String name;
	private GetFatScaleUserList list;
	private LastData last_data;
	private LastRecord lastRecord;
	private DecimalFormat df00;

	private RingProgressBar mRingProgressBar2;
	/**
	 * progress is the target weight shown by the ring; progress_flat is the value drawn so far,
	 * raised by mHandler.
	 */
	private double progress = 0;
	private double progress_flat = 0;

	private GetFatScaleUserListBean myitem;
	private MyFatScaleHomeActivity activity;

	public FatHomeFragmentOne() {
	}

	/**
	 * The context is cast to MyFatScaleHomeActivity, so it must be that activity or this throws.
	 * The bean also goes into the arguments so that an instance rebuilt through the empty
	 * constructor can recover it in onCreateView.
	 */
	public FatHomeFragmentOne(Context context, GetFatScaleUserListBean item) {
		super();
		this.context = context;
		myitem = item;
		activity = (MyFatScaleHomeActivity) context;
		Bundle args = new Bundle();
		args.putSerializable("item", item);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (myitem == null) {// 系统重建的碎片：从参数取回使用者
			context = getActivity();
			myitem = (GetFatScaleUserListBean) getArguments().getSerializable("item");
		}
		view = inflater.inflate(R.layout.my_fat_scale_home_new, null);

		// These four values come from the cached bean; deviceid must be set before
		// GetFatScaleUserList below sends it.
		deviceid = myitem.getList().get(item).getDeviceid();
		userno = myitem.getList().get(item).getUserno();
		id = myitem.getList().get(item).getId();
		name = myitem.getList().get(item).getName();

		LineChart chart = (LineChart) view.findViewById(R.id.chart);
		chart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		tv_sign = (TextView) view.findViewById(R.id.tv_sign);
		tv_sign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FatScaleSign();
			}
		});

		GetFatScaleUserList();

		return view;
	}

	/**
	 * 签到
	 */
	private void FatScaleSign() {

		try {
			RequestBean requestBean = new RequestBean();

			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();

			requestDataMap.put("mood", mood);

			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("FatScaleSign");
			requestBean.setParseClass(BaseParserBean.class);
			ServerDataManager serverDataManager = new ServerDataManager(
					context, getResources().getString(R.string.host_url),
					null, null);
			serverDataManager.getDataFromServer(requestBean,
					new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int paramInt,
								BaseParserBean result, String paramString) {
							if (result != null) {
								String iGoldMsg = null;
								String code = result.getCode();
								// Code "-1" means no fat data has been recorded today, so the user
								// is asked to measure first and no dialog appears.
								if (code.equals("-1")) {
									showCustomToastShort("今天还没有脂肪数据\n请测量后再签到",
											142);
								} else{
									if(code.equals("0")){
									// The reward amount is read from the first list entry of the
									// cached bean, not from the server reply.
									iGoldMsg = "签到获得"
											+ myitem
													.getList()
										
													.get(0).getFat_scale_sign_vcurrency()
													.toString() + "积分!\n明天再来哦";
									// Reloading the list refreshes the sign-in state and the
									// display after a successful sign-in.
									GetFatScaleUserList();
									}
									else {
										showToastShort(getResources().getString(
												R.string.net_not_connect));
										return;
									}
									// Reached only for code "0", because any other code returns
									// above. The second button closes the dialog and opens
									// IGoldActivity.
									final CustomDialog customDialog = new CustomDialog(
											context);
									customDialog.showNormalDialog(iGoldMsg,
											"确认", "查看积分",
											new OnClickListener() {

												@Override
												public void onClick(View v) {
													customDialog.dismiss();
												}
											}, new OnClickListener() {
												@Override
												public void onClick(View v) {
													customDialog.dismiss();
													context.startActivity(new Intent(
															context,
															IGoldActivity.class));
												}
											});
								}
								
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}

	}

	/**
	 * 获取个人脂肪秤记录列表
	 */
	public void GetFatScaleUserList() {

		try {
			RequestBean requestBean = new RequestBean();

			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			// Needs deviceid, which is only filled in onCreateView, so this must not run before
			// the view is created.
			requestDataMap.put("deviceid", deviceid);

			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetFatScaleUserList");
			requestBean.setParseClass(GetFatScaleUserListBean.class);
			ServerDataManager serverDataManager = new ServerDataManager(
					context, getResources().getString(R.string.host_url),
					null, null);
			serverDataManager.getDataFromServer(requestBean,
					new DataCallback<GetFatScaleUserListBean>() {

						@Override
						public void processData(int paramInt,
								GetFatScaleUserListBean result,
								String paramString) {
							// Replies with a null result, a null code or any code other than "0"
							// are ignored without a message.
							if (result != null && result.getCode() != null) {
								if (result.getCode().equals("0")) {
									// Keeping the reply lets a later sign-in read its reward
									// amount from current data.
									myitem = result;
									list = myitem.getList().get(item);
									last_data = list.getLast_data();
									lastRecord = list.getLastRecord();
									lastlist = last_data.getLastlist();
									// If the entry's IsHasSign is anything but "1", the label
									// becomes the sign-now text; otherwise the layout's text
									// stays.
									if (!myitem.getList().get(item)
											.getIsHasSign().equals("1")) {
										tv_sign.setText("马上签到");
									}
									initMp();
								}
							}
						}
					}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}

	}

	/**
	 * 初始化环形 图
	 */
	private void initMp() {
		mRingProgressBar2 = (RingProgressBar) view
				.findViewById(R.id.progress_bar_2);
		mRingProgressBar2.setRingProgressColor(Color.BLACK);
		// For example, a weight of "65.3" makes the ring target 65.3. progress_flat is reset so
		// that each reload restarts the ring from zero.
		progress = Double.parseDouble(lastRecord.getWeight());
		progress_flat = 0;
		// Step the ring towards the weight through the handler, one 0.1 tick every 100 ms
		new Thread(new Runnable() {
			public void run() {
				double j = 0;
				// The loop runs about progress times 10 times: for 65.3 that is j = 0 to 652, 653
				// messages, roughly 65 seconds.
				while (j < progress * 10) {
					try {
						Thread.sleep(100);
						mHandler.sendEmptyMessage(0);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					j++;
				}
			}
		}).start();

		ImageView head_img = (ImageView) view.findViewById(R.id.head_img);
		TextView tv_name = (TextView) view.findViewById(cn.smssdk.gui.R.id.tv_name);
		TextView tv_statusmemo = (TextView) view
				.findViewById(R.id.tv_statusmemo);
		TextView bmi = (TextView) view.findViewById(R.id.bmi);

		// A gender of "0" gets the woman icon; any other value, including an empty one, gets the
		// man icon.
		if (list.getGender().equals("0")) {
			head_img.setImageResource(R.drawable.icon_woman);
		} else {
			head_img.setImageResource(R.drawable.icon_man);
		}
		tv_name.setText(list.getName());
		tv_statusmemo.setText(lastRecord.getBmiMemo());
		// Body-fat percentage, stored as a fraction, scaled to percent: for example, 0.235 becomes
		// 23.5.
		float pbf = Float.parseFloat(lastRecord.getPbf()) * 100;
		bmi.setText(lastRecord.getBmi());// 身体指数
		df00 = new DecimalFormat("0.00");

		float iwb = Float.parseFloat(lastRecord.getIwb());
		// The chart is drawn for the fragment at position item in the activity's fragment list,
		// with the last readings from lastlist.
		Fragment fragment = (Fragment) getActivity()
				.getSupportFragmentManager().getFragments().get(item);
		Chart.sphyg_chart(fragment, (Activity) context, lastlist, 140);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		getActivity();
		// Any result of RESULT_OK reloads the list, whatever the request code was.
		if (Activity.RESULT_OK == resultCode) {
			GetFatScaleUserList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The Handler is created when the fragment is constructed, so its messages run on that
	 * thread's looper and setProgress touches the view there. Each message adds 0.1 only while
	 * progress_flat is below the target, so extra messages after the target is reached change
	 * nothing.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				if (progress_flat < progress) {
					progress_flat += 0.1;
					mRingProgressBar2.setProgress(progress_flat);
				}
			}
		};
	};
	private BroadcastReceiver myReceiver;
}
