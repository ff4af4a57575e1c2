/*
 * Shows the user's withdrawal records as a paged list below a header with avatar, nickname and
 * share money, all loaded from the TakeShareList request. initView builds the views and initData
 * asks for page 0. getData sends the current pageNum, and its callback fills the header, sets
 * pageSize from the response's page count, and appends the rows to mList for the adapter.
 * Pull-to-refresh resets pageNum to 0 and load-more advances it, each one second after the
 * gesture. pageNum, pageSize and mList are the state these paths share.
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
import com.privilio.loveingrechingdoor.domain.TakeShareListBean;
import com.privilio.loveingrechingdoor.mine.share.adapter.WithDrawaRecordAdapter;
import com.privilio.loveingrechingdoor.tool.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class WithDrawaRecordAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    private WithDrawaRecordAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView lv_content;

    /**
     * Zero-based index of the page to request; refresh sets it back to 0 and each accepted
     * load-more adds one.
     */
    private int pageNum = 0;
    /**
     * Number of pages the server reports, forced to at least 1; the starting 1 lets the first
     * request for page 0 pass the bound check.
     */
    private int pageSize = 1;
    /**
     * Accumulates rows across pages; the adapter receives this list as a whole after each
     * successful response.
     */
    private List<TakeShareListBean.ListBean> mList = new ArrayList<TakeShareListBean.ListBean>();


    private Context context;
    private ImageView iv_icon;
    private TextView tv_nickname;
    private TextView tv_yongjin;

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        context = this;

        setContentView(R.layout.ac_withdrawal_record);
        mToolbarLayout.setTitle("提现记录");
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);
        lv_content = (RecyclerView) findViewById(R.id.lv_content);
        mAdapter = new WithDrawaRecordAdapter(lv_content);
        // The header's width matches the parent and its height wraps its content.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        LayoutInflater.from(context);
        View header = View.inflate(context, R.layout.withdrawal_record_head, null);
        iv_icon = (ImageView) header.findViewById(R.id.iv_icon);
        tv_nickname = (TextView) header.findViewById(cn.smssdk.gui.R.id.tv_nickname);
        tv_yongjin = (TextView) header.findViewById(R.id.tv_yongjin);
        header.setLayoutParams(lp);
        // The header is shown only because the RecyclerView is given getHeaderAndFooterAdapter
        // below, not mAdapter itself.
        mAdapter.addHeaderView(header);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        lv_content.setLayoutManager(linearLayoutManager);
        lv_content.setAdapter(mAdapter.getHeaderAndFooterAdapter());
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

        getData();
    }

    /**
     * 获取提现列表
     */
    private void getData() {
        // True when pageNum >= pageSize. For example, with pageSize 3, pages 0, 1 and 2 are
        // requested, and pageNum 3 gives 3 - 2 = 1 > 0, which shows the toast.
        if (pageNum - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
        } else {
            try {
                RequestBean rBean = new RequestBean();
                LinkedHashMap<String, Object> parmaMap = new LinkedHashMap<String, Object>();
                parmaMap.put("pageNum", pageNum);
                rBean.setRequestDataMap(parmaMap);
                rBean.setContext(this);
                rBean.setHttpType(4);
                rBean.setNeedEncrypting(false);
                rBean.setRequestUrl("TakeShareList");
                showProgressDialog();
                Class<TakeShareListBean> parserClass = TakeShareListBean.class;
                rBean.setParseClass(parserClass);
                ServerDataManager mServerDataManager = new ServerDataManager(
                        this, getResources().getString(R.string.share),
                        null, null);
                // The callback runs for both failure and success, and it hides the progress dialog
                // before doing anything else.
                mServerDataManager.getDataFromServer(rBean, new DataCallback<TakeShareListBean>() {
                    @Override
                    public void processData(int paramInt, TakeShareListBean parseData, String promptMsg) {
                        WithDrawaRecordAc.this.hideProgressDialog();
                        // A null result is reported as no network connection.
                        if (parseData == null) {
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        } else {
                            // Only code "0" counts as success; any other code shows the server's
                            // message instead.
                            if (parseData.getCode().equals("0")) {
                                if (Utility.isNotNull(parseData.getUsers().getAvatar())) {
                                    String headImgurl;
                                    if (parseData.getUsers().getAvatar().startsWith("http://")) {
                                        headImgurl = parseData.getUsers().getAvatar();
                                    } else {
                                        headImgurl = getResources().getString(R.string.head) + parseData.getUsers().getAvatar();
                                    }
                                    // The image loads asynchronously, and the listener puts a
                                    // rounded copy of the bitmap into the header icon.
                                    ImageLoader.getInstance().loadImage(headImgurl, null, null, new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            iv_icon.setImageBitmap(Utility.toRoundBitmap(loadedImage));
                                        }
                                    });
                                }
                                if (!TextUtils.isEmpty(parseData.getUsers().getNickname())) {
                                    tv_nickname.setText(parseData.getUsers().getNickname());
                                }
                                if (!TextUtils.isEmpty(parseData.getUsers().getShare_money())) {
                                    tv_yongjin.setText(parseData.getUsers().getShare_money());
                                }
                                // The page count from the response replaces pageSize on every
                                // reply, so the bounds in getData and load-more follow the latest
                                // value.
                                pageSize = parseData.getPages().getNums();
                                // A count of 0 would make load-more's bound negative, so it is
                                // treated as one page. That keeps load-more disabled and stops
                                // requests after page 0.
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                mList.addAll(parseData.getList());
                                // An empty combined list is not passed to the adapter.
                                if (mList.size() > 0) {
                                    mAdapter.setData(mList);
                                }
                            } else {
                                showToastShort(parseData.getMessage());
                            }
                        }

                    }
                }, "请稍后", false);
            } catch (Exception ex) {
                // Any exception thrown while building or sending the request is only logged.
                LogTool.e(TAG, ex);
            }

        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The reload starts one second after the pull gesture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears the adapter's rows and restarts paging from page 0.
                mAdapter.clear();
                pageNum = 0;
                getData();
                // Ends the refresh right after the request is sent, not in the response callback.
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses load-more when the last page was already requested or when there
        // is only one page. With pageSize 1, even page 0 counts as the last page.
        if ((pageNum - (pageSize - 1)) > 0 || (pageSize == 1)) {

            return false;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Advances to the next page before fetching, so getData checks and sends the new
                // index.
                pageNum++;
                getData();
                // Ends loading-more right after the request is issued, as the refresh path also
                // does.
                mRefreshLayout.endLoadingMore();
            }
        }, 1000);
        return true;
    }
}
