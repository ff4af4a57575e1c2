/*
 * Shows a paged ranking screen, requesting the "ShareRankList" endpoint one page at a time and
 * adding each page's entries to one shared list behind a ListView. The first page's top three
 * entries fill a separate header of avatar, name and amount views and are then taken out of the
 * list. Pull-to-refresh clears the list and restarts at page 0. Load-more advances pageNum. Both
 * actions run after a one-second delay and call getData, which reads pageNum and pageSize to
 * decide whether to send a request.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.solmeza.multi.util.SPUtils;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.ShareRankListBean;
import com.privilio.loveingrechingdoor.mine.share.adapter.PaiHangBangAdapter;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PaiHangBangAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private ImageView ivDiyiming;
    private TextView tvDiyiming;
    private TextView tvYizongyongjin;
    private ImageView ivDierming;
    private TextView tvDierming;
    private TextView tvErzongyongjin;
    private ImageView ivDisanming;
    private TextView tvDisanming;
    private TextView tvSanzongyongjin;
    private ListView lvContent;
    /**
     * Zero-based index of the page last requested, sent to the server as "pageNum".
     */
    private int pageNum = 0;
    /**
     * Page count from the last successful response, kept at least 1; it starts at 1 so the first
     * getData call passes its page check.
     */
    private int pageSize = 1;
    /**
     * Shared backing list for mAdapter; it is changed in place so the adapter keeps the same
     * reference.
     */
    private List<ShareRankListBean.ListBean> mList = new ArrayList<>();
    private PaiHangBangAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;

    private void findViews() {
        ivDierming = (ImageView) findViewById(R.id.iv_dierming);
        tvDierming = (TextView) findViewById(R.id.tv_dierming);
        tvErzongyongjin = (TextView) findViewById(R.id.tv_erzongyongjin);
        ivDiyiming = (ImageView) findViewById(R.id.iv_diyiming);
        tvDiyiming = (TextView) findViewById(R.id.tv_diyiming);
        tvYizongyongjin = (TextView) findViewById(R.id.tv_yizongyongjin);
        ivDisanming = (ImageView) findViewById(R.id.iv_disanming);
        tvDisanming = (TextView) findViewById(R.id.tv_disanming);
        tvSanzongyongjin = (TextView) findViewById(R.id.tv_sanzongyongjin);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ac_paihangbang);
        mToolbarLayout.setTitle("排行榜");
        findViews();

        // The refresh layout calls back into this activity for both pull-to-refresh and load-more.
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);
        lvContent = (ListView) findViewById(R.id.lv_content);

        mAdapter = new PaiHangBangAdapter(SPUtils.context, mList);

        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(SPUtils.context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        lvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Sends a request only while pageNum <= pageSize - 1. For example, with pageSize 3, pages
        // 0, 1 and 2 are fetched and pageNum 3 gives the toast instead.
        if ((pageNum) - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
        } else {
            try {
                // 请求参数设置
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
                // pageNum：打算从多少页开始
                requestDataMap.put("pageNum", pageNum);
                requestBean.setRequestDataMap(requestDataMap);
                requestBean.setContext(this);
                // Each response is parsed into ShareRankListBean; the data manager is set up with
                // the string resource R.string.share.
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("ShareRankList");
                showProgressDialog();
                requestBean.setParseClass(ShareRankListBean.class);
                ServerDataManager sDataManager = new ServerDataManager(this,
                        getResources().getString(R.string.share), null, null);
                sDataManager.getDataFromServer(requestBean,
                        new DataCallback<ShareRankListBean>() {
                            @Override
                            public void processData(int paramInt, ShareRankListBean item,
                                                    String paramString) {
                                // The progress dialog is hidden first, so it closes on every
                                // outcome, including a null result.
                                hideProgressDialog();
                                if (item != null) {
                                    // 结果处理
                                    if (item.getCode().equals("0")) {
                                        // pageSize :累计总页数
                                        pageSize = item.getPages().getNums();
                                        if (pageSize == 0) {
                                            pageSize = 1;
                                        }
                                        // Entries are appended, so the list grows across pages
                                        // until a refresh clears it.
                                        mList.addAll(item.getList());
                                        // The header is filled only from the first page, so later
                                        // pages go into the list unchanged.
                                        if (pageNum == 0) {
                                            //前3名
                                            if (mList.size() > 0) {
                                                Utils.setRoundedImage(mList.get(0).getAvatar(), 10, 3, R.drawable.defalut_c, ivDiyiming);
                                                tvDiyiming.setText(mList.get(0).getNickname());
                                                tvYizongyongjin.setText(mList.get(0).getAm());
                                            }
                                            if (mList.size() > 1) {
                                                Utils.setRoundedImage(mList.get(1).getAvatar(), 10, 3, R.drawable.defalut_c, ivDierming);
                                                tvDierming.setText(mList.get(1).getNickname());
                                                tvErzongyongjin.setText(mList.get(1).getAm());
                                            }
                                            // Removal runs from index 2 down to 0 so each index
                                            // still points at its entry. If the first page has
                                            // fewer than three entries, those entries appear both
                                            // in the header and in the list.
                                            if (mList.size() > 2) {
                                                Utils.setRoundedImage(mList.get(2).getAvatar(), 10, 3, R.drawable.defalut_c, ivDisanming);
                                                tvDisanming.setText(mList.get(2).getNickname());
                                                tvSanzongyongjin.setText(mList.get(2).getAm());
                                                // 前3名已单独展示，从列表中移除
                                                mList.remove(2);
                                                mList.remove(1);
                                                mList.remove(0);
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // A non-"0" code shows the server message and leaves the
                                        // list and pageSize as they were.
                                        showToastShort(item.getMessage());
                                    }
                                } else {
                                    showToastShort(getResources().getString(
                                            R.string.net_not_connect));
                                }
                            }
                        }, "请稍后", false);
            } catch (Exception e) {
                // Any exception while building or sending the request is only logged. The progress
                // dialog shown earlier stays up if the exception is thrown after it was shown.
                LogTool.e(TAG, e);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The no-argument Handler posts to the current thread's looper, so the list is cleared on
        // the UI thread one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                // Only pageNum is reset; pageSize keeps its old value until the new first page
                // arrives.
                pageNum = 0;
                getData();
                // The refresh indicator ends right after the request is sent, not when its
                // callback runs.
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to show loading. That happens when only one page
        // exists or pageNum is already at or past pageSize.
        if ((pageNum) - (pageSize - 1) > 0 || pageSize == 1) {
            //没有更多页 直接返回false
            return false;
        } else {
            // 还有更多页，延迟加载下一页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With pageSize 3, load-more from pageNum 2 still passes this check, raises
                    // pageNum to 3, and getData then shows the no-more toast.
                    pageNum++;
                    getData();
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
            // Returning true keeps the loading indicator shown until endLoadingMore runs in the
            // posted task.
            return true;
        }
    }
}
