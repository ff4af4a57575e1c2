/*
 * Shows a user's blood-pressure history as a pull-to-refresh list that loads page by page from the
 * server. initMp wires the list: pulling down clears the rows and reloads page 0, reaching the
 * last row requests the next page until the page count reported by the server is reached, and the
 * first load runs once the view is inflated. Every request goes through GetSphygHistoryRecordList,
 * whose callback merges or appends the returned rows into one shared list, sorts it newest date
 * first and tells the adapter. pageNum and total carry the paging state between these calls.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragment;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.domain.SphygHistoryRecordListBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 类描述：设备提供的血压数据历史记录
 */
@SuppressLint("ValidFragment")
public class SphygRecordFragment extends BaseFragment {
	private Context context;
	private SphygMoManNoMeterUserListBean myitem;
	private String TAG = "NetUtil";
	/**
	 * Static, so each onCreateView overwrites it; initMp looks up the list view through it, so it
	 * must be set first.
	 */
	public static View view;
	private SphygMoManNoMeterUserListBean.SphygMoManNoMeterUserListItem.SphygMOmManLastWeek last_week;
	private List<SphygHistoryRecordListBean.SphygHistoryRecordList> item;
	public static boolean isExpand = false;
	private PullToRefreshListView mPullRefreshListView; // 血压数据历史记录
	private CommonAdapter mAdapter;
	/**
	 * Zero-based page index sent to the server; reset to 0 on pull-down refresh.
	 */
	private int pageNum;
	/**
	 * Page count from the last successful response; stays 0 until one arrives.
	 */
	private int total;
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat dateFormat2;
	/**
	 * The adapter's backing rows; it is changed in place and followed by notifyDataSetChanged, so
	 * the adapter keeps seeing the same instance.
	 */
	private final List<SphygHistoryRecordListBean.SphygHistoryRecordList> list = new ArrayList<SphygHistoryRecordListBean.SphygHistoryRecordList>();
	public static LinearLayout splash_ll_img;

	public SphygRecordFragment(Context context, SphygMoManNoMeterUserListBean item) {
		this.context = context;
		this.myitem = item;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initMp reads the static view, so it must run after this assignment.
		view = inflater.inflate(R.layout.pulltorefeshlist, null);
		initMp();
		return view;
	}

	/**
	 * 方法描述：初始化历史记录列表
	 */
	private void initMp() {
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Clearing before the reload lets type 1 simply append page 0 without duplicating
				// rows.
				list.removeAll(list);
				pageNum = 0;
				GetSphygHistoryRecordList(1);
				showToastShort("全部加载完成");
			}

		});
		mAdapter = new CommonAdapter(getActivity(), 126);
		mAdapter.setContent(list);
		// 设置当列表到达底部时执行的事件，可以实现加载新数据
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// With total 3, pages 0, 1 and 2 may load; at pageNum 2 the test 2 >= 2 stops
				// paging. Before any response total is 0, so 0 >= -1 also stops it.
				if (pageNum >= total - 1) {
					showToastShort("亲，已经到底了");
				} else {
					pageNum = pageNum + 1;
					GetSphygHistoryRecordList(1);
				}

			}
		});
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		// Type 0 merges, so a repeated call for the same page replaces existing rows rather than
		// duplicating them.
		GetSphygHistoryRecordList(0); // 血压数据历史记录
	}

	/**
	 * 方法描述：血压历史数据记录
	 */
	public void GetSphygHistoryRecordList(final int type) {
		// Reads the user number from the hosting activity's intent; getStringExtra gives null when
		// the extra is absent.
		String userno = getActivity().getIntent().getStringExtra("userno");
		try {
			RequestBean bean = null;
			bean = new RequestBean();
			LinkedHashMap<String, Object> valuePairs = null;
			valuePairs = new LinkedHashMap<String, Object>();

			valuePairs.put("pageNum", pageNum);
			valuePairs.put("userno", userno);
			bean.setRequestDataMap(valuePairs);

			bean.setContext(context);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("GetSphygHistoryRecordList");
			bean.setParseClass(SphygHistoryRecordListBean.class);
			// Create ServerDataManager
			ServerDataManager serverDataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_url), null, null);
			// Make request to server
			serverDataManager.getDataFromServer(bean, new DataCallback<SphygHistoryRecordListBean>() {

				@Override
				public void processData(int paramInt, SphygHistoryRecordListBean bean, String errStr) {
					// A null bean is treated as a network failure.
					if (bean != null) {
						item = bean.getList(); // 从网络获取到的记录

						// Stops the pull-to-refresh indicator for both successful and server-error
						// replies.
						mPullRefreshListView.onRefreshComplete();
						// Code "-1" with a message that passes Utility.isNotNull shows that
						// message and leaves the list and total unchanged; any other reply goes
						// down the merge or append path.
						if ("-1".equals(bean.getCode()) && Utility.isNotNull(bean.getMessage())) {
							showToastShort(bean.getMessage());
						} else {
							if (type == 0) { // 已有记录则替换，否则追加
								for (int i = 0; i < item.size(); i++) {
									// Matching relies on the record's equals; a matching row is
									// overwritten in place, any other is appended before sorting.
									if (list.contains(item.get(i))) {
										list.set(list.indexOf(item.get(i)), item.get(i));
									} else {
										list.add(list.size(), item.get(i));
									}
								}
								Collections.sort(list, new Comparator<SphygHistoryRecordListBean.SphygHistoryRecordList>() {
									@Override
									public int compare(SphygHistoryRecordListBean.SphygHistoryRecordList arg0, SphygHistoryRecordListBean.SphygHistoryRecordList arg1) {
										// Arguments are swapped, so later dates sort first.
										return arg1.getDate().compareTo(arg0.getDate());
									}
								});
								mAdapter.notifyDataSetChanged();
							} else {
								list.addAll(item);
								Collections.sort(list, new Comparator<SphygHistoryRecordListBean.SphygHistoryRecordList>() {
									@Override
									public int compare(SphygHistoryRecordListBean.SphygHistoryRecordList arg0, SphygHistoryRecordListBean.SphygHistoryRecordList arg1) {
										return arg1.getDate().compareTo(arg0.getDate());
									}
								});
								mAdapter.notifyDataSetChanged();
							}
							// Only updated on success, so a failed page leaves the previous total
							// for the next onLastItemVisible check.
							total = bean.getPages().getNums();
						}

					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}

			}, "请稍后", false);
		} catch (Exception e) {
			// Errors while building or sending the request are logged and swallowed; the list is
			// left as it was.
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 方法描述：页面返回时刷新数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the current page in merge mode when returning from another screen, replacing
		// changed rows.
		GetSphygHistoryRecordList(0); // 血压数据历史记录
		super.onActivityResult(requestCode, resultCode, data);
	}

}
