/*
 * Shows a paged list of team orders for one account named by the launching intent, with
 * pull-to-refresh and load-more. initView reads the extras and wires the refresh layout and
 * RecyclerView, and initData then requests page 0. getData sends the page number and account id,
 * appends each successful page to mList and pushes the whole list to the adapter. It also stores
 * the server's page count in pageSize, which both refresh delegates use to decide when pages run
 * out.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.MyteamorderBean;
import com.privilio.loveingrechingdoor.mine.share.adapter.ShareOrderDetailAdapter;
import com.privilio.loveingrechingdoor.tool.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShareOrderDetailAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

    private Context context;
    /**
     * id is sent as register_accountid, name becomes the toolbar title and type goes to the
     * adapter; each is null if its extra is missing.
     */
    private String id,name,type;

    private TextView tv_num;
    private RecyclerView lv_content;
    private ShareOrderDetailAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;

    private List<MyteamorderBean.ListBean> mList = new ArrayList<>();
    /**
     * pageNum is zero-based, and pageSize holds the total page count, not items per page. Starting
     * at 1 lets page 0 load and makes load-more refuse until a response arrives.
     */
    private int pageNum = 0, pageSize = 1;

    @Override
    protected void initView() {
        context = this;
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.ac_share_order_detail);
        tv_num = (TextView) findViewById(R.id.tv_num);

        mToolbarLayout.setTitle(name);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);
        lv_content= (RecyclerView) findViewById(R.id.lv_content);
        mAdapter = new ShareOrderDetailAdapter(lv_content,type);

        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        lv_content.setLayoutManager(linearLayoutManager);
        lv_content.setAdapter(mAdapter.getHeaderAndFooterAdapter());
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onClick(View view) {

    }

    private void getData() {

        // Stops once pageNum reaches the page count. With pageSize 3, page 2 passes (2-2=0), but
        // page 3 gives 3-2=1, so only the toast shows.
        if (pageNum - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
        } else {
            try {
                RequestBean bean = new RequestBean();

                LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("pageNum", pageNum);
                map.put("register_accountid", id);

                bean.setRequestDataMap(map);//请求参数
                bean.setContext(this);
                bean.setHttpType(4);
                bean.setNeedEncrypting(false);
                bean.setRequestUrl("myteam");//请求方法名
                // The dialog is hidden only inside the callback, so it stays up while the request
                // is in flight.
                showProgressDialog();
                bean.setParseClass(MyteamorderBean.class);
                ServerDataManager manager = new ServerDataManager(
                        this, getResources().getString(R.string.share), null, null);
                manager.getDataFromServer(bean, new DataCallback<MyteamorderBean>() {
                    @Override
                    public void processData(int paramInt, MyteamorderBean item, String errString) {
                        hideProgressDialog();
                        if (item != null) {
                            if (item.getCode().equals("0")) {
                                // A count of 0 is forced to 1 because with pageSize 0 the guard
                                // becomes pageNum+1>0. That is true for every page and would block
                                // even a refresh of page 0.
                                pageSize = item.getPages().getNums();
                                if(!TextUtils.isEmpty(item.getTeam_num())){
                                    tv_num.setText(item.getTeam_num());
                                }
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                // Pages accumulate in mList across load-more calls, and the
                                // adapter gets the full list. An empty page leaves the adapter
                                // unchanged.
                                mList.addAll(item.getList());
                                if (mList.size() > 0) {
                                    mAdapter.setData(mList);
                                }
                            }else {
                                showToastShort(item.getMessage());
                            }
                        } else {
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }
                }, "请稍后", false);

            } catch (Exception e) {
                LogTool.e(TAG, e);
            }
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After one second the adapter is cleared and page 0 is requested again. endRefreshing
        // runs as soon as the request is issued, not when the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.clear();
                pageNum = 0;
                getData();
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false, so no loading footer appears, when pages are exhausted or there is only
        // one page. On the last page the check still passes. With pageSize 3 and pageNum 2 it
        // returns true, pageNum becomes 3 and getData shows the no-more toast; later calls return
        // false.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {
            return false;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNum++;
                    getData();
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);

            return true;
        }
    }
}
