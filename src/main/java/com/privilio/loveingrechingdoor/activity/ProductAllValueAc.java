/*
 * Shows a paged list of comments for one item, filtered by rating, with pull-down refresh and
 * load-more. initView reads the item id from the intent, inflates the layout and calls findViews,
 * which wires the four filter tabs and the refresh layout and fires the first request. Every load
 * goes through getCommitList, which sends the shared pageNum and comments fields and, on success,
 * appends the returned rows to mList and updates the three count labels. Filter taps and pull-down
 * refresh clear mList and reset pageNum to 0 before requesting, while load-more only increments
 * pageNum and appends.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.adapter.ProductAllValueAdapter;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.GetAsmGoodsCommentsBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own click listener for the filter tabs and as the delegate for the refresh and
 * load-more callbacks.
 */
public class ProductAllValueAc extends BaseTwoActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private Context context;
    private TextView tvAll, tvPraise, review, negativeComment;
    private ListView lv_content;
    /**
     * goodsId is sent as the asid parameter; the three rating strings hold the latest counts shown
     * in the tab labels.
     */
    private String type, goodsId, haoping, zhongping, chaping;
    /**
     * Rating filter sent with each request: empty for the all tab, otherwise "5", "3" or "1" as
     * set in onClick.
     */
    private String comments = "";
    private ProductAllValueAdapter mAdapter;
    private List<GetAsmGoodsCommentsBean.ListBean> mList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested; reset to 0 whenever the list is rebuilt.
     */
    private int pageNum = 0;
    /**
     * Holds the page count reported by the server, not a row count; it starts at 1, so load-more
     * is refused until a response reports more pages.
     */
    private int pageSize = 1;

    BGARefreshLayout mRefreshLayout;

    private void findViews() {
        // The adapter wraps mList itself, so changing mList and then calling notifyDataSetChanged
        // is how the list view is updated.
        mAdapter = new ProductAllValueAdapter(context, mList);
        lv_content = (ListView) findViewById(R.id.lv_content);

        tvAll = (TextView) findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvPraise = (TextView) findViewById(R.id.tv_praise);
        tvPraise.setOnClickListener(this);
        review = (TextView) findViewById(R.id.tv_review);
        review.setOnClickListener(this);
        negativeComment = (TextView) findViewById(R.id.tv_negative_comment);
        negativeComment.setOnClickListener(this);

        lv_content.setAdapter(mAdapter);

        // 配置BGARefreshLayout
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        // Routes pull-down and load-more gestures to the two delegate methods below.
        mRefreshLayout.setDelegate(this);

        // 设置正在加载更多时显示加载更多控件
        mRefreshLayout.setIsShowLoadingMoreView(true);

        // 启用下拉刷新
        mRefreshLayout.setPullDownRefreshEnable(true);

        // 设置下拉刷新 View
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);


        // The first load uses pageNum 0 and the empty filter, which matches the all tab.
        getCommitList();

    }

    /**
     * 获取评论
     */
    private void getCommitList() {
        try {

            RequestBean request = new RequestBean();
            // 创建一组数据
            LinkedHashMap<String, Object> dataMap = new LinkedHashMap<>();
            // The request is built from the current state fields, so callers must set pageNum and
            // comments before calling.
            dataMap.put("asid", goodsId);
            dataMap.put("pageNum", pageNum);
            dataMap.put("comments", comments);
            request.setRequestDataMap(dataMap);
            request.setContext(this);
            request.setHttpType(4);
            request.setNeedEncrypting(false);// 是否需要加密
            request.setRequestUrl("GetAsmGoodsComments");
            request.setParseClass(GetAsmGoodsCommentsBean.class);
            showProgressDialog();
            // The base address comes from a string resource, and the response is parsed into the
            // class set on the request above.
            ServerDataManager sdm = new ServerDataManager(ProductAllValueAc.this, getResources().getString(R.string.dav), null, null);
            sdm.getDataFromServer(request, new DataCallback<GetAsmGoodsCommentsBean>() {
                @Override
                public void processData(int arg0, GetAsmGoodsCommentsBean item, String arg2) {
                    hideProgressDialog();
                    if (item != null) {

                        // Only code "0" counts as success; any other code shows the server's
                        // message and leaves the list unchanged.
                        if (item.getCode().equals("0")) {
                            // A reported page count of 0 is raised to 1, which makes load-more
                            // refuse further pages.
                            pageSize = item.getPages().getNums();
                            if (pageSize == 0) {
                                pageSize = 1;
                            }

                            // Rows are appended, not replaced; clearing is left to the callers
                            // that reset pageNum.
                            mList.addAll(item.getList());
                            mAdapter.notifyDataSetChanged();

                            // The counts arrive with every successful page, so the labels are
                            // refreshed whichever filter is active.
                            haoping = item.getPinglun().getHaoping();
                            tvPraise.setText("好评" + "(" + haoping + ")");
                            zhongping = item.getPinglun().getZhongping();
                            review.setText("中评" + "(" + zhongping + ")");
                            chaping = item.getPinglun().getChaping();
                            negativeComment.setText("差评" + "(" + chaping + ")");

                        } else {

                            showToastShort(item.getMessage());
                        }
                    } else {
                        // A null result is reported to the user as a connection problem.
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Empty override of the one-argument variant; getCommitList calls the no-argument overload
     * instead.
     */
    @Override
    public void showProgressDialog(String message) {
    }

    @Override
    protected void initView() {
        context = this;
        type = getIntent().getStringExtra("type");
        // goodsId must be read before findViews runs, since findViews starts the first request.
        goodsId = getIntent().getStringExtra("goodsId");
        // The layout has to be set before findViews, which looks up every view by id.
        setContentView(R.layout.ac_allvalue);
        mToolbarLayout.setTitle("全部评价");
        findViews();

    }

    @Override
    protected void initData() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:/*全部*/
                tvAll.setBackground(getResources().getDrawable(R.drawable.pingjiadi));
                tvPraise.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));
                review.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));
                negativeComment.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));

                tvAll.setTextColor(getResources().getColor(R.color.white));
                tvPraise.setTextColor(getResources().getColor(R.color.black));
                review.setTextColor(getResources().getColor(R.color.black));
                negativeComment.setTextColor(getResources().getColor(R.color.black));
                // Each tab follows the same pattern: highlight itself, clear mList, restart from
                // page 0 and request with its own filter value.
                mList.clear();
                pageNum = 0;
                comments = "";
                getCommitList();
                break;
            case R.id.tv_praise:/*好评*/
                tvAll.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));
                tvPraise.setBackground(getResources().getDrawable(R.drawable.pingjiadi));
                review.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));
                negativeComment.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));

                tvAll.setTextColor(getResources().getColor(R.color.black));
                tvPraise.setTextColor(getResources().getColor(R.color.white));
                review.setTextColor(getResources().getColor(R.color.black));
                negativeComment.setTextColor(getResources().getColor(R.color.black));
                mList.clear();
                pageNum = 0;
                // The praise tab requests with filter "5".
                comments = "5";
                getCommitList();
                break;
            case R.id.tv_review:/*中评*/
                tvAll.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));
                tvPraise.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));
                review.setBackground(getResources().getDrawable(R.drawable.pingjiadi));
                negativeComment.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));

                tvAll.setTextColor(getResources().getColor(R.color.black));
                tvPraise.setTextColor(getResources().getColor(R.color.black));
                review.setTextColor(getResources().getColor(R.color.white));
                negativeComment.setTextColor(getResources().getColor(R.color.black));
                mList.clear();
                // The review tab requests with filter "3".
                comments = "3";
                pageNum = 0;
                getCommitList();
                break;
            case R.id.tv_negative_comment:/*差评*/
                tvAll.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));
                tvPraise.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));
                review.setBackground(getResources().getDrawable(R.drawable.pingjiadi_2));
                negativeComment.setBackground(getResources().getDrawable(R.drawable.pingjiadi));

                tvAll.setTextColor(getResources().getColor(R.color.black));
                tvPraise.setTextColor(getResources().getColor(R.color.black));
                review.setTextColor(getResources().getColor(R.color.black));
                negativeComment.setTextColor(getResources().getColor(R.color.white));
                mList.clear();
                pageNum = 0;
                // The negative-comment tab requests with filter "1".
                comments = "1";
                getCommitList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The Handler is created on the UI thread inside the callback, so setRefresh and
        // endRefreshing run there after the one-second delay.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                setRefresh();
                // endRefreshing runs right after the request is sent, so the refresh header closes
                // before the response arrives.
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Example: with pageSize 3, pageNum 0 gives -2 and another page is requested; once pageNum
        // reaches 3 it gives 1 and loading stops.
        int currToatle = pageNum - (pageSize - 1);
        // With a single reported page, load-more is always refused, and returning false tells the
        // layout there is nothing to load.
        if (currToatle > 0 || pageSize == 1) {
            return false;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // pageNum is incremented inside the delayed task, just before getCommitList
                    // reads it for the request.
                    pageNum++;
                    getCommitList();
                    // As on the refresh path, the loading-more view is closed right after the
                    // request is sent, not when the response arrives.
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
            // Returning true keeps the layout in its loading-more state until endLoadingMore is
            // called in the delayed task.
            return true;
        }
    }

    /**
     * Rebuilds the list from page 0 and leaves comments untouched, so the selected tab's filter
     * stays in effect.
     */
    public void setRefresh() {
        mList.clear();
        // Notifying right after the clear empties the visible list while the new first page is
        // fetched.
        mAdapter.notifyDataSetChanged();
        pageNum = 0;
        getCommitList();
    }

}
