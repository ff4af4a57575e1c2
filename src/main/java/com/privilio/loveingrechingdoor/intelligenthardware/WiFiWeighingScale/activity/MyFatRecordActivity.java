/*
 * Shows a paged, pull-to-refresh list of fat-scale measurement records for the device and user
 * passed in the Intent, with a calendar panel that filters the list by day. initView reads the
 * extras and lets the title's right button show or hide the calendar panel. initData wires the
 * list and fires the first request. GetFatScaleRecordList builds a paged request; on success it
 * rebuilds the calendar, marks the days that have records, then merges the returned rows into
 * list_fat. The calendar click, pull-to-refresh and load-more paths share pageNum, total, date and
 * list_fat, and each resets or advances pageNum before calling the fetch.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.CommonSecondAdapter;
import com.privilio.loveingrechingdoor.domain.GetFatScaleRecordListBean;
import com.privilio.loveingrechingdoor.view.KCalendar;
import com.privilio.loveingrechingdoor.view.MonthDateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/***
 * 功能描述：体脂秤测量记录
 * 
 */
public class MyFatRecordActivity extends BaseActivity {
	// 设备id
	private String deviceid;

	// 用户id
	private String userno;

	// 名称
	public String name;

	private PullToRefreshListView mPullRefreshListView;
	private CommonSecondAdapter mAdapter;
	/**
	 * Set from each successful response; it starts at 0, so before any reply onLastItemVisible
	 * sees 0 >= -1 and reports the end instead of paging.
	 */
	private int total;// 总页数
	private List<GetFatScaleRecordListBean.GetFatScaleRecordList> list_fat = new ArrayList<GetFatScaleRecordListBean.GetFatScaleRecordList>();
	/**
	 * Zero-based page index sent to the server: set to 0 by refresh and by a calendar pick,
	 * incremented by load-more.
	 */
	private int pageNum = 0;// 接口实参

	private KCalendar calendar;
	private MonthDateView monthDateView;
	private LinearLayout ll_popup;
	private ImageView iv_left, iv_right;
	private TextView tv_date, tv_today, tv_week;
	/**
	 * Selected day as yyyy-MM-dd, empty until a calendar day is picked; once set, initMp reopens
	 * the calendar on that month and highlights it.
	 */
	String date = "";
	private boolean popup_status = true;// 日历筛选框状态true=》隐藏，false=》显示
	Button bt;
	private List<Object> myitem = new ArrayList<Object>();

	// 打卡日期传输服务器需要的数据
	private String date_jk = "";

	@Override
	protected void initView() {
		setContentView(R.layout.fat_record);
		showBackBtn();
		showTitle("测量记录", null);
		showTitleRightBtnWithText("筛选", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popup_status) {
					ll_popup.setVisibility(View.VISIBLE);
					popup_status = false;
				} else {
					ll_popup.setVisibility(View.GONE);
					popup_status = true;
				}
			}
		});

		deviceid = getIntent().getStringExtra("deviceid");
		userno = getIntent().getStringExtra("userno");
		name = getIntent().getStringExtra("name");
		// Set up front so the caller receives RESULT_OK however this screen is closed, including
		// the back button.
		setResult(Activity.RESULT_OK, null);

	}

	/**
	 * Runs after every successful response, not once, so the month header, highlight and all
	 * listeners are set again each time.
	 */
	private void initMp() {
		ll_popup = (LinearLayout) findViewById(R.id.ll_popup);
		final TextView popupwindow_calendar_month = (TextView) this
				.findViewById(R.id.popupwindow_calendar_month);
		calendar = (KCalendar) this.findViewById(R.id.popupwindow_calendar);
		popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年"
				+ calendar.getCalendarMonth() + "月");

		if (Utility.isNotNull(date)) {
			// For a yyyy-MM-dd string the first '-' is at index 4, so the year is chars 0–3 and
			// the month is chars 5–6; parseInt turns a "07" month into 7.
			int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
			int month = Integer.parseInt(date.substring(date.indexOf("-") + 1,
					date.lastIndexOf("-")));
			popupwindow_calendar_month.setText(years+"年"+month+"月");
			calendar.showCalendar(years, month);
			calendar.setCalendarDayBgColor(date,
	        		R.color.fat_measure_day_bg);
		}
		calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

			@Override
			public void onCalendarClick(int row, int col, String dateFormat) {
				int month = Integer.parseInt(dateFormat.substring(
						dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
				// A day from the previous month only pages the calendar back. The -11 case covers
				// the year boundary: showing month 1 and clicking a day from month 12 gives 1 - 12
				// = -11.
				if (calendar.getCalendarMonth() - month == 1// 跨年跳转
						|| calendar.getCalendarMonth() - month == -11) {
					calendar.lastMonth();

				} else if (month - calendar.getCalendarMonth() == 1 // 跨年跳转
						|| month - calendar.getCalendarMonth() == -11) {
					calendar.nextMonth();

				} else {
					// A day in the shown month becomes the filter: only it is highlighted, paging
					// restarts at 0 and the list is emptied before refetching, so no rows from the
					// old filter remain.
					calendar.removeAllBgColor();
					calendar.setCalendarDayBgColor(dateFormat,
							R.color.fat_measure_day_bg);
					date = dateFormat;
					pageNum = 0;
					list_fat.removeAll(list_fat);
					GetFatScaleRecordList(0);
				}
			
			}
		});

		calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {

			@Override
			public void onCalendarDateChanged(int year, int month) {
				popupwindow_calendar_month.setText(year + "年" + month + "月");
			}
		});

		RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) this
				.findViewById(R.id.popupwindow_calendar_last_month);
		popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calendar.lastMonth();
			}
		});

		RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) this
				.findViewById(R.id.popupwindow_calendar_next_month);
		popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calendar.nextMonth();
			}
		});

	}

	/**
	 * Replaced by each response; holds the days that have records, as yyyyMMdd strings.
	 */
	private List<GetFatScaleRecordListBean.DistinctiDateList> distinctDateList = new ArrayList<GetFatScaleRecordListBean.DistinctiDateList>();

	/**
	 * 设置日历控件中有标记的日期
	 */
	private void addMarks() {

		// 添加日历标记
		List<String> list = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		// Each yyyyMMdd day is rewritten as yyyy-MM-dd for the calendar. A day that fails to parse
		// is only printed and skipped, so the other days are still marked.
		for (int i = 0; i < distinctDateList.size(); i++) {
			try {
				list.add(sdf2.format(sdf.parse(distinctDateList.get(i).getDate())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		calendar.addMarks(list, 0);
	}

	@Override
	protected void initData() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// Do work to refresh the list here.
				list_fat.removeAll(list_fat);
				// The adapter is notified before the request so old rows vanish at once. The toast
				// fires right away, not when the reply arrives.
				mAdapter.notifyDataSetChanged();
				pageNum = 0;
				GetFatScaleRecordList(0);
				showToastShort("全部加载完成");
			}
		});

		// setContent is given list_fat, which every fetch path changes and then follows with
		// notifyDataSetChanged.
		mAdapter = new CommonSecondAdapter(this, 149);
		mAdapter.setContent(list_fat);
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// With total = 3, the valid pages are 0–2; at pageNum 2 the end toast shows,
				// otherwise the next page is fetched and appended (type 1).
				if (pageNum >= total - 1) {
					showToastShort("亲，已经到底了");
				} else {
					pageNum++;
					GetFatScaleRecordList(1);
				}
			}
		});

		// You can also just use setListAdapter(mAdapter) or
		// mPullRefreshListView.setAdapter(mAdapter)
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		// 注册上下文菜单
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		// The first load has no day filter, because date is still empty.
		GetFatScaleRecordList(0);

	}


	/**
	 * 功能描述：获取测量记录列表
	 * 
	 * @param type
	 *            0代表刷新 1代表加载下一页
	 */
	public void GetFatScaleRecordList(final int type) {

		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestDataMap.put("pageNum", pageNum);// 当前页码
			requestDataMap.put("deviceid", deviceid);// 设备id
			requestDataMap.put("userno", userno);// 用户id
			// Rewrites yyyy-MM-dd as yyyyMMdd. A parse failure jumps to the outer catch, so
			// nothing is sent. date_jk keeps its last value between calls.
			if (Utility.isNotNull(date)) {
				// date是yyyy-MM-dd格式的日期字符串
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat df2 = new SimpleDateFormat("yyyyMMdd");
				Date date1 = df.parse(date);
				date_jk = df2.format(date1);
			}
			requestDataMap.put("date", date_jk);// 打卡日期
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetFatScaleRecordList");
			requestBean.setParseClass(GetFatScaleRecordListBean.class);

			ServerDataManager serverDataManager = new ServerDataManager(this, this
					.getResources().getString(R.string.host_url), null, null);
			serverDataManager.getDataFromServer(requestBean,
					new DataCallback<GetFatScaleRecordListBean>() {

						@Override
						public void processData(int arg0,
								GetFatScaleRecordListBean data, String arg2) {
							// A null data means the request failed; the refresh indicator is
							// stopped on both branches.
							if (data != null) {
								mPullRefreshListView.onRefreshComplete();
								// Only code "-1" with a non-empty message counts as an error; code
								// "-1" with an empty message falls through to the success path.
								if ("-1".equals(data.getCode())
										&& Utility.isNotNull(data.getMessage())) {
									showToastShort(data.getMessage());
								} else {

									distinctDateList = data.getDistinctDateList();
									initMp();
									addMarks();

									// For type 0, rows equal to ones already listed replace them
									// in place and new rows are appended. For type 1, rows are
									// appended with no duplicate check.
									if (type == 0) {
										for (int i = 0; i < data.getList().size(); i++) {
											if (list_fat.contains(data.getList().get(
													i))) {
												list_fat.set(list_fat.indexOf(data
														.getList().get(i)), data.getList()
														.get(i));
											} else {
												list_fat.add(list_fat.size(), data
														.getList().get(i));
											}
										}
										mAdapter.notifyDataSetChanged();
									} else {
										list_fat.addAll(data.getList());
										mAdapter.notifyDataSetChanged();
									}

									// Updated last, so the next load-more check uses this
									// response's page count.
									total = data.getPages().getNums();
								}

							} else {
								mPullRefreshListView.onRefreshComplete();
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}

						}
					}, "请稍后", false);
		} catch (Exception e) {
			// Any exception while building or sending the request is only logged: no toast is
			// shown and the refresh indicator is not stopped here.
			LogTool.e(TAG, e);
		}
	}

	@Override
	public void onClick(View v) {
	}

}
