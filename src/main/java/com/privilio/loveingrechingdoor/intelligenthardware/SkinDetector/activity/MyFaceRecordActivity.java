/*
 * Android activity that lists a user's skin-detector measurement records from the server, page by
 * page, in a pull-to-refresh list. initData wires the list listeners and adapter, then loads page
 * 0. Each response callback merges or appends rows into list_face and stores the page count in
 * total, which the scroll listener checks before asking for the next page. The adapter draws
 * straight from list_face. Swipe-delete asks the server first and only removes the local row once
 * the server replies with success.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetSkinDetectorRecordListBean;
import com.privilio.loveingrechingdoor.view.MonthDateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 皮肤记录
 */
public class MyFaceRecordActivity extends BaseActivity {
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Backing list for the adapter; every change to it is followed by a notify call so the
	 * ListView redraws.
	 */
	private List<GetSkinDetectorRecordListBean.ListBean> list_face = new ArrayList<GetSkinDetectorRecordListBean.ListBean>();
	private CommonSecondAdapter_Face mAdapter;
	/**
	 * Zero-based page index sent with each list request. Refresh resets it to 0 and reaching the
	 * last item increments it.
	 */
	private int pageNum = 0;
	String date = "";
	Button bt;
	/**
	 * Page count from the latest response. Before any response it is 0, so the end check 0 >= -1
	 * holds and no further page is requested.
	 */
	private int total;
	private TextView tv_today;
	private TextView tv_week;
	private TextView tv_date;
	private MonthDateView monthDateView;
	private ImageView iv_left;
	private ImageView iv_right;
	private LinearLayout ll_popup;
	private boolean popup_status = true;
	public String name;
	private String userno;
	private String deviceid;
	private List<Object> myitem = new ArrayList<Object>();
	private String date_jk = "";
	private String fuzhis[] = new String[6];
	/**
	 * Indexed by a record's type parsed as an int, so type must be 0, 1 or 2.
	 */
	private String weizhi_type[] ={"脸部","手臂","眼窝"};
	
	@Override
	protected void initView() {
		setContentView(R.layout.my_face_record);
		showBackBtn();
		showTitle("测量记录", null);
		fuzhis[0] = "不清楚";
		fuzhis[1] = "中性";
		fuzhis[2] = "干性";
		fuzhis[3] = "油性";
		fuzhis[4] = "混合";
		fuzhis[5] = "敏感";
	}
	@Override
	protected void initData() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						// Empties the list before page 0 is fetched again, so the merge in the
						// callback starts from nothing.
						list_face.removeAll(list_face);
						mAdapter.notifyDataSetChanged();
						pageNum = 0;
						GetFatScaleRecordList(0);
						showToastShort("全部加载完成");
					}
				});
		// 设置listview的adapter
		mAdapter = new CommonSecondAdapter_Face();
		// 设置滚动到底部监听
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// With total = 3, pageNum goes 0, 1, 2; at 2 the check 2 >= 2 stops
						// loading and shows the end toast.
						if (pageNum >= total - 1) {
							showToastShort("亲，已经到底了");
						} else {
							pageNum++;
							// Type 1 tells the callback to append the new page after the rows
							// already shown.
							GetFatScaleRecordList(1);
						}
					}
				});
		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		actualListView.setAdapter(mAdapter);
		// First load uses the merge path; the list is empty, so every returned item is appended.
		GetFatScaleRecordList(0);

	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 皮肤检测记录列表
	 */
	public void GetFatScaleRecordList(final int type) {
		// Sends only pageNum to GetSkinDetectorRecordList with HTTP type 4 and no encryption, and
		// parses the reply as GetSkinDetectorRecordListBean. The type argument picks merge (0) or
		// append (1) handling of the returned page.
		try {
			RequestBean request = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();

			requestDataMap.put("pageNum", pageNum);

			request.setRequestDataMap(requestDataMap);
			request.setContext(this);
			request.setHttpType(4);
			request.setNeedEncrypting(false);
			request.setRequestUrl("GetSkinDetectorRecordList");
			request.setParseClass(GetSkinDetectorRecordListBean.class);

			ServerDataManager manager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(request,
					new DataCallback<GetSkinDetectorRecordListBean>() {

						@Override
						public void processData(int paramInt,
								GetSkinDetectorRecordListBean item, String strResult) {
							if (null != item) {
								// Ends the refresh animation whether the server reports an error
								// or data.
								mPullRefreshListView.onRefreshComplete();
								// Only code "-1" with a non-empty message counts as a failure; any
								// other code falls through and updates the list.
								if ("-1".equals(item.getCode())
										&& Utility.isNotNull(item.getMessage())) {
									showToastShort(item.getMessage());
								} else {
									if(type == 0){
										for (int i = 0; i < item.getList().size(); i++) {
											// contains relies on ListBean equality; an item
											// already present overwrites a slot rather than being
											// added, so reloading page 0 does not grow the list.
											if (list_face.contains(item.getList().get(
													i))) {
												list_face.set(
														list_face.indexOf(list_face
																.get(i)),
															item.getList().get(i));
											} else {
												list_face.add(list_face.size(), item.getList()
														.get(i));
											}
										}
										mAdapter.notifyDataSetChanged();
									}else{
										// Append path does no duplicate check.
										list_face.addAll(item.getList());
										mAdapter.notifyDataSetChanged();
									}
									// Stores the server's page count, which the last-item listener
									// compares against pageNum.
									total = item.getPages().getNums();
								}
							} else {
								// A null item means no parsed reply, so it is reported as a lost
								// connection.
								mPullRefreshListView.onRefreshComplete();
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}, "请稍后", false);

		} catch (Exception e) {
			// Errors while building or sending the request are only logged; the user sees nothing.
			LogTool.e(TAG, e);
		}
	}
	
	/**
	 * Posts the record id to SkinDetectorRecordDelete. On code "0" the row at position is removed
	 * locally; on any other code only the server message is shown.
	 */
	private void FatScaleRecordDelete(String id,final int position){
		try {
			RequestBean request = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
			
			requestDataMap.put("id", id);
	
			request.setRequestDataMap(requestDataMap);
			request.setContext(this);
			request.setHttpType(4);
			request.setNeedEncrypting(false);
			request.setRequestUrl("SkinDetectorRecordDelete");
			request.setParseClass(BaseParserBean.class);
			
			ServerDataManager manager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(request, new DataCallback<BaseParserBean>() {
				
				@Override
				public void processData(int paramInt, BaseParserBean item,
						String strResult) {
					if (null != item) {
						if (item.getCode().equals("0")) {
							showToastShort(item.getMessage());
							deleteitem(position);
						} else {
							showToastShort(item.getMessage());
						}
					} else {
						showToastShort("网络链接错误");
					}
				}
			}, "请稍后", false);
			
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	
	/**
	 * Removes by index, so position must still match the row's place in list_face when the reply
	 * arrives.
	 */
	protected void deleteitem(int position) {
		list_face.remove(position);
		mAdapter.notifyDataSetInvalidated();
	}
	/**
	 * 测量记录的 adapter
	 * 
	 */
	class CommonSecondAdapter_Face extends BaseAdapter {

		@Override
		public int getCount() {

			return list_face.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId are placeholders; getView reads list_face directly by
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is not used, so each view starts
			// with the layout's defaults.
			View view = View.inflate(MyFaceRecordActivity.this,
					R.layout.my_face_measure_item, null);
			TextView tv1 = (TextView) view.findViewById(R.id.tv_time);
			TextView tv3 = (TextView) view.findViewById(R.id.tv_weizhi);
			TextView tv5 = (TextView) view.findViewById(R.id.tv_qh);
			TextView tv6 = (TextView) view.findViewById(R.id.tv_water);
			LinearLayout lay = (LinearLayout) view
					.findViewById(R.id.conversatinListview_front);
			LinearLayout layout = (LinearLayout) view
					.findViewById(R.id.ll_title_item);
			Button btnButton = (Button) view
					.findViewById(R.id.conversationlist_delete);
			LinearLayout ll_lay1 = (LinearLayout) view
					.findViewById(R.id.ll_lay1);
			LinearLayout ll_lay3 = (LinearLayout) view
					.findViewById(R.id.ll_lay3);
			LinearLayout ll_lay5 = (LinearLayout) view
					.findViewById(R.id.ll_lay5);
			LinearLayout ll_lay6 = (LinearLayout) view
					.findViewById(R.id.ll_lay6);
			LinearLayout ll_lay7 = (LinearLayout) view
					.findViewById(R.id.ll_lay7);
			final GetSkinDetectorRecordListBean.ListBean item = list_face.get(position);
			 Utility.cehua(btnButton, MyFaceRecordActivity.this, 1,
			 list_face.size(), position, lay);
			// The five ll_lay rows are visible on the first list row only and hidden on every
			// other row.
			if (position == 0) {
				ll_lay1.setVisibility(View.VISIBLE);
				ll_lay3.setVisibility(View.VISIBLE);
				ll_lay5.setVisibility(View.VISIBLE);
				ll_lay6.setVisibility(View.VISIBLE);
				ll_lay7.setVisibility(View.VISIBLE);
			} else {
				ll_lay1.setVisibility(View.GONE);
				ll_lay3.setVisibility(View.GONE);
				ll_lay5.setVisibility(View.GONE);
				ll_lay6.setVisibility(View.GONE);
				ll_lay7.setVisibility(View.GONE);
			}
			// createtime is parsed in the form like "03月15日 08点30分" and reformatted as "0315
			// 08:30". If parsing fails, the time text keeps its layout default.
			SimpleDateFormat sdf = new SimpleDateFormat("MMdd HH:mm");
			SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日 HH点mm分");
			try {
				tv1.setText(sdf.format(sdf1.parse((item.getCreatetime()))));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Type "1", for example, shows "手臂".
			tv3.setText(""+weizhi_type[Integer.parseInt(item.getType())]);
			// Status 0 shows "前"; any other number shows "后".
			tv5.setText((Integer.parseInt(item.getStatus()) == 0?"前":"后"));
			tv6.setText(item.getWater() + "%");
			// Tapping the front layer opens the detail screen with the record id in the "id"
			// extra.
			lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(
							new Intent(MyFaceRecordActivity.this,MySkinRecordDetailActivity.class)
							.putExtra("id",item.getId()));
				}
			});
			btnButton.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // Passes this row's position so a successful delete removes the matching entry
				 // from list_face.
				 FatScaleRecordDelete(item.getId(),position);
			 }
			 });
			return view;
		}
	}
}
