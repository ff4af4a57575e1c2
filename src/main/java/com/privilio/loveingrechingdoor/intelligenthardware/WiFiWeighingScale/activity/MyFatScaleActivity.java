/*
 * Lists fat-scale records page by page, with pull-to-refresh, load-more and a link to the scale's
 * Wi-Fi setup screen. getNearByRequestList sends only pageNum and merges the rows into list. A
 * pull-down, the broadcast receiver and a RESULT_OK activity result each clear the list and reset
 * pageNum to 0 before fetching. The receiver is registered in initView and unregistered in
 * onDestroy. A pull-down also starts GetDataTask, which one second later refreshes the adapter and
 * ends the refresh indicator whether or not the server has replied.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.FatScaleRecordAdapter;
import com.privilio.loveingrechingdoor.domain.FatScaleRecordBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能描述：wifi体脂秤的测量记录列表
 */
public class MyFatScaleActivity extends BaseActivity {
	private PullToRefreshListView mPullRefreshListView;
	private FatScaleRecordAdapter mAdapter;
	/**
	 * Final and given to the adapter, so it is emptied with removeAll rather than replaced.
	 */
	private final List<FatScaleRecordBean.FatScaleRecordItemBean> list = new ArrayList<FatScaleRecordBean.FatScaleRecordItemBean>();
	protected int pageNum = 0;
	/**
	 * While total is 0, the guard in onLastItemVisible is skipped and each scroll to the end
	 * requests the next page; the empty-page check in getNearByRequestList then steps pageNum
	 * back.
	 */
	protected int total;// 总页数
	private BroadcastReceiver myReceiver;
	@Override
	protected void initView() {
		setContentView(R.layout.my_fat_scale_record);
		// Registered before any data loads, so a broadcast can already trigger a reload.
		registBroadcast();
		initMp();
		
		
	}

	private void initMp() {
		TextView back_tv = (TextView) findViewById(R.id.back_tv);
		back_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		TextView wifiset_tv = (TextView) findViewById(R.id.wifiset_tv);
		wifiset_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyFatScaleActivity.this,
						FateScaleWifiSetActivity.class));
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Null check guards the case where registration never happened; unregistering keeps the
		// receiver from outliving the activity.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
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
				list.removeAll(list);
				pageNum = 0;
				getNearByRequestList(0);
				// Runs alongside the request above; it does not wait for it.
				new GetDataTask().execute();
			}
		});

		mAdapter = new FatScaleRecordAdapter(this);
		mAdapter.setContent(list);
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (total > 0 && pageNum >= total - 1) {
					Toast.makeText(MyFatScaleActivity.this, "亲，已经到底了",
							Toast.LENGTH_SHORT).show();
				} else {
					pageNum++;
					getNearByRequestList(1);
				}
			}
		});

		// You can also just use setListAdapter(mAdapter) or
		// mPullRefreshListView.setAdapter(mAdapter)
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		// 注册上下文菜单
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		getNearByRequestList(0);

	}

	/**
	 * 功能描述：注册广播
	 */
	private void registBroadcast() {
		IntentFilter filter = new IntentFilter();
		// Only this action string triggers the reload in onReceive.
		filter.addAction("com.privilio.resourcemanger1.receiver.Location");
		myReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Same reset-and-reload sequence as a pull-down, but without GetDataTask.
				list.removeAll(list);
				pageNum = 0;
				getNearByRequestList(0);
			}
		};
		registerReceiver(myReceiver, filter);

	}

	/**
	 * Waits one second on a background thread and returns an empty array that onPostExecute
	 * ignores.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				// 一秒后关闭
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return new String[0];
		}

		@Override
		protected void onPostExecute(String[] result) {
			mAdapter.notifyDataSetChanged();
			showToastShort("亲，已经全部加载完成");

			// Call onRefreshComplete when the list has been refreshed.
			mPullRefreshListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result of RESULT_OK from a started activity reloads from page 0; other results leave
		// the list as it is.
		if (resultCode == Activity.RESULT_OK) {
			list.removeAll(list);
			pageNum = 0;
			getNearByRequestList(0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 功能描述：获取体脂秤记录列表
	 * 
	 * @param upordown
	 *            0代表下拉 1代表上拉
	 */
	private void getNearByRequestList(final int upordown) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestDataMap.put("pageNum", pageNum);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetFatScaleRecordList");
			requestBean.setParseClass(FatScaleRecordBean.class);
			ServerDataManager serverDataManager = new ServerDataManager(this, this
					.getResources().getString(R.string.host_url), null, null);
			serverDataManager.getDataFromServer(requestBean,
					new DataCallback<FatScaleRecordBean>() {

						@Override
						public void processData(int arg0, FatScaleRecordBean data,
								String arg2) {
							// Called before data is checked, so the indicator stops even on
							// failure.
							mPullRefreshListView.onRefreshComplete();
							if (data != null) {
								// code为-1时表示失败
								if ("-1".equals(data.getCode())
										&& Utility.isNotNull(data.getMessage())) {
									showToastShort(data.getMessage());
								} else if (upordown == 0) {
									for (int i = 0; i < data.getList().size(); i++) {
										if (list.contains(data.getList().get(i))) {
											list.set(list.indexOf(data.getList().get(
													i)), data.getList().get(i));
										} else {
											list.add(list.size(), data.getList()
													.get(i));
										}
									}
									mAdapter.notifyDataSetChanged();
								} else {
									// An empty page undoes the increment from onLastItemVisible:
									// if pageNum went from 3 to 4 and page 4 came back empty, it
									// returns to 3, so the next scroll asks for page 4 again.
									if (data.getList().size() == 0) {
										showToastShort("亲，到底了");
										pageNum--;
									} else {
										list.addAll(data.getList());
										mAdapter.notifyDataSetChanged();
									}
								}
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			// Exceptions while building or sending the request are only logged; the refresh
			// indicator is not stopped here.
			LogTool.e(TAG, e);
		}
	}
}
