/*
 * An Android screen that lists the user's product orders, filtered by five status tabs and paged
 * by pull-down refresh and pull-up load-more. Each page fetched from "MyDavgoodsList" is appended
 * to mList, and the ProductOrderAdapter shows that same list. The adapter calls back into this
 * activity for cancel, confirm-receipt, refund, delete and review actions. Cancel, confirm, refund
 * and delete each send a request and, when the reply code is "0", remove the row at the position
 * saved when the action began. Tab switching, refresh and load-more share pageNum, pageSize and
 * status, and every restart at page 0 first clears mList.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.adapter.ProductOrderAdapter;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.OrderProductBean;
import com.privilio.loveingrechingdoor.domain.TabEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the refresh layout's delegate for paging and as the adapter's OnSeckillClick listener
 * for the per-order buttons.
 */
public class MyOrderRecordActivity extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, ProductOrderAdapter.OnSeckillClick {
	private BGARefreshLayout refreshloadmore;
	private ListView lv_content;
	private Intent intent;
	private Context context;
	private String deleteId;
	private ProductOrderAdapter mAdapter;
	private String[] mTitles = {"全部", "待付款", "待发货", "待收货", "待评价"};
	private ArrayList<CustomTabEntity>mTabEntities=new ArrayList<CustomTabEntity>();
	CommonTabLayout tl_1;
	/**
	 * Zero-based page index sent as "pageNum". Load-more increments it, and a tab switch, refresh
	 * or initData resets it to 0.
	 */
	private int pageNum=0;//页数
	/**
	 * Despite its name, this holds the page count from the last successful reply
	 * (getPages().getNums()), clamped to at least 1. Starting at 1 means only page 0 passes the
	 * guard in getRequestList until a reply arrives.
	 */
	private int pageSize=1;
	ProgressFrameLayout progressRelativeLayout;
	private ArrayList<OrderProductBean.ListBean>mList=new ArrayList<OrderProductBean.ListBean>();//list集合
	/**
	 * Filter value sent as "status". The initial "All" matches tab 0, which is selected first.
	 */
	private String status="All";
	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_request);
		mToolbarLayout.setTitle("我的订单");
		context=this;
		initViews();
	}

	@Override
	protected void initData() {
		Log.i("test", "lazyLoad");
		// Resets paging and drops any old rows, because getRequestList appends to mList rather
		// than replacing it.
		pageNum=0;
		mList.clear();
		getRequestList(pageNum,status);
	}

	@Override
	public void onClick(View v) {
	}

	public void initViews() {
		progressRelativeLayout=(ProgressFrameLayout) findViewById(R.id.progress);
        lv_content = (ListView) findViewById(R.id.lv_content);
        mAdapter =new ProductOrderAdapter(context,mList);
        mAdapter.setOnSeckillClick(this);
        lv_content.setAdapter(mAdapter);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            	// The click position indexes mList directly, which matches the rows because the
            	// adapter was built on this same list.
            	intent=new Intent(context, OrderDetailAc.class);
            	intent.putExtra("relationshipsId",mList.get(position).getRelationships_id());
            	startActivity(intent);
            }

        });
        refreshloadmore = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        refreshloadmore.setDelegate(this);
        refreshloadmore.setIsShowLoadingMoreView(true);// 显示上拉加载更多视图
        refreshloadmore.setPullDownRefreshEnable(true);// 启用下拉刷新功能
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
		stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);//设置颜色
		stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);//设置刷新图标
        refreshloadmore.setRefreshViewHolder(stickinessRefreshViewHolder);
        tl_1=(CommonTabLayout)findViewById(R.id.tl_1);
		tl_1.setIconMargin(6);
		tl();
	}
	/**
	 * Builds the five tabs in mTitles order, each with a title and two icons, then maps the
	 * selected tab to a server status filter.
	 */
	private void tl(){
		mTabEntities.add(new TabEntity( mTitles[0],R.drawable.quanbu_dianji,R.drawable.quanbu_weidianji));
		mTabEntities.add(new TabEntity( mTitles[1],R.drawable.daifukuan_dianji,R.drawable.daifukuan_weidianji));
		mTabEntities.add(new TabEntity( mTitles[2],R.drawable.daifahuo_dianji,R.drawable.daifahuo_weidianji));
		mTabEntities.add(new TabEntity( mTitles[3],R.drawable.daishouhuo_dianji,R.drawable.daishouhuo_weidianji));
		mTabEntities.add(new TabEntity( mTitles[4],R.drawable.daipingjia_dianji,R.drawable.daipingjia_weidianji));
		tl_1.setTabData(mTabEntities);
		tl_1.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Empties and redraws the list before the request, so the previous tab's orders
				// are not shown while the new tab loads.
				mList.clear();
				mAdapter.notifyDataSetChanged();
				// Tabs 0 to 4 map to All, Waitpay, Waitsend, Waittake and Unappraise. Any other
				// position keeps the previous status.
				if (position==0){
					status="All";
				}else if(position==1){
					status="Waitpay";
				}else if(position==2){
					status="Waitsend";
				}else if(position==3){
					status="Waittake";
				}else if(position==4){
					status="Unappraise";
				}
				pageNum=0;
				getRequestList(pageNum,status);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
	}

	/**
	 * The parameters shadow the fields of the same names, so this method reads the passed values
	 * and writes only pageSize and mList. A request is sent only while pageNum is at most pageSize
	 * - 1. For example, with pageSize 3, pages 0, 1 and 2 pass, while pageNum 3 gives 3 - 2 = 1
	 * and is skipped silently.
	 */
	public void getRequestList(int pageNum,String status) {

		if ((pageNum-(pageSize-1))<=0){
			showProgressDialog();
			try {
				RequestBean mRequestBean = new RequestBean();
				LinkedHashMap<String, Object> mLinkedHashMap = new LinkedHashMap<String, Object>();
				mLinkedHashMap.put("pageNum",pageNum);
				mLinkedHashMap.put("status",status);
				mRequestBean.setRequestDataMap(mLinkedHashMap);
				mRequestBean.setContext(context);
				mRequestBean.setHttpType(2);
				mRequestBean.setNeedEncrypting(false);
				mRequestBean.setRequestUrl("MyDavgoodsList");
				mRequestBean.setParseClass(OrderProductBean.class);
				ServerDataManager mServerDataManager = new ServerDataManager(
						context, getResources().getString(R.string.task), null, null);
				mServerDataManager.getDataFromServerHttpGet(mRequestBean,new DataCallback<OrderProductBean>() {
					@Override
					public void processData(int paramInt,OrderProductBean paramT, String paramString) {
						// The progress dialog is hidden for every reply. A null result or a code
						// other than "0" changes neither the list nor the views.
						hideProgressDialog();
						if (paramT!=null){
							if (paramT.getCode().equals("0")){
								// The page count from this reply controls both the guard above and
								// whether load-more is allowed.
								pageSize=paramT.getPages().getNums();
								if (pageSize<1){
									pageSize=1;
								}
								mList.addAll(paramT.getList());
								// The choice between the content view and the empty view depends
								// on the total rows collected across pages, not only on this page.
								if (mList!=null&&mList.size()>0){
									progressRelativeLayout.showContent();
									mAdapter.notifyDataSetChanged();
								}else {
									progressRelativeLayout.showEmpty(R.drawable.default_nodate,"暂无数据","");
								}
							}
						}
					}
				}, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * After a one-second delay, clears the rows and requests page 0 again for the current tab.
	 * endRefreshing is called as soon as getRequestList returns, not when the reply is handled.
	 */
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mList.clear();
				mAdapter.notifyDataSetChanged();
				pageNum=0;
				getRequestList(pageNum,status);
				refreshloadmore.endRefreshing();
			}
		}, 1000);
	}
	/**
	 * Load-more is allowed only when the current page is within the known count and the server
	 * reported more than one page. For example, with pageSize 3 and pageNum 0, the test gives 0 -
	 * 2 = -2 ≤ 0, so after one second pageNum becomes 1 and that page is requested. Returning true
	 * keeps the layout's loading view until endLoadingMore. Returning false tells the layout that
	 * nothing is loading.
	 */
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		if ((pageNum-(pageSize-1)<=0)&&pageSize!=1){
			// 在这里加载网络数据
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pageNum++;
					getRequestList(pageNum,status);
					refreshloadmore.endLoadingMore();
				}
			}, 1000);
			return true;
		}
		return false;
	}
	/**
	 * Row position saved by cancleDingdan for the later reply. Only the most recent cancel's
	 * position is kept.
	 */
	int canclePos;
	/**
	 * 取消订单
	 *
	 * @param id
	 * @param cause
	 */
	protected void CancelQuestionProduct(String id,String cause) {
		// Sends the chosen reason and the order id as "relationships_id" to "CancelOrder". On code
		// "0" it removes the row at canclePos. Otherwise it toasts the server message, or the
		// not-connected text when no result is parsed.
		try {
			RequestBean mRequestBean = new RequestBean();
			LinkedHashMap<String, Object> mLinkedHashMap = new LinkedHashMap<String, Object>();
			mLinkedHashMap.put("reason", cause);// 请求部分参数例
			mLinkedHashMap.put("relationships_id", id);// 请求部分参数例
			mRequestBean.setRequestDataMap(mLinkedHashMap);

			mRequestBean.setContext(context);
			mRequestBean.setHttpType(4);
			mRequestBean.setNeedEncrypting(false);
			mRequestBean.setRequestUrl("CancelOrder");
			mRequestBean.setParseClass(BaseParserBean.class);// 自己定义的接收数据解析类
			// This passes the R.string.task resource to ServerDataManager, unlike reFund, which
			// passes R.string.host_url.
			ServerDataManager mServerDataManager = new ServerDataManager(
						context,  getResources()
					.getString(R.string.task), null, null);
			mServerDataManager.getDataFromServer(mRequestBean,new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int paramInt,
										BaseParserBean paramT, String paramString) {
					if (paramT != null) {
						if ("0".equals(paramT.getCode())) {
							mList.remove(canclePos);
							mAdapter.notifyDataSetChanged();
						} else {
							showToastShort(paramT.getMessage());
						}
					} else {
						showToastShort(getResources().getString(
								R.string.net_not_connect));
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Saves the row position, then shows a looping picker of five cancel reasons. The picked
	 * reason's text, not its index, is sent as the cancel cause.
	 */
	@Override
	public void cancleDingdan(final String id, int position) {
		canclePos=position;
		List<String> mString = new ArrayList<String>();
		mString.add(0,"我不想买了");
		mString.add(1,"信息填写错误，重新拍");
		mString.add(2,"卖家缺货");
		mString.add(3,"同城见面交易");
		mString.add(4,"其他原因");
		SinglePicker<String> picker=new SinglePicker<String>(this,mString);
		// Opens with the third reason preselected.
		picker.setSelectedIndex(2);
		picker.setCanLoop(true);
		picker.setTopHeight(50);
		picker.setBackgroundColor(Color.parseColor("#f8f8f8"));
		picker.setTopBackgroundColor(Color.parseColor("#f8f8f8"));
		picker.setTopLineColor(getResources().getColor(R.color.bg_color));
		picker.setTopLineHeight(1);
		picker.setCancelTextColor(getResources().getColor(R.color.blue));
		picker.setCancelTextSize(13);
		picker.setSubmitTextColor(getResources().getColor(R.color.blue));
		picker.setSubmitTextSize(13);
		picker.setSelectedTextColor(Color.BLACK);
		picker.setUnSelectedTextColor(Color.parseColor("#c1c1c1"));
		picker.setPressedTextColor(Color.BLUE);
		LineConfig config = new LineConfig();
		config.setColor(Color.BLACK);//线颜色
		config.setAlpha(140);//线透明度
		config.setRatio((float)(1.0/8.0));//线比率
		picker.setLineConfig(config);
		picker.setItemWidth(200);
		picker.setOnItemPickListener(new OnItemPickListener<String>(){

			@Override
			public void onItemPicked(int index, String item) {
				CancelQuestionProduct(id,item);

			}

		});

		picker.show();
	}

	/**
	 * Row position saved by confirmShouHuo for its reply handler.
	 */
	int confirmPostion;
	/**
	 * Confirms receipt right away, with no picker, sending the id under "relationship_id" to
	 * "MyProductConfirmReceipt". On code "0" it removes the row at confirmPostion.
	 */
	@Override
	public void confirmShouHuo(String id, int postion) {
		confirmPostion=postion;
		try {
			RequestBean mRequestBean = new RequestBean();
			LinkedHashMap<String, Object> mLinkedHashMap = new LinkedHashMap<String, Object>();
			mLinkedHashMap.put("relationship_id", id);// 请求部分参数例
			mRequestBean.setRequestDataMap(mLinkedHashMap);

			mRequestBean.setContext(context);
			mRequestBean.setHttpType(4);
			mRequestBean.setNeedEncrypting(false);
			mRequestBean.setRequestUrl("MyProductConfirmReceipt");
			mRequestBean.setParseClass(BaseParserBean.class);// 自己定义的接收数据解析类
			ServerDataManager mServerDataManager = new ServerDataManager(
						context,  getResources()
					.getString(R.string.task), null, null);
			mServerDataManager.getDataFromServer(mRequestBean,new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int paramInt,
										BaseParserBean paramT, String paramString) {
					if (paramT != null) {
						if ("0".equals(paramT.getCode())) {
							mList.remove(confirmPostion);
							mAdapter.notifyDataSetChanged();
						} else {
							showToastShort(paramT.getMessage());
						}
					} else {
						showToastShort(getString(R.string.net_not_connect));
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Row position saved by refund for reFund's reply handler.
	 */
	int refundPosition;
	/**
	 * Shows a looping picker of three refund reasons, with the third preselected. The picked text
	 * is passed to reFund, which sends it as "type".
	 */
	@Override
	public void refund(final String id, int postion) {
		refundPosition=postion;
		List<String> mString = new ArrayList<String>();
		mString.add(0,"不想要了");
		mString.add(1,"协调一致");
		mString.add(2,"发货太慢");
		SinglePicker<String> picker=new SinglePicker<String>(this,mString);
		picker.setSelectedIndex(2);
		picker.setCanLoop(true);
		picker.setTopHeight(50);
		picker.setBackgroundColor(Color.parseColor("#f8f8f8"));
		picker.setTopBackgroundColor(Color.parseColor("#f8f8f8"));
		picker.setTopLineColor(getResources().getColor(R.color.bg_color));
		picker.setTopLineHeight(1);
		picker.setCancelTextColor(getResources().getColor(R.color.blue));
		picker.setCancelTextSize(13);
		picker.setSubmitTextColor(getResources().getColor(R.color.blue));
		picker.setSubmitTextSize(13);
		picker.setSelectedTextColor(Color.BLACK);
		picker.setUnSelectedTextColor(Color.parseColor("#c1c1c1"));
		picker.setPressedTextColor(Color.BLUE);
		LineConfig config = new LineConfig();
		config.setColor(Color.BLACK);//线颜色
		config.setAlpha(140);//线透明度
		config.setRatio((float)(1.0/8.0));//线比率
		picker.setLineConfig(config);
		picker.setItemWidth(200);
		picker.setOnItemPickListener(new OnItemPickListener<String>(){

			@Override
			public void onItemPicked(int index, String item) {
				reFund(id, item);

			}

		});

		picker.show();
	}

	/**
	 * Posts the refund request to "AsmGoodsApplyForRefund", using the host_url resource rather
	 * than task. On code "0" it removes the row at refundPosition. Failures are shown as long
	 * toasts, and exceptions go to LogTool rather than printStackTrace.
	 */
	private void reFund(String id,String t) {

		try {
			RequestBean mRequestBean = new RequestBean();
			LinkedHashMap<String, Object> mLinkedHashMap = new LinkedHashMap<String, Object>();
			mLinkedHashMap.put("relationship_id", id);// 请求部分参数例
			mLinkedHashMap.put("type", t);// 请求部分参数例
			mRequestBean.setRequestDataMap(mLinkedHashMap);

			mRequestBean.setContext(context);
			mRequestBean.setHttpType(4);
			mRequestBean.setNeedEncrypting(false);
			mRequestBean.setRequestUrl("AsmGoodsApplyForRefund");
			mRequestBean.setParseClass(BaseParserBean.class);// 自己定义的接收数据解析类
			ServerDataManager mServerDataManager = new ServerDataManager(
					context, getResources().getString(R.string.host_url),
					null, null);
			mServerDataManager.getDataFromServer(mRequestBean,new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int paramInt,
										BaseParserBean paramT, String paramString) {
					if (paramT != null) {
						if (paramT.getCode().equals("0")) {
							mList.remove(refundPosition);
							mAdapter.notifyDataSetChanged();
						} else {
							Toast	.makeText(context,paramT.getMessage(),						Toast.LENGTH_LONG).show();
						}
					} else {
						Toast	.makeText(context, "网络连接错误", Toast.LENGTH_LONG).show();
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	/**
	 * Row position saved by deleteDingdan, which deleteTask's reply handler uses to remove the
	 * row.
	 */
	int deletePos;
	/**
	 * Runs deleteTask only for messages whose what is 2. That is the same code deleteDingdan hands
	 * to UtilDialog.dialogDelete along with this handler.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 2:
					deleteTask(deleteId);
					break;
			}
		}
	};
	/**
	 * Saves the id and position in fields, because the handler later receives only the message and
	 * must read both from here.
	 */
	@Override
	public void deleteDingdan(String id, int postion) {
		deletePos=postion;
		deleteId=id;
		UtilDialog.dialogDelete(context, "提示", "取消", "确定", "确定删除此订单吗？", handler,2);
	}

	/**
	 * Opens ProCommitAc for the given order, passing the id under the extra key "taskid".
	 */
	@Override
	public void goValue(String id) {
		intent=new Intent(context, ProCommitAc.class);
		intent.putExtra("taskid",id);
		startActivity(intent);
	}

	/**
	 * 删除订单
	 *
	 * @param taskid
	 */
	protected void deleteTask(String taskid) {
		// Sends the id as "relationships_id" to "UserDelDor". On code "0" it removes the row at
		// deletePos. Otherwise it toasts the server message, or the not-connected text when no
		// result is parsed.
		try {
			RequestBean mRequestBean = new RequestBean();
			LinkedHashMap<String, Object> mLinkedHashMap = new LinkedHashMap<String, Object>();
			mLinkedHashMap.put("relationships_id", taskid);// 请求部分参数例
			mRequestBean.setRequestDataMap(mLinkedHashMap);

			mRequestBean.setContext(context);
			mRequestBean.setHttpType(4);
			mRequestBean.setNeedEncrypting(false);
			mRequestBean.setRequestUrl("UserDelDor");
			mRequestBean.setParseClass(BaseParserBean.class);// 自己定义的接收数据解析类
			ServerDataManager mServerDataManager = new ServerDataManager(
						context,  getResources()
					.getString(R.string.task), null, null);
			mServerDataManager.getDataFromServer(mRequestBean,new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int paramInt,
										BaseParserBean paramT, String paramString) {
					if (paramT != null) {
						if ("0".equals(paramT.getCode())) {
							mList.remove(deletePos);
							mAdapter.notifyDataSetChanged();
						} else {
							showToastShort(paramT.getMessage());
						}
					} else {
						showToastShort(getString(R.string.net_not_connect));
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
