/*
 * Shows the user's red packets in a paged list with three filter tabs, pull-to-refresh and
 * load-more. Every path (first load, tab switch, refresh, load-more) goes through
 * getRedPacketList, which appends each page to the shared mList that the adapter renders. pageNum
 * (the page to request) and pageSize (the page count the server last reported) together decide
 * whether another page may be fetched. A separate request started in initView fills categorylist,
 * which a click on a qualifying packet hands to ProductAllActivity.
 */
package com.privilio.loveingrechingdoor.mine.redpacket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.privilio.loveingrechingdoor.activity.ProductAllActivity;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.GetRedBagListBean;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;
import com.privilio.loveingrechingdoor.domain.TabEntity;
import com.privilio.loveingrechingdoor.mine.redpacket.adapter.MyRedPacketAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyRedPacketAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private String[] mTitles = {"全部","未使用", "已过期"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private Context context;
    private Intent intent;
    private BGARefreshLayout refreshloadmore;
    /**
     * Zero-based page to request, paired with pageSize; a page is only fetched while pageNum is at
     * most pageSize - 1.
     */
    private int pageNum = 0;
    /**
     * Starts at 1 so that page 0 passes the guard in getRedPacketList before any response has set
     * the real count.
     */
    private int pageSize = 1;
    private ListView lv_content;
    private MyRedPacketAdapter mAdapter;
    /**
     * Filter value sent as "type"; starts as "2" to match tab 0, which is selected by default.
     */
    private String type="2";
    private ArrayList<GetRedBagListBean.ListBean> mList = new ArrayList<>();
    ProgressFrameLayout progressRelativeLayout;
    CommonTabLayout tl_1;
    /**
     * Stays an empty list until the toParse response arrives, so a click before then passes an
     * empty list on.
     */
    private List<IntegralHomeBean.IntegralHome.IntegralHomeCategory> categorylist=new ArrayList<>();
    private  List<IntegralHomeBean.IntegralHome.IntegralHomeAsm.ListBean> listBean=new ArrayList<>();

    @Override
    protected void initView() {
        // Must be set before toParse, because that request reads context when it is built.
        context = this;
        setContentView(R.layout.ac_myred_packet);
        // Asynchronous: the view setup below continues while the category request is in flight.
        toParse(0);
        mToolbarLayout.setTitle("我的红包");
        progressRelativeLayout = (ProgressFrameLayout) findViewById(R.id.progress);
        lv_content = (ListView) findViewById(R.id.lv_content);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Navigation happens only when is_expire is "1" and status is "0"; a null or empty
                // field on either check, or any other value, makes the click do nothing.
                if (!TextUtils.isEmpty(mList.get(i).getIs_expire())){
                    if (mList.get(i).getIs_expire().equals("1")){
                        if (!TextUtils.isEmpty(mList.get(i).getStatus())){
                            if (mList.get(i).getStatus().equals("0")){
                            Intent intent = new Intent(context, ProductAllActivity.class);
                            intent.putExtra("titleList", (Serializable) categorylist);
                            intent.putExtra("captery", "l");
                            startActivity(intent);
                            }
                        }
                    }
                }

            }
        });
        // The adapter holds this same mList instance, so appending to mList and calling
        // notifyDataSetChanged is enough to refresh the rows.
        mAdapter = new MyRedPacketAdapter(context, mList,type);
        lv_content.setAdapter(mAdapter);
        refreshloadmore = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        refreshloadmore.setDelegate(this);
        refreshloadmore.setIsShowLoadingMoreView(true);
        refreshloadmore.setPullDownRefreshEnable(true);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        refreshloadmore.setRefreshViewHolder(stickinessRefreshViewHolder);
        tl_1 = (CommonTabLayout) findViewById(R.id.tl_1);
        tl_1.setIconMargin(6f);
        tl();
    }

    /**
     * Builds the three tabs from mTitles, in order, and wires selection to a fresh reload.
     */
    private void tl() {
        mTabEntities.add(new TabEntity(mTitles[0], 0, 0));
        mTabEntities.add(new TabEntity(mTitles[1], 0, 0));
        mTabEntities.add(new TabEntity(mTitles[2], 0, 0));
         tl_1.setTabData(mTabEntities);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps tab index to the server's type code: 0 -> "2", 1 -> "0", 2 -> "1"; any
                // other index leaves type unchanged.
                if (position==0){
                    type = "2";
                }else if (position==1){
                    type = "0";
                }else if (position==2){
                    type = "1";
                }
                // Clears the rows and resets both counters so the new filter starts again from
                // page 0 and cannot be blocked by the previous filter's page count.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 0;
                pageSize = 1;
                getRedPacketList(pageNum, type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void initData() {
        getRedPacketList(pageNum, type);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Fetches one page of packets for the given page index and filter type, then appends the
     * result to mList and switches the progress layout between content and empty.
     */
    public void getRedPacketList(int position,String type) {
        // Example: with pageSize 3, positions 0, 1 and 2 pass (2 - 2 = 0), while 3 gives 1 > 0, so
        // it shows the toast and sends no request.
        if (position-(pageSize - 1)>0){
            showToastShort("没有更多了!");
            return;
        }
        showProgressDialog();
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> tmpHashMap1 = new LinkedHashMap<>();
            // Only the page index and filter are sent; the number of pages is read back from the
            // response.
            tmpHashMap1.put("pageNum", position);
            tmpHashMap1.put("type", type);
            requestBean.setRequestDataMap(tmpHashMap1);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("getRedBagList");
            requestBean.setParseClass(GetRedBagListBean.class);

            ServerDataManager dataManager = new ServerDataManager(context,
                    getResources().getString(R.string.cut), null, null);
            dataManager.getDataFromServerHttpGet(requestBean, new DataCallback<GetRedBagListBean>() {

                @Override
                public void processData(int errCode, GetRedBagListBean paramObject, String errMsg) {
                    // Dismisses the dialog opened above on every callback, whether the response
                    // succeeded, failed or is null.
                    hideProgressDialog();
                    if (paramObject != null) {
                        if (paramObject.getCode().equals("0")) {
                            // Replaces the page count with the server's value and clamps it to at
                            // least 1, so an empty result still lets page 0 be requested again.
                            pageSize = paramObject.getPages().getNums();
                            if (pageSize<1){
                                pageSize=1;
                            }
                            // Appends rather than replaces, so callers must clear mList first when
                            // starting over from page 0.
                            mList.addAll(paramObject.getList());
                            // The empty view appears only when no rows have accumulated at all,
                            // not when a later page comes back empty.
                            if (mList.size() > 0) {
                                progressRelativeLayout.showContent();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                            }
                        } else {
                            showToastShort(paramObject.getMessage());
                        }
                    }else{
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the product categories with a separate request, stores them in categorylist and the
     * goods list in listBean, and shows a toast on failure.
     */
    private void toParse(int position) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> tmpHashMap1 = new LinkedHashMap<>();
            tmpHashMap1.put("pageNum", position);
            tmpHashMap1.put("app_category", "cate");

            requestBean.setRequestDataMap(tmpHashMap1);
            requestBean.setContext(context);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("AsmGoodsShop");
            requestBean.setParseClass(IntegralHomeBean.class);
            ServerDataManager dataManager = new ServerDataManager(context, getResources().getString(R.string.defaults), null, null);
            dataManager.getDataFromServer(requestBean, new DataCallback<IntegralHomeBean>() {
                @Override
                public void processData(int errCode, IntegralHomeBean paramObject, String errMsg) {
                    if (paramObject != null) {
                        if (paramObject.getCode().equals("0")) {
                            categorylist = paramObject.getResult().getCategory_list();
                            listBean = paramObject.getResult().getAsm_goods_result().getList();
                      }else if (!TextUtils.isEmpty(paramObject.getMessage())){
                            showToastShort(paramObject.getMessage());
                        }
                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);

        } catch (Exception e) {
            LogTool.e(TAG,e);
        }
    }
    /**
     * After a one-second delay, reloads from page 0 with the current filter; pageSize keeps its
     * previous value until the new response arrives.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 0;
                getRedPacketList(pageNum, type);
                // Stops the refresh animation as soon as the request is issued, not when its
                // response arrives.
                refreshloadmore.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        // Declines load-more when the page count is 1, or when pageNum is already past the last
        // page. Example: with pageSize 3 and pageNum 2, 2 - 2 = 0 does not block it, so the
        // request goes ahead with pageNum 3, and getRedPacketList then shows the "no more" toast.
        if (pageNum-(pageSize - 1) > 0||pageSize==1) {
            return false;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances the page before the request; the counter is not rolled back if the
                // request is refused or fails.
                pageNum++;
                getRedPacketList(pageNum, type);
                refreshloadmore.endLoadingMore();
            }
        }, 1000);

        return true;
    }
}
