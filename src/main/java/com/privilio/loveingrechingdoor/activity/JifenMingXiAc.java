/*
 * Shows the user's points record as a paged list: initView wires the list adapter and a
 * pull-to-refresh layout, and initData requests page 0. toParse sends the page index to the
 * vcurrencyrecord endpoint. Its callback appends each returned page to productlist, which the
 * adapter reads directly, and stores the server's page count in pageSize. Pulling down waits one
 * second, empties the list and starts again from page 0; pulling up waits one second, advances
 * pageNum and fetches the next page while pages remain. pageNum and pageSize are the state that
 * both gestures and toParse check.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.adapter.JifenMingXiAdapter;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.VurrencyRecordBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能:积分明细
 */
public class JifenMingXiAc extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private Context context;
    /**
     * Zero-based index of the last requested page, sent as the pageNum request field; load-more
     * raises it and setRefresh resets it to 0.
     */
    private int pageNum = 0;
    ProgressFrameLayout progressRelativeLayout;
    private ListView lvContent;
    /**
     * Backing list shared by reference with the adapter: responses append to it and setRefresh
     * clears it, each followed by notifyDataSetChanged.
     */
    private List<VurrencyRecordBean.ListBean> productlist = new ArrayList<>();
    private JifenMingXiAdapter adapter = null;
    private ImageButton iv_left; // 返回按钮
    /**
     * Holds the total page count reported by the server; it starts at 1 so the first toParse(0)
     * passes the check, since 0 - 0 is not greater than 0.
     */
    private int pageSize = 1;
    BGARefreshLayout mRefreshLayout;

    @Override
    protected void initView() {
        context = this;
        setContentView(R.layout.ac_jifen_mingxi);
        iv_left = (ImageButton) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        progressRelativeLayout = (ProgressFrameLayout) findViewById(R.id.progress);
        lvContent = (ListView) findViewById(R.id.lv_content);
        adapter = new JifenMingXiAdapter(context, productlist);
        lvContent.setAdapter(adapter);


        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        mRefreshLayout.setDelegate(this);
        // 为了增加下拉刷新头部和加载更多的通用性，提供了以下可选配置选项  -------------START
        mRefreshLayout.setIsShowLoadingMoreView(true);// 设置是否显示加载更多视图
        mRefreshLayout.setPullDownRefreshEnable(true);// 设置是否开启下拉刷新功能

        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        // 为了增加下拉刷新头部的个性化，可以在这里设置不同的刷新视图
        // BGAStickinessRefreshViewHolder 中提供了对应的设置方法，进行自定义设置就行
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);

        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
    }


    @Override
    protected void initData() {
        toParse(pageNum);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * 获取积分明细列表
     *
     * @param pageNum
     */
    private void toParse(int pageNum) {
        // Refuses pages past the last one: with pageSize 3, pages 0 to 2 are fetched, and pageNum
        // 3 gives 3 - 2 = 1 > 0, so only the toast appears and no request is sent.
        if (pageNum - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
        } else {
            showProgressDialog();
            //获取积分记录
            try {
                RequestBean bean = new RequestBean();
                LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("pageNum", pageNum);
                bean.setRequestDataMap(map);
                bean.setContext(context);
                bean.setHttpType(4);
                bean.setNeedEncrypting(false);
                bean.setRequestUrl("vcurrencyrecord");
                bean.setParseClass(VurrencyRecordBean.class);
                // A new manager is built for each request against the host_url base address; the
                // response arrives in processData below.
                ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.host_url), null, null);
                manager.getDataFromServer(bean, new DataCallback<VurrencyRecordBean>() {
                    @Override
                    public void processData(int arg0, VurrencyRecordBean arg1, String arg2) {
                        // The dialog opened above is dismissed on every response, before any
                        // checks.
                        hideProgressDialog();
                        // A null bean is treated as a network failure; a code other than "0" shows
                        // the server's message and leaves the list untouched.
                        if (arg1 != null) {
                            if (arg1.getCode().equals("0")) {
                                // Each successful response replaces pageSize with the server's
                                // page count, so later paging checks follow the latest total.
                                pageSize = arg1.getPages().getNums();
                                // nums 为 0 时按 1 页处理
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                if (arg1.getList() != null) {
                                    productlist.addAll(arg1.getList());
                                }

                                // Shows the list when rows have accumulated across pages,
                                // otherwise the empty-state view with the no-data picture.
                                if (productlist.size() > 0) {
                                    progressRelativeLayout.showContent();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                                }
                            } else {
                                showToastShort(arg1.getMessage());
                            }
                        } else {
                            showToastShort(getString(R.string.net_not_connect));
                        }
                    }
                }, "请稍后", false);
            } catch (Exception e) {
                LogTool.e(TAG, e);
            }
        }

    }

    /**
     * @param refreshLayout 下拉刷新
     */

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After a one-second delay the list is reset and refetched; endRefreshing runs right after
        // the request is sent, so the spinner stops before the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefresh();
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }


    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean isHaveMore = false;
        // No load-more when the current page is the last or there is only one page; returning
        // false tells the layout nothing is loading. Example: pageSize 3 and pageNum 1 give 1 - 2
        // = -1, so page 2 is fetched after one second.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {
            isHaveMore = false;
        } else {
            isHaveMore = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNum++;
                    toParse(pageNum);
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
        }
        return isHaveMore;
    }

    /**
     * Order matters: the list is emptied and pageNum reset before toParse, so the first page is
     * not appended to old rows.
     */
    public void setRefresh() {
        productlist.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        toParse(pageNum);
    }




}
