/*
 * Shows the user's collected goods in a pull-to-refresh grid, loading them from the server one
 * page at a time. The fields list, pageNum and total are shared by the refresh listener, the
 * request callbacks and the adapter. Pulling down clears the list and reloads page 0. Pulling up
 * advances pageNum and appends the next page, but only while pageNum is below total - 1. Each
 * cell's cancel button sends a removal request for that goods id and, once a reply is parsed,
 * removes that cell's position from the list.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.common.AsmImageView;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GoodsCollectionBean;
import com.privilio.loveingrechingdoor.domain.GoodsCollectionBean.GoodsCollectionList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShangpinFavFrament extends Fragment {
	private final String TAG = "NetUtil";
	private PullToRefreshGridView mPullRefreshGridView;
	private MyShangpinFavAdapter mAdapter;
	protected List<GoodsCollectionList> list = new ArrayList<GoodsCollectionList>();
	/**
	 * pageNum is the zero-based page index sent with each request. total is the page count from
	 * the last successful reply and stays 0 until one arrives.
	 */
	protected int pageNum = 0;
	protected int total;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.shangpin_down_gridview,
				container, false);
		mPullRefreshGridView = (PullToRefreshGridView) rootView
				.findViewById(R.id.pull_refresh_grid);
		GridView mGridView = mPullRefreshGridView.getRefreshableView();
		mPullRefreshGridView.setOnRefreshListener(new OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Empties the list and resets the page index, so the following request fetches the
				// first page into an empty list.
				list.removeAll(list);
				pageNum = 0;
			     getShopsList(0);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// With total 3, pages 0 to 2 exist, so at pageNum 2 the test 2 >= 2 shows the
				// toast. Before any reply, total is 0, so 0 >= -1 holds and pulling up only shows
				// the toast.
				if (pageNum >= (total - 1)) {
					Toast.makeText(getActivity(), "亲，已经到底了",
							Toast.LENGTH_SHORT).show();

				} else {
					pageNum++;
					getShopsList(1);
				}

			}

		});

		mAdapter = new MyShangpinFavAdapter();
		mGridView.setAdapter(mAdapter);
		// Makes the initial load of page 0 in merge mode (type 0), on an empty list.
		getShopsList(0);
		return rootView;
	}

	/**
	 * Type 0 merges the reply into the list and any other type appends it. The page sent is
	 * whatever pageNum holds at call time, so callers set pageNum first.
	 */
	protected void getShopsList(final int type) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
			requestDataMap.put("pageNum", pageNum);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(getActivity());
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("MyAsmGoodsCollection");
			requestBean.setParseClass(GoodsCollectionBean.class);
			ServerDataManager serverDataManager = new ServerDataManager(
					getActivity(), getResources().getString(R.string.host_url), null, null);
			serverDataManager.getDataFromServer(requestBean,
					new DataCallback<GoodsCollectionBean>() {

						@Override
						public void processData(int paramInt,
								GoodsCollectionBean paramT, String paramString) {
							// Ends the refresh indicator on every callback, including a null
							// reply, so the spinner stops even when nothing was parsed.
							mPullRefreshGridView.onRefreshComplete();
							if (paramT != null) {
								if (type == 0) {
									for (int i = 0; i < paramT.getList().size(); i++) {
										// contains and indexOf depend on
										// GoodsCollectionList.equals. A matching item is replaced
										// in place, and any other item is inserted at index 0. A
										// reply [A, B] into an empty list gives [B, A], so new
										// items end up at the front in reverse reply order.
										if (list.contains(paramT.getList().get(i))) {
											list.set(
													list.indexOf(paramT
															.getList().get(i)),
													paramT.getList().get(i));
										} else {
											list.add(0, paramT.getList().get(i));
										}
									}
								} else {
									// A later page is appended in the order the server returned
									// it, with no duplicate check.
									list.addAll(paramT.getList());
								}
								mAdapter.notifyDataSetChanged();
								// Updating total here bounds how far later pull-ups may advance
								// pageNum.
								total = paramT.getPages().getNums();
							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 取消收藏该商品
	 * 
	 * @param id
	 * @param position
	 */
	private void CancleCollectAsmGoods(String id, final int position) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
			requestDataMap.put("goodsid", id);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(getActivity());
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("CancleCollectAsmGoods");
			requestBean.setParseClass(BaseParserBean.class);
			// This request uses the R.string.defaults resource as its base address, while the list
			// request uses host_url.
			ServerDataManager serverDataManager = new ServerDataManager(
					getActivity(), getResources()
							.getString(R.string.defaults), null, null);
			serverDataManager.getDataFromServer(requestBean,
					new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int paramInt,
								BaseParserBean paramT, String paramString) {
							if (paramT != null) {
								Toast.makeText(getActivity(),
										paramT.getMessage(), Toast.LENGTH_SHORT)
										.show();
								// position is the index captured when the cell was built, so the
								// list entry at that index is removed.
								deleteitem(position);
							} else {
								Toast.makeText(
										getActivity(),
										getResources().getString(
												R.string.net_not_connect),
										Toast.LENGTH_SHORT).show();

							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	protected void deleteitem(int position) {
		list.remove(position);
		// Invalidates the adapter rather than just notifying a change, so the grid rebuilds its
		// cells from the shortened list.
		mAdapter.notifyDataSetInvalidated();
	}

	public class MyShangpinFavAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			// getItem returns null and getItemId returns 0. getView reads entries straight from
			// list by position.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View converview, ViewGroup arg2) {
			// A new cell is inflated on every call and converview is ignored, so each cell gets
			// its own listeners bound to its current position and item.
			View view = View.inflate(getActivity(),
					R.layout.shangpin_listview_item, null);
			AsmImageView aimg = (AsmImageView) view.findViewById(R.id.img);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.lay_price);
			TextView tv1 = (TextView) view.findViewById(R.id.special_tv);
			TextView tv2 = (TextView) view.findViewById(R.id.price_tv);// 价格
			TextView tv5 = (TextView) view.findViewById(R.id.price_tv2);
			TextView tv3 = (TextView) view.findViewById(R.id.times_tv);// 销售次数
			TextView view1 = (TextView) view.findViewById(R.id.tv_count);
			Button btnButton = (Button) view
					.findViewById(R.id.conversationlist_canel);
			LinearLayout lay = (LinearLayout) view
					.findViewById(R.id.conversatinListview_front);
			final GoodsCollectionList item = list.get(position);
			// A null picture URL falls back to the default_avatar drawable instead of loading an
			// image.
			if(item.getShow_pic() != null)
				Utility.loadImage(item.getShow_pic(), aimg);
			else
			aimg.setImageResource(R.drawable.default_avatar);
			tv1.setText(item.getTitle());
			tv2.setText("￥" + item.getPrice());
			tv3.setText("已售" + item.getSell_num() + "次");
			tv5.setVisibility(View.GONE);
			// Utility.cehua receives the cancel button, the list size, this position and the front
			// layout.
			Utility.cehua(btnButton, getActivity(), 1, list.size(), position,
					lay);
			lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the product detail screen, passing the goods id under the extra key
					// "id".
					startActivity(new Intent(getActivity(),MyIntegralProductDetailActivity.class).putExtra("id", item.getGoodsid()));
				}
			});
			btnButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CancleCollectAsmGoods(item.getGoodsid(), position);
				}
			});
			return view;
		}

	}

	/**
	 * Sleeps for two seconds on a background thread. Then, on the UI thread, it ends the refresh,
	 * notifies the adapter and shows a completion toast.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				// An interrupt ends the wait early and is ignored. The task then returns an empty
				// array that onPostExecute does not read.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return new String[] {};
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Call onRefreshComplete when the list has been refreshed.
			mPullRefreshGridView.onRefreshComplete();
			mAdapter.notifyDataSetChanged();
			Toast.makeText(getActivity(), "亲，已经全部加载完成了",
					Toast.LENGTH_SHORT).show();
			super.onPostExecute(result);
		}
	}
}
