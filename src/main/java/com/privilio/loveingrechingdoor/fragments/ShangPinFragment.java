/*
 * Lists items from the MyAsmGoodsCollection endpoint in a lazily loaded fragment with
 * pull-to-refresh and page-by-page loading. initMView binds the views and the adapter, and
 * lazyLoad starts the first load through setRefresh. getRequestList fetches one page, appends the
 * reply to lists and passes lists to the adapter with setData. pageNum and pageSize hold the
 * paging state shared with the refresh and load-more callbacks, and tapping a row opens a detail
 * screen for that item.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.adapter.ShangPinFavAdapter;
import com.privilio.loveingrechingdoor.domain.ShangPinFavBean;
import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShangPinFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {

    private Context context;
    private ListView lvContent;
    private BGARefreshLayout mRefreshLayout;
    ProgressFrameLayout progressRelativeLayout;
    private ShangPinFavAdapter adapter = null;
    /**
     * Accumulated rows of all loaded pages; onItemClick indexes into it by row position.
     */
    private List<ShangPinFavBean.ListBean> lists = new ArrayList<>();
    /**
     * Zero-based page last requested; setRefresh resets it to 0 and load-more raises it.
     */
    private int pageNum = 0;
    /**
     * Page count from the server's getNums, kept at least 1; a request runs only while the page
     * index is below it.
     */
    private int pageSize = 1;
    // 出错时重新请求当前页
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getRequestList(pageNum);
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.fm_hard_ware;
    }

    @Override
    protected void lazyLoad(View view) {
        // The first visible load goes through the same reset path as a pull-down refresh.
        setRefresh();
    }

    @Override
    protected void initMView(View view) {
        context = getActivity();
        initView(view);

    }

    public void initView(View v) {
        progressRelativeLayout = (ProgressFrameLayout) v.findViewById(R.id.progress);
        lvContent = (ListView) v.findViewById(R.id.lv_content);
        // The adapter starts with no data; rows reach it through setData in getRequestList.
        adapter = new ShangPinFavAdapter(context);
        mRefreshLayout = (BGARefreshLayout) v.findViewById(R.id.refreshloadmore);
        mRefreshLayout.setDelegate(this);
        lvContent.setOnItemClickListener(this);
        lvContent.setOnItemLongClickListener(this);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);//设置下拉刷新样式
        adapter.setOnItemChildClickListener(this);
        lvContent.setAdapter(adapter);
    }

    /**
     * The parameter shadows the pageNum field, and callers pass the field's current value. With
     * pageSize 2, page 2 gives 2 - 1 = 1 > 0, so only a toast appears and no request is sent.
     */
    private void getRequestList(int pageNum) {
        if (pageNum - (pageSize - 1) > 0) {
            showToast("没有更多了!");
        } else {
            showProgressDialog();
            try {
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
                requestDataMap.put("pageNum", pageNum);
                requestBean.setRequestDataMap(requestDataMap);
                requestBean.setContext(context);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("MyAsmGoodsCollection");
                requestBean.setParseClass(ShangPinFavBean.class);
                ServerDataManager serverDataManager = new ServerDataManager(context, getResources().getString(R.string.host_url), null, null);
                serverDataManager.getDataFromServer(requestBean, new DataCallback<ShangPinFavBean>() {
                    @Override
                    public void processData(int paramInt, ShangPinFavBean result, String msg) {
                        hideProgressDialog();
                        // A null result only hides the dialog and shows nothing else.
                        if (result != null) {
                            if (result.getCode().equals("0")) {
                                // A reported 0 pages becomes 1, which also makes load-more refuse.
                                pageSize = result.getPages().getNums();
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                lists.addAll(result.getList());
                                if (lists.size() > 0) {
                                    progressRelativeLayout.showContent();
                                    // The whole accumulated list is handed over each time, not
                                    // just the new page.
                                    adapter.setData(lists);
                                } else {
                                    progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                                }
                            } else {
                                showToast(result.getMessage());
                            }
                        }

                    }
                }, true);
            } catch (Exception e) {
                // Failures while building or sending the request are logged under the
                // LazyLoadFragment tag.
                LogTool.e("LazyLoadFragment", e);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh clears the list and reloads page 0 after a one-second delay;
                // endRefreshing is called right after the request is issued.
                setRefresh();
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses the same limit as getRequestList's guard, plus a refusal when there is a single
        // page. With pageSize 4 and pageNum 1 it proceeds: pageNum becomes 2 and page 2 is
        // requested.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {
            return false;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNum++;
                    getRequestList(pageNum);
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
            return true;
        }
    }

    /**
     * Clears the rows and notifies the adapter before resetting pageNum and requesting page 0, so
     * the next reply is not appended to old rows.
     */
    public void setRefresh() {
        lists.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        getRequestList(pageNum);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used directly as an index into lists. The item's goods id and app
        // category go to the detail screen as extras.
        context.startActivity(new Intent(context, MyIntegralProductDetailActivity.class).putExtra("id", lists.get(position).getGoodsid()).putExtra("app_category_value", lists.get(position).getApp_category()));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
        return false;
    }
}
