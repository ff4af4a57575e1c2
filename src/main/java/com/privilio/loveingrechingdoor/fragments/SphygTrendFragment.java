/*
 * Shows one week of blood-pressure statistics and a chart for the user whose number is in the
 * activity's intent. weekNum is the week offset: the left arrow decreases it, the right arrow
 * increases it but never past 0, and each press refetches through GetSphygWeekTrend. Only a reply
 * with code "0" replaces myitem and calls initMp, which draws the chart through
 * Utility.sphyg_chart and fills the text fields from the reply's data; any other reply leaves the
 * screen as it was.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;

import java.util.LinkedHashMap;

/**
 * 类描述：提供血压趋势
 */
@SuppressLint("ValidFragment")
public class SphygTrendFragment extends BaseFragment {
	private Context context;
	private SphygMoManNoMeterUserListBean myitem;
	private String TAG = "NetUtil";
	/**
	 * Static, so each onCreateView overwrites it; initMp finds all its views through it.
	 */
	public static View view;
	private SphygMoManNoMeterUserListBean.SphygMoManNoMeterUserListItem.SphygMOmManLastWeek last_week;
	private SphygMoManNoMeterUserListBean.SphygMoManNoMeterUserListItem.SphygMOmManLastWeek list;
	public static boolean isExpand = false;
	/**
	 * Offset sent to the server as "weekNum"; the right-arrow handler keeps it at or below 0.
	 */
	private int weekNum = 0; // 周偏移，不大于0

	public SphygTrendFragment(Context context, SphygMoManNoMeterUserListBean item) {
		this.context = context;
		this.myitem = item;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_sphyg_trend, null);
		ImageView img_left = (ImageView) view.findViewById(R.id.img_left);
		ImageView img_right = (ImageView) view.findViewById(R.id.img_right);
		img_left.setOnClickListener(new View.OnClickListener() {//向左按钮监听事件
			@Override
			public void onClick(View arg0) {
				// No lower bound: each press moves one more week back, e.g. two presses from 0
				// give -2.
				weekNum--;
				GetSphygWeekTrend();
			}
		});
		img_right.setOnClickListener(new View.OnClickListener() {//向右按钮监听事件
			@Override
			public void onClick(View arg0) {

				weekNum++;
				// From 0 a press gives 1, which is clamped back to 0 and still triggers a reload
				// of the same week.
				if (weekNum > 0) {
					weekNum = 0;
				}
				GetSphygWeekTrend();
			}
		});
		// First load for weekNum 0; the fields stay as laid out until a successful reply arrives.
		GetSphygWeekTrend();
		return view;
	}

	/**
	 * 方法描述：获取血压周趋势数据
	 */
	public void GetSphygWeekTrend() {
		String userno = getActivity().getIntent().getStringExtra("userno");
		try {

			RequestBean bean = null;
			bean = new RequestBean();
			LinkedHashMap<String, Object> valuePairs = null;
			valuePairs = new LinkedHashMap<String, Object>();
			valuePairs.put("userno", userno);
			valuePairs.put("weekNum", weekNum);
			bean.setRequestDataMap(valuePairs);

			bean.setContext(context);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("GetSphygWeekTrend");
			bean.setParseClass(SphygMoManNoMeterUserListBean.class);
			// Create ServerDataManager
			ServerDataManager serverDataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null, null);
			// Make request to server
			serverDataManager.getDataFromServer(bean, new DataCallback<SphygMoManNoMeterUserListBean>() {

				@Override
				public void processData(int paramInt, SphygMoManNoMeterUserListBean bean, String errStr) {
					// Replies that are null or carry a code other than "0" are ignored, keeping
					// the last shown week.
					if (bean != null && bean.getCode() != null && bean.getCode().equals("0")) {
						myitem = bean;
						initMp();
					}
				}

			}, true);
		} catch (Exception e) {
			// Request-building errors are logged and swallowed, leaving the last shown week on
			// screen.
			LogTool.e(TAG, e);
		}
	}

	private void initMp() {
		// Requires the activity's first registered fragment to be a SphygTrendFragment; otherwise
		// the cast throws.
		SphygTrendFragment value = (SphygTrendFragment) getActivity().getSupportFragmentManager().getFragments().get(0);
		// The context given to the constructor must be an Activity for this cast.
		Utility.sphyg_chart(value, (Activity) context, myitem);
		// The week summary from the latest successful reply; every text field below reads from it.
		list = myitem.getData();

		TextView tv_time_week = (TextView) view.findViewById(R.id.tv_time_week);
		TextView tv_all_frequency = (TextView) view.findViewById(R.id.tv_all_frequency);
		TextView tv_normal_frequency = (TextView) view.findViewById(R.id.tv_normal_frequency);
		TextView tv_badfrequency = (TextView) view.findViewById(R.id.tv_badfrequency);
		TextView tv_nowtime = (TextView) view.findViewById(R.id.tv_nowtime);
		TextView avg_systolic = (TextView) view.findViewById(R.id.avg_systolic);
		TextView min_systolic = (TextView) view.findViewById(R.id.min_systolic);
		TextView max_systolic = (TextView) view.findViewById(R.id.max_systolic);
		TextView avg_heart = (TextView) view.findViewById(R.id.avg_heart);
		TextView max_heart = (TextView) view.findViewById(R.id.max_heart);
		TextView min_heart = (TextView) view.findViewById(R.id.min_heart);
		TextView avg_memo = (TextView) view.findViewById(R.id.avg_memo);
		TextView max_memo = (TextView) view.findViewById(R.id.max_memo);
		TextView min_memo = (TextView) view.findViewById(R.id.min_memo);
		ImageView img_right = (ImageView) view.findViewById(R.id.img_right);

		tv_time_week.setText(list.getWeek_start_date() + " - " + list.getWeek_end_date());
		tv_all_frequency.setText("共" + list.getWeek_count() + "次");

		tv_normal_frequency.setText("正常" + list.getNormal_count() + "次");
		tv_badfrequency.setText("异常" + list.getBad_count() + "次");
		tv_nowtime.setText(list.getNow_date() + " " + list.getNow_time());

		avg_systolic.setText(list.getAvg_systolic());
		max_systolic.setText(list.getMax_systolic());
		min_systolic.setText(list.getMin_systolic());

		avg_heart.setText(list.getAvg_heart());
		max_heart.setText(list.getMax_heart());
		min_heart.setText(list.getMin_heart());

		// At offset 0 there is no later week, so the right arrow is hidden; INVISIBLE keeps its
		// space so the layout does not shift.
		if (weekNum == 0) {
			img_right.setVisibility(View.INVISIBLE);

		} else {
			img_right.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refetches the currently shown week when returning from another screen.
		GetSphygWeekTrend();
		super.onActivityResult(requestCode, resultCode, data);
	}

}
