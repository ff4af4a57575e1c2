/*
 * Runs the post search screen. With an empty search box it requests tag lists and fills two tag
 * containers; typing, tapping a tag, pressing search, pulling to refresh and loading more all call
 * getSearchData with type "data", which appends results to the static mList and shows them in the
 * adapter. Paging is shared through pageNum, the zero-based page index, and pageSize, the page
 * count from the last response; a request is made only while pageNum is within that count. A
 * follow button in each result row sends a follow request and restyles that button from the reply.
 */
package com.privilio.loveingrechingdoor.postcircle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.base.PrentActicity;
import com.privilio.loveingrechingdoor.domain.GetAllPostingsListBean;
import com.privilio.loveingrechingdoor.domain.TongBuBean;
import com.privilio.loveingrechingdoor.postcircle.adapter.TieZiIndexAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

@SuppressLint("NewApi")
public class SearchTieAc extends PrentActicity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener, BGAOnItemChildClickListener {
	/**
	 * Set in SetContentView, so other classes can reach the running search screen.
	 */
	public static SearchTieAc mInstance;
	private Context context;
	private Intent intent;
	private List<String> guessLike = new ArrayList<>();
	private List<String> recentSearch = new ArrayList<>();
	/**
	 * Holds the number of pages reported by the last "data" response, not items per page; starting
	 * at 1 lets page 0 pass the guard in getSearchData.
	 */
	private int pageSize = 1;
	/**
	 * Accumulates every loaded page and is handed whole to the detail screen; only SetContentView
	 * clears it.
	 */
	public static List<GetAllPostingsListBean.ListBean> mList = new ArrayList<>();
	private ImageView iv_search;
	public static int pageNum = 0;
	public static EditText et_search;
	private TextView tv_fatie;
	private ImageButton left_btn;
	private ImageView iv_del;
	private LinearLayout ll_tag;
	private ImageView iv_yuyin;
	private RecyclerView lv_content;
	private BGARefreshLayout mRefreshLayout;
	private TieZiIndexAdapter mAdapter;
	private TagContainerLayout tagcontainerLayout1;
	private TagContainerLayout tagcontainerLayout2;
	ProgressFrameLayout progressRelativeLayout;
	public PromptDialog promptDialog;
	@Override
	protected int LayoutId() {
		return R.layout.ac_search_tie;
	}

	@Override
	protected void SetContentView() {
		context = this;
		mInstance = this;
		mList.clear();
		// Must exist before initData, because getSearchData shows its loading dialog straight
		// away.
		promptDialog = new PromptDialog(this);
		// Views and mAdapter have to be bound before initData, since getSearchData reads et_search
		// and the callback uses the tag containers.
		findView();
		initData();
	}

	private void showProgressDialog() {
		promptDialog.showLoading("正在加载...");
	}

	private void hideProgressDialog() {
		promptDialog.dismiss();
	}

	private void showSaveDialog() {
		promptDialog.showLoading("正在保存...");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses any loading dialog still shown by a request that has not answered yet.
		promptDialog.dismiss();
	}
	private void findView() {
		ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
		left_btn = (ImageButton) findViewById(R.id.left_btn);
		left_btn.setOnClickListener(this);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text shows the tag panel and hides results; the request uses type "tag"
				// with the empty text, so it only reloads the tag lists.
				if (TextUtils.isEmpty(s.toString())){
					ll_tag.setVisibility(View.VISIBLE);
					iv_del.setVisibility(View.GONE);
					progressRelativeLayout.setVisibility(View.GONE);
					pageNum=0;
					pageSize = 1;
					mAdapter.clear();
					getSearchData("", pageNum, et_search.getText().toString(), "tag");
				}else {
					// Any non-empty text starts a new search from page 0 with the untrimmed text;
					// the callback compares trimmed values.
					iv_del.setVisibility(View.VISIBLE);
					pageNum=0;
					pageSize = 1;
					mAdapter.clear();
					getSearchData("", pageNum, s.toString(), "data");
				}
			}
		});
		tv_fatie = (TextView) findViewById(R.id.tv_fatie);
		tv_fatie.setOnClickListener(this);
		iv_yuyin = (ImageView) findViewById(R.id.iv_yuyin);
		iv_yuyin.setOnClickListener(this);
		iv_del = (ImageView) findViewById(R.id.iv_del);
		iv_del.setOnClickListener(this);
		tagcontainerLayout1 = (TagContainerLayout) findViewById(R.id.tagcontainerLayout1);
		tagcontainerLayout1.setOnTagClickListener(new TagView.OnTagClickListener() {
			@Override
			public void onTagClick(int position, String text) {
				pageNum=0;
				mAdapter.clear();
				// Setting the text fires afterTextChanged, which resets paging and sends the
				// request, so this listener makes no request itself.
				et_search.setText(text);
				// Moves the cursor to the end of the inserted tag text.
				et_search.setSelection(text.length());
				pageSize = 1;
			}

			@Override
			public void onTagLongClick(int position, String text) {

			}

			@Override
			public void onTagCrossClick(int position) {

			}
		});
		tagcontainerLayout2 = (TagContainerLayout) findViewById(R.id.tagcontainerLayout2);
		tagcontainerLayout2.setOnTagClickListener(new TagView.OnTagClickListener() {
			@Override
			public void onTagClick(int position, String text) {
				pageNum=0;
				mAdapter.clear();
				et_search.setText(text);
				et_search.setSelection(text.length());
				pageSize = 1;
			}

			@Override
			public void onTagLongClick(int position, String text) {

			}

			@Override
			public void onTagCrossClick(int position) {

			}
		});
		progressRelativeLayout = (ProgressFrameLayout) findViewById(R.id.progress);

		mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
		mRefreshLayout.setDelegate(this);
		// 设置黏性刷新角标的刷新控件
		BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
		stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
		stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
		mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
		lv_content = (RecyclerView) findViewById(R.id.lv_content);
		mAdapter = new TieZiIndexAdapter(lv_content);
		mAdapter.setOnRVItemClickListener(this);
		mAdapter.setOnItemChildClickListener(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		lv_content.setLayoutManager(linearLayoutManager);
		// The RecyclerView gets the adapter's header and footer wrapper, not mAdapter itself.
		lv_content.setAdapter(mAdapter.getHeaderAndFooterAdapter());
		// The screen starts on the tag panel; results appear only after a "data" response.
		ll_tag.setVisibility(View.VISIBLE);
		progressRelativeLayout.setVisibility(View.GONE);
	}

	private void initData() {
		// Uses type "tag", so the response fills the recent and guess-you-like containers.
		getSearchData("", pageNum, et_search.getText().toString(), "tag");
	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs, but a view matches at most one of them.
		if (v == left_btn) {
			finish();
		}
		if (v == iv_del) {
			// Clearing the text fires the watcher, which returns to the tag panel.
			et_search.setText("");
		}
		if (v == tv_fatie) {
			intent = new Intent(context, SendTieAc.class);
			startActivity(intent);
		}
		if (v == iv_yuyin) {
			showSpeechDialog();

		}
		if (v == iv_search) {
			// Blank or whitespace-only input shows a toast and sends nothing.
			if (TextUtils.isEmpty(et_search.getText().toString().trim())){
				showToastShort("请编辑搜索内容");
				return;
			}else {
				pageNum=0;
				mAdapter.clear();
				pageSize = 1;
				getSearchData("", pageNum, et_search.getText().toString().trim(), "data");
			}
		}
	}

	public void showToastShort(String msg) {

		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		// Centers the toast instead of using the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	// 搜索帖子的请求,type为"tag"时只加载标签
	public void getSearchData(String id, int pageNums, final String mSearch, final String type) {
		// Reads the pageNum field, not the pageNums argument. With pageSize 3, pageNum 2 gives 2 -
		// 2 = 0 and proceeds, but pageNum 3 gives 1 and returns without a request or dialog.
		if (pageNum - (pageSize-1) <= 0) {
			showProgressDialog();
		} else {
			return;
		}
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> parmsMap = new LinkedHashMap<>();
			parmsMap.put("category_id", id);
			// The server receives the pageNums argument as the page index.
			parmsMap.put("pageNum", pageNums);
			parmsMap.put("search", mSearch);
			requestBean.setRequestDataMap(parmsMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4); // 设置请求访问的方式
			// 设置加密的字段
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetAllPostingsList");
			// 解析的数据
			requestBean.setParseClass(GetAllPostingsListBean.class);
			ServerDataManager serverDataManager = new ServerDataManager(context,
					getResources().getString(R.string.host_url), null, null);
			serverDataManager.getDataFromServer(requestBean, new DataCallback<GetAllPostingsListBean>() {
				@Override
				public void processData(int paramInt, final GetAllPostingsListBean resultClass, String paramString) {
					// Hidden before the stale check, so a dropped response still closes the
					// dialog.
					hideProgressDialog();
					// 输入内容已变化时,忽略旧搜索词的返回结果
					if (type.equals("data") && !mSearch.trim().equals(et_search.getText().toString().trim())) {
						return;
					}
					if (resultClass != null) {
						if (resultClass.getCode().equals("0")) {
							if (type.equals("tag")){
								// Recent searches go to the first container and guess-you-like to
								// the second.
								guessLike = resultClass.getGuessYouLike();
								recentSearch = resultClass.getRecent_search();
								tagcontainerLayout1.setTags(recentSearch);
								tagcontainerLayout2.setTags(guessLike);
							}else {
								// A reported count of 0 becomes 1, so a later page-0 request still
								// passes the guard (0 - 0 = 0).
								pageSize= resultClass.getPages().getNums();
								if (pageSize==0){
									pageSize =1;
								}
								if (resultClass.getList() != null) {
									mList.addAll(resultClass.getList());
								}
								// A non-empty list replaces the tag panel with results; an empty
								// one shows the empty state instead.
								if (mList.size() > 0) {
									progressRelativeLayout.showContent();
									mAdapter.setData(mList);
									ll_tag.setVisibility(View.GONE);
									progressRelativeLayout.setVisibility(View.VISIBLE);
								} else {
									ll_tag.setVisibility(View.GONE);
									progressRelativeLayout.setVisibility(View.VISIBLE);
									progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
								}
							}
						} else {
							showToastShort(resultClass.getMessage());
						}
					} else {
						// A null result is reported as a lost connection.
						showToastShort(getString(R.string.net_not_connect));
					}
				}
			}, "请稍后", false);
		} catch (Exception localException) {
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onItemChildClick(ViewGroup parent, View childView, int position) {
		// Follow requests are sent only when the previous click was at least two seconds earlier.
		if (!isFastClick()) {
			if (childView.getId() == R.id.btn_guanzhu) {
			// The button is captured so the callback restyles the row that was tapped.
			Button btn = (Button) childView.findViewById(R.id.btn_guanzhu);
				try {
					RequestBean requestBean = new RequestBean();
					LinkedHashMap<String, Object> parmsMap = new LinkedHashMap<>();
					// Follows the author of the post at the tapped position.
					parmsMap.put("follow_accountid", mAdapter.getItem(position).getAuthor_accountid());
					requestBean.setRequestDataMap(parmsMap);
					requestBean.setContext(context);
					requestBean.setHttpType(4); // 设置请求访问的方式
					// 设置加密的字段
					requestBean.setNeedEncrypting(false);
					requestBean.setRequestUrl("follow");
					// 解析的数据
					requestBean.setParseClass(TongBuBean.class);
					ServerDataManager serverDataManager = new ServerDataManager(context,
							getResources().getString(R.string.host_url), null, null);
					serverDataManager.getDataFromServer(requestBean, new DataCallback<TongBuBean>() {
						@Override
						public void processData(int paramInt, TongBuBean resultClass, String paramString) {
							if (resultClass != null) {
								if (resultClass.getCode().equals("0")) {
									showToastShort(resultClass.getMessage());
									// "reduce" restores the follow look; any other field value
									// shows the unfollow text.
									if (resultClass.getField().equals("reduce")){
										btn.setText("+  关注");
										btn.setBackgroundResource(R.drawable.guanzhu_bg);
										btn.setTextColor(Color.parseColor("#ff6c00"));
									}else {
										btn.setText("取消关注");
										btn.setBackgroundResource(R.drawable.config_next_weidianji);
										btn.setTextColor(Color.parseColor("#ffffff"));
									}
								} else {
									showToastShort(resultClass.getMessage());
								}
							} else {
								showToastShort(getString(R.string.net_not_connect));
							}
						}
					}, "请稍后", false);
				} catch (Exception localException) {
				}
			}
		}
	}

	/**
	 * Static and starting at 0, so the first click is never counted as fast.
	 */
	private static long lastClickTime;
	private static final int MIN_DELAY_TIME = 2000; // 两次点击间隔不能少于2000ms
	
	/**
	 * Every call updates lastClickTime, even a rejected one. Clicks at t, t+1500 and t+3000 give
	 * false, true, true, because each gap is measured from the click just before it.
	 */
	private boolean isFastClick() {
		boolean flag = true;
		long currentClickTime = System.currentTimeMillis();
		if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
			flag = false;
		}
		lastClickTime = currentClickTime;
		return flag;
	}

	@Override
	public void onRVItemClick(ViewGroup parent, View itemView, int position) {
		Intent intent = new Intent(context, TieziDetailAc.class);
		// position indexes both the adapter and the mList sent with it, so the detail screen gets
		// the whole list plus the tapped index.
		intent.putExtra("id",mAdapter.getItem(position).getId());
		intent.putExtra("position",position);
		intent.putExtra("flagthree","search");
		intent.putExtra("list", (Serializable)mList);
		startActivity(intent);
	}

	/**
	 * Public so other code can refill the adapter from the shared mList.
	 */
	public void setData() {
		mAdapter.setData(mList);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// After one second it resets paging and requests page 0 for the current text.
		// endRefreshing runs as soon as the request is sent, not when it answers.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mAdapter.clear();
				pageNum = 0;
				pageSize = 1;
				getSearchData("", pageNum, et_search.getText().toString(), "data");
				mRefreshLayout.endRefreshing();
			}
		}, 1000);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Uses the same formula as getSearchData. Returning false tells the layout there is
		// nothing more to load.
		if (pageNum - (pageSize-1) > 0) {
			return false;
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				
				// Increments before the request, so getSearchData checks the new page. With
				// pageSize 2 and pageNum 0, page 1 is requested; on the next load, pageNum becomes
				// 2, and 2 - 1 = 1 makes getSearchData return without a request.
				pageNum++;
				getSearchData("", pageNum, et_search.getText().toString(), "data");
				mRefreshLayout.endLoadingMore();
			}
		}, 1000);
		return true;
	}
}
