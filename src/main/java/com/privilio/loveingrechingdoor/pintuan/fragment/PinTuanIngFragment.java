/*
 * Shows a paged list of group-buy items from the "grouplist" endpoint for one type, with pull-down
 * refresh and pull-up load-more. A refresh clears the shared item list and requests page 0.
 * Load-more advances pageNum and requests the next page. Each successful response appends its
 * items, stores the server's page count and fills in countdown fields for every item against the
 * current clock. The adapter's refresh timer is started in onResume and cancelled in onPause and
 * onDestroy.
 */
package com.privilio.loveingrechingdoor.pintuan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.domain.GrouplistBean;
import com.privilio.loveingrechingdoor.pintuan.adapter.PinTuanIngAdapter;
import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as both the refresh layout's delegate and the adapter's click listener, so all list events
 * come back to this instance.
 */
@SuppressLint("ValidFragment")
public class PinTuanIngFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, PinTuanIngAdapter.OnSeckillClick {
    private Context context;
    ProgressFrameLayout progressRelativeLayout;
    private ListView lvContent;
    private BGARefreshLayout mRefreshLayout;   //刷新控件
    /**
     * Sent as the "type" request parameter; the default "0" is replaced by the argument value in
     * setContentView.
     */
    private String type = "0";
    /**
     * Zero-based index of the last page requested; setRefresh resets it to 0 and each accepted
     * load-more advances it by one.
     */
    private int pageNum = 0;
    /**
     * Holds the total page count from the response's pages.nums, not a per-page size. It starts at
     * 1 and a reported 0 is raised to 1.
     */
    private int pageSize = 1;

    /**
     * The list handed to the adapter. The fragment never replaces it; it only clears it and
     * appends to it, then notifies the adapter.
     */
    private List<GrouplistBean.ListBean> mList = new ArrayList<>();
    private PinTuanIngAdapter adapter = null;

    public PinTuanIngFragment() {
    }

    public PinTuanIngFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    protected int setContentView() {
        type = getArguments().getString("type");// 系统重建的碎片：从参数取回类型
        // The activity becomes the context for the adapter, the refresh header and every request.
        context = getActivity();
        return R.layout.fm_pt_ing;
    }

    @Override
    protected void lazyLoad(View v) {
        setRefresh(type);
    }

    @Override
    protected void initMView(View v) {
        initView(v);
    }

    //初始化控件
    @SuppressLint("WrongViewCast")
    public void initView(View v) {
        progressRelativeLayout = v.findViewById(R.id.progress);
        lvContent = v.findViewById(R.id.lv_content);
        // The adapter is built over mList, so later changes to mList show after
        // notifyDataSetChanged.
        adapter = new PinTuanIngAdapter(context, mList);
        lvContent.setAdapter(adapter);
        adapter.setOnSeckillClick(this);
        //下拉刷新,上拉加载
        mRefreshLayout = v.findViewById(R.id.rl_recyclerview_refresh);
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置是否开启加载更多功能
        mRefreshLayout.setIsShowLoadingMoreView(true);
        // 设置是否开启下拉刷新功能
        mRefreshLayout.setPullDownRefreshEnable(true);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder); // 设置下拉刷新和上拉加载更多的风格
    }

    /**
     * pageNumss 当前第几页
     * types     类型
     */
    private void toParse(int pageNumss, final String types) {
        // Equivalent to pageNum >= pageSize. With 3 pages, indexes 0, 1 and 2 are requested, while
        // 3 gives 3 - 2 = 1 > 0, so only the "no more" toast shows.
        if (pageNum - (pageSize - 1) > 0) {
            showToast("没有更多了!");
        } else {
            // The dialog is hidden at the top of the callback, on success and failure alike.
            showProgressDialog();
            try {
                RequestBean bean = new RequestBean();
                LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("pageNum", pageNumss);
                map.put("type", types);
                bean.setRequestDataMap(map);
                bean.setContext(context);
                bean.setHttpType(4);//请求方式
                bean.setNeedEncrypting(false);
                bean.setRequestUrl("grouplist");
                bean.setParseClass(GrouplistBean.class);//格式
                ServerDataManager manager = new ServerDataManager(context,
                        getResources().getString(R.string.group), null, null);//团购地址
                manager.getDataFromServer(bean, new DataCallback<GrouplistBean>() {
                    @Override
                    public void processData(int requstAcion, GrouplistBean response, String msg) {
                        hideProgressDialog();
                        if (response != null) {
                            if (response.getCode().equals("0")) {
                                // The page count is stored before appending. A 0 is raised to 1,
                                // so an empty result still counts as one page.
                                pageSize = response.getPages().getNums();
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                mList.addAll(response.getList());
                                // One clock reading serves every item, so all countdowns computed
                                // in this pass share the same base.
                                long curTime = System.currentTimeMillis();
                                // The loop walks the whole list, so items from earlier pages get
                                // their countdowns recomputed too.
                                for (GrouplistBean.ListBean itemInfo : mList) {
                                    // Cut_times is the item's full span, end minus start, in the
                                    // server's units.
                                    itemInfo.setCut_times(itemInfo.getE_time_unix() - itemInfo.getS_time_unix());
                                    long endTime = itemInfo.getE_time_unix();
                                    // The end time is multiplied by 1000 to match the millisecond
                                    // clock. For an end of 1,000 s and a now of 400,000 ms, the
                                    // rest is 600,000 ms; it turns negative once the end has
                                    // passed.
                                    long restTime = endTime * 1000 - curTime;
                                    // curTime + restTime reduces to endTime * 1000, the absolute
                                    // end in milliseconds.
                                    itemInfo.setEndTime(curTime + restTime);
                                    itemInfo.setRestTime(restTime);
                                }
                                //展示数据
                                if (mList.size() > 0) {
                                    progressRelativeLayout.showContent();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                                }
                            } else {
                                // A non-zero code only toasts the server message; the list and the
                                // paging state stay as they were.
                                if (!TextUtils.isEmpty(response.getMessage()))
                                    showToast(response.getMessage());
                            }
                        } else {
                            if (!TextUtils.isEmpty(msg))
                                showToast(msg);
                        }
                    }
                }, "请稍后", false);
            } catch (Exception e) {
                // Any exception while building or sending the request is logged under this tag,
                // and no toast is shown.
                LogTool.e("LazyLoadFragment", e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until initView runs, so these checks keep lifecycle callbacks that
        // arrive before view setup from failing.
        if (adapter != null) {
            adapter.startRefreshTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.cancelRefreshTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelRefreshTime();
        }
    }

    @Override
    public void onSeckillClickCanTuan(String id, int position) {

    }

    /**
     * 加载更多数据
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load: the last page was
        // already requested, or there is only one page. With 3 pages and pageNum 2, the check
        // gives 2 - 2 = 0, so it proceeds; pageNum becomes 3, and toParse then shows the "no more"
        // toast.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {
            return false;
        } else {
            // After a 1 s delay the index advances and the request starts. The footer animation
            // ends right after toParse returns, not from the response callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNum += 1;
                    toParse(pageNum, type);
                    mRefreshLayout.endLoadingMore();    //结束加载更多动画
                }
            }, 1000);
            return true;
        }
    }

    /**
     * 设置刷新
     */
    public void setRefresh(String types) {
        // Clearing and notifying at once keeps rows from an old type or old pages off screen while
        // the new page loads.
        mList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // pageSize is left as it is; only the page index returns to 0.
        pageNum = 0;
        toParse(pageNum, types);
    }

    /**
     * 刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Waits 1 s, then reloads for the current type and ends the header animation right after
        // the request starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefresh(type);   //刷新
                mRefreshLayout.endRefreshing(); //结束刷新动画
            }
        }, 1000);
    }
}
