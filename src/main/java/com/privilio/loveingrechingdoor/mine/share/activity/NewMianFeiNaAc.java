/*
 * Shows a vertically scrolling product list under an inflated header, loaded page by page from the
 * "freeget" endpoint, with pull-to-refresh and load-more driven by a BGARefreshLayout. initView
 * must run before initData, because initData calls setRefresh, which clears the adapter and
 * fetches page 0 through toParse. The pageNum and pageSize fields are shared by toParse, its
 * response callback and the load-more handler to decide whether another page may be requested.
 * Tapping a row opens a detail screen with that row's id.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.FreegetBean;
import com.privilio.loveingrechingdoor.mine.share.adapter.NewMianFeiNaAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NewMianFeiNaAc extends BaseTwoActivity implements
        BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener, BGAOnItemChildClickListener {


    private Context mContext;
    private NewMianFeiNaAdapter mFAdapter;
    private RecyclerView mListView;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Set to the current activity in initView, so other classes can reach this screen statically.
     */
    public static NewMianFeiNaAc mInstance;
    /**
     * Index of the most recently requested page; it starts at 0 and is reset to 0 by setRefresh.
     */
    private int pageNum = 0;
    /**
     * Despite its name, this holds the page count reported by the server; 1 until a response
     * arrives.
     */
    private int pageSize = 1;

    /**
     * Rows from every successful response are appended here and the whole list is handed to the
     * adapter.
     */
    private List<FreegetBean.ResultBean.ListBean> productlist = new ArrayList<>();



    @Override
    protected void initView() {

        mContext = this;
        mInstance=this;
        setContentView(R.layout.ac_new_mianfei_na);
        mToolbarLayout.setTitle("新人免费拿");
        mListView = findViewById(R.id.lv_product);
        mRefreshLayout = findViewById(R.id.rl_recyclerview_refresh);
        // This activity receives the begin-refreshing and begin-loading-more callbacks.
        mRefreshLayout.setDelegate(this);
        mFAdapter = new NewMianFeiNaAdapter(mListView);
        mFAdapter.setOnRVItemClickListener(this);
        mFAdapter.setOnItemChildClickListener(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater.from(mContext);
        View inflate = View.inflate(mContext, R.layout.mianfeina_head, null);
        inflate.setLayoutParams(layoutParams);

        mFAdapter.addHeaderView(inflate);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(mContext, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);

        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(mContext);
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(mGridLayoutManager);
        // The header is shown only because the RecyclerView gets the adapter's header-and-footer
        // wrapper rather than the adapter itself.
        mListView.setAdapter(mFAdapter.getHeaderAndFooterAdapter());
    }


    /**
     * Requests one page and appends its rows; a response also updates pageSize, which later calls
     * use to stop paging.
     */
    private void toParse(final int pageNumss) {
        // True once pageNum >= pageSize; with pageSize 3, pageNum 3 gives 3 - 2 = 1 > 0, so only a
        // toast is shown and no request is sent.
        if (pageNum - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
        } else {
            showProgressDialog();
            try {
                RequestBean req = new RequestBean();
                LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("pageNum", pageNumss);
                req.setRequestDataMap(map);
                req.setContext(mContext);
                req.setHttpType(4);
                req.setNeedEncrypting(false);
                req.setRequestUrl("freeget");
                req.setParseClass(FreegetBean.class);
                // The request is sent through a ServerDataManager built from the string resource
                // R.string.cut; the results arrive in processData.
                ServerDataManager sdm = new ServerDataManager(mContext, getResources().getString(R.string.cut), null, null);
                sdm.getDataFromServer(req, new DataCallback<FreegetBean>() {
                    @Override
                    public void processData(int paserType, FreegetBean object, String resultCode) {
                        hideProgressDialog();
                        if (object != null) {
                            if (object.getCode().equals("0")) {
                                // A reported count of 0 becomes 1, so the load-more check still
                                // has a page count of at least one.
                                pageSize = object.getResult().getPages().getNums();
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                // Rows are appended, and the adapter is updated only when the
                                // accumulated list is non-empty.
                                productlist.addAll(object.getResult().getList());
                                if (productlist.size() > 0) {
                                    mFAdapter.setData(productlist);
                                }
                            } else {
                                if (!TextUtils.isEmpty(object.getMessage())) {
                                    showToastShort(object.getMessage());
                                }
                            }
                        } else {
                            // A null parsed object is treated as a connection failure.
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }
                }, "请稍后", false);

            } catch (Exception e) {
                // A failure while building or sending the request is only logged; the dialog shown
                // just above is not hidden here.
                LogTool.e(TAG, e);
            }

        }
    }

    @Override
    protected void initData() {
        // The first page loads through the same path as a pull-to-refresh, minus the one-second
        // delay.
        setRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {


    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Intent intent=new Intent(mContext,NewMianFeiProductDetailActivity.class);
        // The adapter item at the clicked position supplies the id passed to the detail screen
        // under the "id" extra.
        intent.putExtra("id",mFAdapter.getItem(position).getId());
        startActivity(intent);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false stops the footer loader. A single page never loads more; with pageSize
        // 3, pageNum 2 still passes and moves on to 3, where toParse only shows the toast.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {
            return false;
        } else {
            // After one second, the page index is advanced, the next page is requested, and the
            // loading footer is closed without waiting for the response.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    pageNum++;
                    toParse(pageNum);
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
            return true;
        }
    }


    /**
     * Clears the adapter and restarts paging from page 0.
     */
    public void setRefresh() {
        mFAdapter.clear();
        pageNum = 0;
        toParse(pageNum);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After a one-second delay, the list reloads and the refresh header is closed while the
        // request is still in flight.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                setRefresh();
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }


}
