/*
 * Shows the home screen of a Wi-Fi body-fat scale user. On each resume it asks the server for the
 * user list, keeps the reply in myitem, and fills the name, gender icon, sign-in state, BMI,
 * weight change, an animated weight ring and a trend chart from the first list entry. Clicks open
 * report, profile, record and Wi-Fi setup screens, using ids that initMp copies from that reply.
 * Sign-in posts its own request, shows a points dialog on success and reloads the list. A
 * broadcast receiver registered in initView is unregistered in onDestroy.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragmentActivity;
import com.privilio.loveingrechingdoor.common.Chart;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;
import com.privilio.loveingrechingdoor.view.RingProgressBar;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * WIFI体脂称首页
 */
public class NewMyFatScaleHomeActivity extends BaseFragmentActivity {
	private Context context = this;
	/**
	 * Static handle assigned in initView to the most recently created instance.
	 */
	public static NewMyFatScaleHomeActivity Intaface = null;
	private TextView tv_name, wifiset_tv, back_tv, tv_bmi, tv_bodysize,
			tv_show_memo;
	private ImageView ima_sign, img_head_icon, img_bmi, img_bodysize,
			img_record;
	private LinearLayout ll_bmi, ll_bodysize, ll_fat_progress, ll_name;
	private RingProgressBar ring_probar;

	private LineChart chart;
	/**
	 * Copied from the first user entry in initMp; they stay null until a load succeeds, so the
	 * extras sent from onClick may be null.
	 */
	private String id, deviceid, userno;
	/**
	 * Animation state: progress climbs in steps of 0.1 from 0 toward value, the latest weight, on
	 * a background thread.
	 */
	private double progress = 0;
	private double value;
	/**
	 * Last reply whose code was "0"; each such reply replaces it.
	 */
	private GetFatScaleUserListBean myitem;
	@Override
	protected void initView() {
		// This dialog is hidden in the GetFatScaleUserList callback, which onResume starts right
		// after creation.
		showProgressDialog();
		setContentView(R.layout.new_my_fat_scale_home);
		Intaface = this;
		registBroadcast();
		tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
		img_head_icon = (ImageView) findViewById(R.id.img_head_icon);
		ima_sign = (ImageView) findViewById(R.id.ima_sign);

		tv_bodysize = (TextView) findViewById(R.id.tv_bodysize);
		img_bodysize = (ImageView) findViewById(R.id.img_bodysize);

		tv_bmi = (TextView) findViewById(R.id.tv_bmi);
		img_bmi = (ImageView) findViewById(R.id.img_bmi);
		img_record=(ImageView) findViewById(R.id.img_record);

		ring_probar = (RingProgressBar) findViewById(R.id.ring_probar);

		chart = (LineChart) findViewById(R.id.chart);
		ll_name = (LinearLayout) findViewById(R.id.ll_name);
		tv_show_memo = (TextView) findViewById(R.id.tv_show_memo);
		back_tv = (TextView) findViewById(R.id.back_tv);
		wifiset_tv = (TextView) findViewById(R.id.wifiset_tv);
		ll_fat_progress = (LinearLayout) findViewById(R.id.ll_fat_progress);
		ll_bodysize = (LinearLayout) findViewById(R.id.ll_bodysize);
		ll_bmi = (LinearLayout) findViewById(R.id.ll_bmi);

		wifiset_tv.setOnClickListener(this);
		back_tv.setOnClickListener(this);
		ima_sign.setOnClickListener(this);
		ll_name.setOnClickListener(this);
		img_record.setOnClickListener(this);
		ll_fat_progress.setOnClickListener(this);
		ll_bmi.setOnClickListener(this);
		ll_bodysize.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		String reportId = "0";
		// Id of the first user's last record, or null when there is no reply, the list is empty or
		// the user has never weighed; all three report entries send it with flag "0".
		String recordid = myitem == null || myitem.getList() == null
				|| myitem.getList().isEmpty()
				|| myitem.getList().get(0).getLastRecord() == null ? null // 还没有称量
				: myitem.getList().get(0).getLastRecord().getId();
		switch (v.getId()) {
		case R.id.ll_fat_progress:
			intent = new Intent(context, MyClientFatDetailReportActivity.class)
					.putExtra("id", recordid).putExtra("flag", reportId);
			startActivity(intent);
			break;
		case R.id.back_tv:
			back();
			break;
		case R.id.ll_name:
			intent = new Intent(context, NewMyFatHomeInfoActivity.class)
					.putExtra("id", this.id).putExtra("deviceid", deviceid);
			// Request code 140 is matched in onActivityResult, which reloads only on result code
			// 2.
			startActivityForResult(intent, 140);
			break;
		case R.id.ima_sign:
			FatScaleSign();
			break;
		case R.id.img_record:
			intent = new Intent(context, NewMyFatRecordActivity.class)
					.putExtra("userno", this.userno);
			startActivityForResult(intent, 125);
			break;
		case R.id.ll_bodysize:
			intent = new Intent(context, MyClientFatDetailReportActivity.class)
					.putExtra("id", recordid).putExtra("flag", reportId);

			startActivity(intent);

			break;
		case R.id.ll_bmi:
			intent = new Intent(context, MyClientFatDetailReportActivity.class)
					.putExtra("id", recordid).putExtra("flag", reportId);

			startActivity(intent);

			break;
		case R.id.wifiset_tv:
			startActivity(new Intent(this, FateScaleWifiSetActivity.class));
			break;
		}
	}
	//注册广播接收的 
	private void registBroadcast() {
		IntentFilter filter = new IntentFilter();
		// While registered, any broadcast with this action shows the measurement toast, whatever
		// its extras.
		filter.addAction("com.privilio.resourcemanger1.receiver.Location");
		myReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent1) {
				showToastShort(getResources().getString(R.string.measureinfo));
			}
		};
		 registerReceiver(myReceiver, filter);
	}

	/**
	 * 获取用户信息
	 * 
	 */
	public void GetFatScaleUserList() {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			// 设置是否需要加密
			requestBean.setNeedEncrypting(false);
			// 设置接口名称
			requestBean.setRequestUrl("GetFatScaleUserList");// 接口名，获取用户列表
			// 设置返回解析的javabean
			requestBean.setParseClass(GetFatScaleUserListBean.class);

			ServerDataManager serverDataManager = new ServerDataManager(
					context, getResources().getString(R.string.host_url), null,
					null);

			// The callback hides the dialog on any reply; only code "0" stores the bean and
			// redraws, so other codes leave myitem and the views as they were.
			serverDataManager.getDataFromServer(
					requestBean,
					new DataCallback<GetFatScaleUserListBean>() {

						@Override
						public void processData(int paramInt,
								GetFatScaleUserListBean bean, String paramString) {

							hideProgressDialog();
							if (bean != null) {

								if (bean.getCode() != null
										&& bean.getCode().equals("0")) {

									myitem = bean;

									initMp();
								}
							} else {
								hideProgressDialog();

							}
						}
					}, true);
		} catch (Exception e) {
			// Failures while building or sending the request are only logged.
			LogTool.e(TAG, e);
		}
	}

	private void initMp() {
		// A code "0" reply is taken to hold at least one entry; only the first is read.
		deviceid = myitem.getList().get(0).getDeviceid();
		userno = myitem.getList().get(0).getUserno();
		id = myitem.getList().get(0).getId(); // 体脂称id

		String string = myitem.getList().get(0).getName();
		tv_name.setText(string);
		String string4 = myitem.getList().get(0).getGender();// 0 男---------1女

		// Gender "0" shows the male icon; any other value, null included, shows the female icon.
		if ("0".equals(string4)) {
			img_head_icon.setImageResource(R.drawable.icon_man2x);
		} else {
			img_head_icon.setImageResource(R.drawable.icon_woman2x);
		}

		// Sign flag "0" shows the unsigned icon; any other value, null included, shows the signed
		// icon.
		String string5 = myitem.getList().get(0).getIsHasSign();// 0 未签到--------
																// 1已签到

		if ("0".equals(string5)) {
			ima_sign.setImageResource(R.drawable.sphyg_unsign_2x);
		} else {
			ima_sign.setImageResource(R.drawable.qiandao_2x);
		}
		// With no last record, BMI, body-size text, weight change, ring and chart keep whatever
		// they showed before.
		if (myitem.getList().get(0).getLastRecord() == null) {// 还没有称量
			return;
		}
		String string1 = myitem.getList().get(0).getLastRecord().getBmi();

		tv_bmi.setText(string1);
		String string2 = myitem.getList().get(0).getLastRecord().getBmiMemo();
		tv_bodysize.setText(string2);

		// The change text is only updated when lastlist has at least two entries; entry 0 is
		// compared with entry 1.
		if (myitem.getList().get(0).getLast_data().getLastlist().size() > 1) {// 称过两次才和上次比
			String weight = myitem.getList().get(0).getLast_data().getLastlist()
					.get(0).getWeight();
			String weight2 = myitem.getList().get(0).getLast_data().getLastlist()
					.get(1).getWeight();

			float memo = (float) Math
					.abs(Math.round((Float.valueOf(weight) - Float.valueOf(weight2)) * 100) / 100);
			float memo2 = Float.valueOf(weight) - Float.valueOf(weight2);
			// Rounds the absolute difference to two decimals. Example: weights "60.5" and "61.25"
			// give memo2 = -0.75, 0.75 * 100 = 75, 75 / 100f = 0.75, so the text reads lighter by
			// 0.75 kg.
			float memo3 = Math.round(Math.abs(memo2) * 100) / 100f;

			if (memo2 < 0) {

				tv_show_memo.setText("比上次轻" + memo3 + "kg");
			} else {
				tv_show_memo.setText("比上次重" + memo3 + "kg");
			}
		}

		// ----------测量值以及圆圈的动画

		String string3 = myitem.getList().get(0).getLastRecord().getWeight();

		ring_probar.setRingProgressColor(0xff000000);
		// With a maximum of 150, the weight in kg is used directly as the progress value.
		ring_probar.setMax(150);
		ring_probar.setTextSize(80);
		value = Double.parseDouble(string3);
		// Resetting to 0 makes every reload replay the animation from an empty ring.
		progress = 0;
		// A weight of 60.0 takes about 600 steps of 0.1 with a 3 ms sleep each, so about 1.8 s
		// plus update time.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (progress < value) {
						progress += 0.1;
						ring_probar.setProgress(progress);
						Thread.sleep(3);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

		// -----测量值以及圆圈的动画结束

		List<GetFatScaleUserListBean.GetFatScaleUserList.LastData.LastList> last_data = myitem.getList().get(0).getLast_data()
				.getLastlist();

		// The chart is drawn from the same lastlist that supplied the weight comparison.
		Chart.fat_chart(140, (Activity) context, chart, last_data);
	}

	// 签到方法

	private void FatScaleSign() {

		try {

			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			// 设置是否需要加密
			requestBean.setNeedEncrypting(false);
			// 设置接口名称
			requestBean.setRequestUrl("FatScaleSign");// 接口名，签到
			// 设置返回解析的javabean
			requestBean.setParseClass(BaseParserBean.class);

			ServerDataManager serverDataManager = new ServerDataManager(
					context, getResources().getString(R.string.host_url), null,
					null);

			// Unlike the list request, this call passes a waiting message and false.
			serverDataManager.getDataFromServer(requestBean,
					new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int paramInt,
								BaseParserBean bean, String paramString) {
							// Stays null unless the code is "0"; code "-1" shows a reminder toast
							// and no dialog, and any other code shows the network toast and
							// returns before the dialog.
							String currencysize = null;
							if (bean != null) {
								String string = bean.getCode();

								// 返回状态,数据返回前先去判断一下code是多少（有data的一定是0），以便进行相应的判断
								// Code为0表示获取数据有结果
								if (string.equals("-1")) {
									showCustomToastShort(
											"今天还没有脂肪数据\n请测量后再签到", 142);
								} else {
									if (string.equals("0")) {
										// The points figure comes from the myitem held before the
										// sign-in; the reload started next refreshes the sign
										// state asynchronously.
										currencysize = "签到获得"
												+ myitem.getList().get(0)
														.getFat_scale_sign_vcurrency()
														.toString() + "积分!\n明天再来哦";
										GetFatScaleUserList();
									} else {
										showToastShort(getResources().getString(
												R.string.net_not_connect));
										return;
									}

									// The first button only dismisses; the second dismisses and
									// opens the points screen.
									final CustomDialog customDialog = new CustomDialog(
											NewMyFatScaleHomeActivity.this.context);
									customDialog
											.showNormalDialog(
													currencysize,
													"确认",
													"查看积分",
													new View.OnClickListener() {
														public void onClick(
																View paramView) {
															customDialog.dismiss();
														}
													},
													new View.OnClickListener() {
														public void onClick(
																View paramView) {
															customDialog.dismiss();
															NewMyFatScaleHomeActivity.this.context
																	.startActivity(new Intent(
																			NewMyFatScaleHomeActivity.this.context,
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the profile screen, request 140, returning result code 2 triggers a reload here.
		if (requestCode == 140 && resultCode == 2) {
			GetFatScaleUserList();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(NewMyFatScaleHomeActivity.class.getSimpleName(), "xxxxxxxxx");
		// Runs on every resume, so returning from any screen started here also refreshes the data.
		GetFatScaleUserList();
	}

	private BroadcastReceiver myReceiver;

	@Override
	protected void onDestroy() {

		// The receiver is assigned in registBroadcast, so the null check covers the case where it
		// was never set.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}

		super.onDestroy();
	}

	/**
	 * 判断显示内容和无数据显示
	 */
	public void isHaveData(boolean isNext, LinearLayout llContent,
			LinearLayout ll_nodata) {
		// True shows the content and hides the no-data layout; false does the reverse.
		if (isNext) {
			llContent.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
		} else {
			llContent.setVisibility(View.GONE);
			ll_nodata.setVisibility(View.VISIBLE);
		}
	}

}
