/*
 * Shows one user's blood-pressure home page: a trend chart, last week's summary figures and a
 * daily sign-in panel that earns points. onCreateView restores the user list from the arguments if
 * needed, binds the views and click handlers, then calls GetSphygmomanometerUserListBean, which
 * fetches the list from the server. On success it replaces myitem, toggles the sign-in panels and
 * calls initMp to fill the chart and summary. Sign posts today's date, and its success dialog can
 * refetch or open the points screen. Any result from an activity started here also triggers a
 * refetch.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.SphygSignBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeInfoActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygTrendRecordActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;
import com.privilio.loveingrechingdoor.view.CustomPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Lint is silenced because a constructor with parameters exists; the framework only recreates
 * through the no-arg one, so the list is also stored in the arguments.
 */
@SuppressLint("ValidFragment")
public class SphygHomeOneFragment extends BaseFragment {

	private LineChart chart;

	/**
	 * Log tag for exceptions raised while building or sending either server request.
	 */
	private String TAG = "NetUtil";
	private RelativeLayout rl_sign;
	/**
	 * Static, so every instance shares it; it holds the layout from whichever instance ran
	 * onCreateView last.
	 */
	public static LinearLayout splash_ll_img;
	private LinearLayout ll_qdinfo;
	private LinearLayout ll_qdinfo2;
	/**
	 * Last-week summary of the first list entry, cached by initMp before it fills the summary
	 * views.
	 */
	private SphygMoManNoMeterUserListBean.SphygMoManNoMeterUserListItem.SphygMOmManLastWeek last_week;
	private BroadcastReceiver myReceiver;
	private LinearLayout sphyg_mycustom;
	private CustomPopupWindow mPop;
	/**
	 * Index into the user list used for the sign-in state and customer count, and sent as the
	 * "item" extra; nothing shown here assigns it after the initial 0.
	 */
	private int item = 0;
	/**
	 * Set to 1 before opening the record view and to 0 before opening the trend view, then passed
	 * as the "type" extra.
	 */
	private int type = 0;
	private String userno;
	private String deviceid;
	private Context context;
	/**
	 * Server response holding the users; replaced on every fetch that returns code "0".
	 */
	private SphygMoManNoMeterUserListBean myitem;
	/**
	 * Static like splash_ll_img, so it holds the most recently inflated layout across all
	 * instances.
	 */
	public static View view;
	private TextView tv_sign;

	/**
	 * Used when the framework recreates the fragment; myitem stays null until onCreateView reads
	 * it back from the arguments.
	 */
	public SphygHomeOneFragment() {
	}

	/**
	 * Keeps the list in a field for immediate use and also puts it in the arguments under "item",
	 * so a recreated fragment can restore it.
	 */
	public SphygHomeOneFragment(Context context,
			SphygMoManNoMeterUserListBean item) {
		this.context = context;
		this.myitem = item;
		Bundle args = new Bundle();
		args.putSerializable("item", item);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (myitem == null) {// 系统重建的碎片：从参数取回使用者
			// With the no-arg constructor context was never set, so the host activity takes its
			// place.
			context = getActivity();
			myitem = (SphygMoManNoMeterUserListBean) getArguments().getSerializable("item");
		}
		// Inflated with a null parent, so the root's layout parameters from the XML are not
		// applied.
		view = inflater.inflate(R.layout.my_sphyg_home_item_one, null);
		Utility.registBroadcast(context, 0);
		// Device identity comes from the first list entry; an empty list makes get(0) throw here.
		userno = myitem.getList().get(0).getUserno();
		deviceid = myitem.getList().get(0).getDeviceid();
		splash_ll_img = (LinearLayout) view.findViewById(R.id.splash_ll_img);
		chart = (LineChart) view.findViewById(R.id.chart);
		tv_sign = (TextView) view.findViewById(R.id.tv_sign);

		ll_qdinfo = (LinearLayout) view.findViewById(R.id.ll_qdinfo);
		ll_qdinfo2 = (LinearLayout) view.findViewById(R.id.ll_qdinfo2);
		rl_sign = (RelativeLayout) view.findViewById(R.id.rl_sign);
		sphyg_mycustom = (LinearLayout) view.findViewById(R.id.sphyg_mycustom);
		TextView tv_lookrecord = (TextView) view
				.findViewById(R.id.tv_lookrecord);
		TextView tv_looktrend = (TextView) view
				.findViewById(R.id.tv_looktrend);
		TextView tv_vcurrency_record=(TextView) view.findViewById(R.id.tv_vcurrency_record);
		TextView tv_vcurrency_record2=(TextView) view.findViewById(R.id.tv_vcurrency_record2);
		tv_vcurrency_record.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		tv_vcurrency_record2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		sphyg_mycustom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Opens the record view with type 1; when it returns, onActivityResult refetches the list.
		tv_lookrecord.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 1;
				startActivityForResult(
						new Intent(getActivity(),
								MySphygTrendRecordActivity.class)
								.putExtra("userno", userno)
								.putExtra("deviceid", deviceid)
								.putExtra("item", item).putExtra("type", type),
						125);

			}
		});
		// Opens the same activity as the record link, but with type 0 for the trend view.
		tv_looktrend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = 0;
				startActivityForResult(
						new Intent(getActivity(),
								MySphygTrendRecordActivity.class)
								.putExtra("item", item)
								.putExtra("type", type)
								.putExtra("userno", userno)
								.putExtra("deviceid", deviceid), 125);

			}
		});
		// Tapping the chart behaves exactly like the trend link.
		chart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				type = 0;
				startActivityForResult(
						new Intent(getActivity(),
								MySphygTrendRecordActivity.class)
								.putExtra("item", item)
								.putExtra("type", type)
								.putExtra("userno", userno)
								.putExtra("deviceid", deviceid), 125);

			}
		});
		tv_sign.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Date date = new Date();
				// Formats today as an eight-digit string, year then month then day, which Sign
				// sends as "signtime".
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
				String todayDate = dateFormat.format(date);
				Sign(todayDate);
			}
		});
		// Starts the fetch only after every field used by the callback and by initMp has been
		// bound above.
		GetSphygmomanometerUserListBean();
		return view;
	}

	/**
	 * Posts the date to "SphygSign" without encryption. Code "-1" means there is no measurement
	 * today and shows a toast asking the user to measure first. Code "0" shows a dialog with the
	 * points earned. Any other code shows a network toast and returns. A null response shows
	 * nothing.
	 */
	private void Sign(String date) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestDataMap.put("signtime", date);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("SphygSign");
			requestBean.setParseClass(SphygSignBean.class);
			// A new ServerDataManager is built per request, pointed at the host_url string
			// resource.
			ServerDataManager serverDataManager = new ServerDataManager(
					context, context.getResources().getString(
							R.string.host_url), null, null);
			serverDataManager.getDataFromServer(requestBean,
					new DataCallback<SphygSignBean>() {
						@Override
						public void processData(int paramInt,
								final SphygSignBean service, String error) {
							if (service != null) {
								String msg = null;
								String code = service.getCode();
								if (code.equals("-1")) {
									msg = "今天还没有血压数据\n请测量后再签到";
									showCustomToastShort(msg, 142);
								} else {
									if (code.equals("0")) {
										msg = "签到获得"
												+ service
														.getSphyg_sign_vcurrency()
												+ "积分!\n明天再来哦";
									} else {
										Toast.makeText(
												context,
												"网络不畅，请稍后再试。。。",
												Toast.LENGTH_SHORT).show();
										return;
									}
									// The first button dismisses the dialog and refetches, so the
									// sign-in panel switches to the signed state. The second
									// button dismisses it and opens IGoldActivity.
									final CustomDialog customDialog = new CustomDialog(
											context);
									customDialog.showNormalDialog(
											msg,
											"确认",
											"查看积分",
											new OnClickListener() {
												@Override
												public void onClick(View v) {
													customDialog.dismiss();
													GetSphygmomanometerUserListBean();
												}
											},
											new OnClickListener() {
												@Override
												public void onClick(View v) {
													customDialog.dismiss();
													context.startActivity(new Intent(
															context,
															IGoldActivity.class));
												}
											});
								}
							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	private void showPopWindow(MySphygHomeActivity mySphygHomeActivity,
			int keyIntegralDialog) {
		mPop = new CustomPopupWindow(mySphygHomeActivity, keyIntegralDialog);
	}

	/**
	 * Draws the chart through Utility.sphyg_chart, then fills every summary view from the first
	 * user's last-week data. It is called only after a fetch returns code "0", so myitem holds
	 * fresh data.
	 */
	private void initMp() {
		// The chart target is the first fragment in the host's support fragment manager, cast to
		// this class; a different fragment type there makes the cast throw.
		SphygHomeOneFragment instantiateItem = (SphygHomeOneFragment) getActivity()
				.getSupportFragmentManager().getFragments().get(0);
		Utility.sphyg_chart(instantiateItem, (Activity) context, myitem);

		LinearLayout ll_sphyg_info = (LinearLayout) view
				.findViewById(R.id.ll_sphyg_info);
		TextView tv_sphygnum = (TextView) view.findViewById(R.id.tv_sphygnum);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		ImageView img_gender = (ImageView) view.findViewById(R.id.img_gender);
		TextView tv_sphygnumsecond = (TextView) view
				.findViewById(R.id.tv_sphygnumsecond);

		TextView tv_avg_systolic = (TextView) view
				.findViewById(R.id.tv_avg_systolic);
		TextView tv_avg_diastolic = (TextView) view
				.findViewById(R.id.tv_avg_diastolic);
		TextView tv_avg_heart = (TextView) view.findViewById(R.id.tv_avg_heart);
		TextView tv_name_second = (TextView) view.findViewById(R.id.tv_name_second);
		TextView tv_report = (TextView) view.findViewById(R.id.tv_report);
		TextView tv_report_date = (TextView) view
				.findViewById(R.id.tv_report_date);
		TextView tv_report_info_title = (TextView) view
				.findViewById(R.id.tv_report_info_title);
		TextView tv_report_info_title_second = (TextView) view
				.findViewById(R.id.tv_report_info_title_second);
		TextView measureMemo = (TextView) view.findViewById(R.id.measureMemo);
		TextView pressure_measure_desc = (TextView) view
				.findViewById(R.id.pressure_measure_desc);
		TextView tv_low_count = (TextView) view.findViewById(R.id.tv_low_count);
		TextView tv_normal_count = (TextView) view
				.findViewById(R.id.tv_normal_count);
		TextView tv_normal_high_count = (TextView) view
				.findViewById(R.id.tv_normal_high_count);
		TextView tv_high_count = (TextView) view
				.findViewById(R.id.tv_high_count);
		TextView tv_avg_tolic = (TextView) view.findViewById(R.id.tv_avg_tolic);
		TextView pressureStatusMemo = (TextView) view
				.findViewById(R.id.pressureStatusMemo);
		TextView tv_avg_heartsecond = (TextView) view
				.findViewById(R.id.tv_avg_heartsecond);

		TextView heartMemo = (TextView) view.findViewById(R.id.heartMemo);
		TextView tv_report_info_detail = (TextView) view
				.findViewById(R.id.tv_report_info_detail);
		TextView tv_now_date = (TextView) view.findViewById(R.id.tv_now_date);
		TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
		ImageView img_type = (ImageView) view.findViewById(R.id.img_type);
		TextView tv_info_right = (TextView) view
				.findViewById(R.id.tv_info_right);
		TextView tv_num_custom = (TextView) view
				.findViewById(R.id.tv_num_custom);
		// The customer count comes from the entry at item, while the name, gender and summary
		// below come from entry 0.
		tv_num_custom.setText(myitem.getList().get(item).getCustomerCount());
		last_week = myitem.getList().get(0).getLast_week();
		tv_name.setText(myitem.getList().get(0).getName() + "血压");
		// With one user the swipe hint is hidden; with two or more it names the second entry.
		if (myitem.getList().size() < 2) {
			tv_info_right.setVisibility(View.GONE);
		} else {
			tv_info_right.setText("右滑可查看"
					+ myitem.getList().get(1).getName() + "信息");
		}
		// Only "0" selects women_mark; any other value, null included, selects mne_mark.
		if ("0".equals(myitem.getList().get(0).getGender())) {
			img_gender.setImageResource(R.drawable.women_mark);
		} else {
			img_gender.setImageResource(R.drawable.mne_mark);
		}
		tv_sphygnum.setText("本周测量" + last_week.getWeek_count() + "次");
		tv_sphygnumsecond.setText("最近" + last_week.getLast_count() + "次数据");
		tv_avg_systolic.setText(last_week.getAvg_systolic());
		tv_avg_diastolic.setText(last_week.getAvg_diastolic());
		tv_avg_heart.setText(last_week.getAvg_heart());
		tv_now_date.setText(last_week.getNow_date());
		tv_type.setText(last_week.getPressureStatusMemo());
		// Statuses "1" to "4" each pick a drawable; any other value leaves the image set by the
		// layout.
		if (last_week.getPressure_status().equals("1")) {
			img_type.setImageResource(R.drawable.sphyg_systolic);
		} else if (last_week.getPressure_status().equals("2")) {
			img_type.setImageResource(R.drawable.sphyg_normal);
		} else if (last_week.getPressure_status().equals("3")) {
			img_type.setImageResource(R.drawable.sphyg_diastolic_normal);
		} else if (last_week.getPressure_status().equals("4")) {
			img_type.setImageResource(R.drawable.sphyg_diastolic);
		}
		tv_name_second.setText(myitem.getList().get(0).getName());
		// Builds "Week N report" from now_week, and the next line adds the start～end range in
		// full-width brackets.
		tv_report.setText("第" + last_week.getNow_week() + "周报告");
		tv_report_date.setText("（" + last_week.getWeek_start_date() + "～"
				+ last_week.getWeek_end_date() + "）");
		tv_report_info_title.setText(last_week.getTrend_desc());
		tv_report_info_title_second.setText(last_week.getTrend_desc());
		measureMemo.setText(last_week.getMeasureMemo());
		pressure_measure_desc.setText(last_week.getPressure_measure_desc());
		tv_low_count.setText(last_week.getLow_count());
		tv_normal_count.setText(last_week.getNormal_count());
		tv_normal_high_count.setText(last_week.getNormal_high_count());
		tv_high_count.setText(last_week.getHigh_count());
		// For example, averages "128" and "82" give "128/82mmHg".
		tv_avg_tolic.setText(last_week.getAvg_systolic() + "/"
				+ last_week.getAvg_diastolic() + "mmHg");
		pressureStatusMemo.setText(last_week.getPressureStatusMemo());
		// Adds the beats-per-minute unit, so "72" shows as "72次/分".
		tv_avg_heartsecond.setText(last_week.getAvg_heart() + "次/分");
		heartMemo.setText(last_week.getHeartMemo());
		tv_report_info_detail.setText(last_week.getHeart_measure_desc());
		// Opens the detail screen for the first user's id with a fixed "item" of 0; its result
		// also triggers a refetch.
		ll_sphyg_info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(
						new Intent(context, MySphygHomeInfoActivity.class)
								.putExtra("id", myitem.getList().get(0).getId())
								.putExtra("item", 0), 125);
			}
		});

	}

	/**
	 * Requests the user list with an empty parameter map. A null response shows the no-network
	 * toast. A non-null response with a code other than "0" changes nothing on screen.
	 */
	public void GetSphygmomanometerUserListBean() {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetSphygmomanometerUserList");
			requestBean.setParseClass(SphygMoManNoMeterUserListBean.class);
			ServerDataManager serverDataManager = new ServerDataManager(
					context, context.getResources().getString(
							R.string.host_url), null, null);
			serverDataManager.getDataFromServer(requestBean,
					new DataCallback<SphygMoManNoMeterUserListBean>() {
						@Override
						public void processData(int paramInt,
								SphygMoManNoMeterUserListBean service,
								String paramString) {
							if (service != null) {
								if (service.getCode() != null) {
									if (service.getCode().equals("0")) {
										// Replaced before initMp runs, so the summary and chart
										// use this response rather than the constructor's list.
										myitem = service;
										// The sign-in state is read from the entry at item; "1"
										// means signed and anything else shows the sign-in button.
										if (myitem.getList().get(item)
												.getIsHasSign().equals("1")) {
											// 今日已签到
											rl_sign.setVisibility(View.GONE);
											ll_qdinfo
													.setVisibility(View.GONE);
											ll_qdinfo2
													.setVisibility(View.VISIBLE);
											// Looked up here because only the signed panel uses
											// it; the points shown come from entry 0.
											TextView tv_vcurrency = (TextView) view
													.findViewById(R.id.tv_vcurrency);
											tv_vcurrency
													.setText(myitem
															.getList()
															.get(0)
															.getSphyg_sign_vcurrency()
															.toString() + "积分");
										} else {
											// The button text is reset on each unsigned refresh.
											rl_sign.setVisibility(View.VISIBLE);
											tv_sign.setText("马上签到");
											ll_qdinfo
													.setVisibility(View.VISIBLE);
											ll_qdinfo2
													.setVisibility(View.GONE);

										}
										// Runs for both sign-in states, but only when the code is
										// "0".
										initMp();
									}
								}
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						};
					}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Every activity this fragment opens uses the same request code, so any return refetches,
	 * whatever the resultCode or data.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		GetSphygmomanometerUserListBean();
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static boolean isExpand = false;

}
