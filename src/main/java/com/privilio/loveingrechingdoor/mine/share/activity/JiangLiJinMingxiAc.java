/*
 * Shows a paged list of reward-money entries under a header with the user's avatar, nickname and
 * reward total. initView builds the header, the sticky pull-to-refresh layout and the
 * RecyclerView, and initData then asks the "getRewardMoneyList" endpoint for page 0. Each response
 * fills the header total, appends entries to mList and hands the whole list to the adapter.
 * Pull-to-refresh clears the adapter and restarts at page 0, while load-more steps pageNum
 * forward, both after a one-second delay. The fields pageNum and pageSize are shared by getData
 * and both refresh callbacks to decide whether another request is allowed.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.GetRewardMoneyListBean;
import com.privilio.loveingrechingdoor.mine.share.adapter.JiangLijinMingxiAdapter;
import com.privilio.loveingrechingdoor.tool.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class JiangLiJinMingxiAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private Context context;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView lv_content;
    /**
     * Zero-based index of the page most recently asked for; it is the only value sent in the
     * request.
     */
    private int pageNum = 0;
    /**
     * Holds the server's total page count, not a page length; it starts at 1 so that the first
     * getData call for page 0 passes the guard.
     */
    private int pageSize = 1;
    private JiangLijinMingxiAdapter mAdapter;
    /**
     * Accumulates entries across pages; after each response the whole list is passed to the
     * adapter.
     */
    private List<GetRewardMoneyListBean.ListBean> mList = new ArrayList<>();
    private ImageView iv_icon;
    private TextView tv_nickname, tv_jianglijin;
    private String headImgurl = "";
    private String nickName;

    @Override
    protected void initView() {
        context = this;
        // Either extra may be null, so both are checked with TextUtils.isEmpty before use.
        nickName = getIntent().getStringExtra("nickName");
        headImgurl = getIntent().getStringExtra("imagepath");
        setContentView(R.layout.ac_jianglijin_detail);
        mToolbarLayout.setTitle("奖励金明细");

        mRefreshLayout = findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);

        lv_content = findViewById(R.id.lv_content);
        mAdapter = new JiangLijinMingxiAdapter(lv_content);

        //加上头部
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

        LayoutInflater.from(context);
        View headView = View.inflate(context, R.layout.jianglijin_head, null);
        iv_icon = headView.findViewById(R.id.iv_icon);
        tv_nickname = headView.findViewById(cn.smssdk.gui.R.id.tv_nickname);
        tv_jianglijin = headView.findViewById(R.id.tv_jianglijin);

        headView.setLayoutParams(layoutParams);
        mAdapter.addHeaderView(headView);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        WrapContentLinearLayoutManager mLinearLayoutManager = new WrapContentLinearLayoutManager(context,WrapContentLinearLayoutManager.VERTICAL,false);
        lv_content.setLayoutManager(mLinearLayoutManager);
        lv_content.setAdapter(mAdapter.getHeaderAndFooterAdapter());

        if (!TextUtils.isEmpty(headImgurl)) {
            // The avatar loads asynchronously and is rounded only in onLoadingComplete; on any
            // other outcome the icon keeps its layout image.
            ImageLoader.getInstance().loadImage(headImgurl, null, null, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    iv_icon.setImageBitmap(Utility.toRoundBitmap(loadedImage));
                }
            });
        }
        if (!TextUtils.isEmpty(nickName))
            tv_nickname.setText(nickName);

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Requests are allowed only while pageNum <= pageSize - 1; with pageSize 3, pages 0 to 2
        // load, and at pageNum 3 the test gives 3 - 2 = 1 > 0, so a toast appears instead.
        if (pageNum - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
            return;
        }
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requesetMap = new LinkedHashMap<>();
            requesetMap.put("pageNum", pageNum);
            requestBean.setRequestDataMap(requesetMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("getRewardMoneyList");
            showProgressDialog();
            requestBean.setParseClass(GetRewardMoneyListBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.share), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<GetRewardMoneyListBean>() {
                @Override
                public void processData(int whichData, GetRewardMoneyListBean basicBean, String errMsg) {
                    hideProgressDialog();
                    if (basicBean != null) {
                        if (basicBean.getCode().equals("0")) {
                            if (!TextUtils.isEmpty(basicBean.getReward_money())) {
                                tv_jianglijin.setText(basicBean.getReward_money());
                            }
                            // nums is the total page count; 0 means there are no entries and is
                            // raised to 1 so the guard still admits page 0.
                            pageSize = basicBean.getPages().getNums();
                            if (pageSize == 0) pageSize = 1;
                            mList.addAll(basicBean.getList());
                            // An empty result leaves the adapter untouched rather than setting an
                            // empty list.
                            if (mList.size() > 0) mAdapter.setData(mList);

                        } else {
                            showToastShort(basicBean.getMessage());
                        }
                    } else {
                        // A null bean is treated as a connection failure.
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            // Failures while building or sending the request are only logged.
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        // 在这里加载最新数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The adapter is emptied and paging restarts at 0 before the first page is fetched
                // again.
                mAdapter.clear();
                pageNum = 0;
                getData();
                mRefreshLayout.endRefreshing();// 结束刷新
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no load-more runs; this happens past the
        // last page or when there is only one page. With pageSize 3 and pageNum 2, 2 - 2 = 0
        // passes, and the incremented pageNum 3 then reaches getData's own guard.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {
            return false;
        }

        // 在这里加载更多数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNum is incremented before getData so the request asks for the following
                // page.
                pageNum++;
                getData();
                mRefreshLayout.endLoadingMore();// 结束加载更多
            }
        }, 1000);
        return true;
    }

}
