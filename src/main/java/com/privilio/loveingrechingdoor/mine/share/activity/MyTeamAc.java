/*
 * Shows a paged list of team members in two tabs, fetching each page from the "myteam" endpoint
 * and appending it to mList, which the list adapter displays. pageNum and pageSize are shared by
 * the tab listener, the refresh and load-more callbacks and getData. Together they decide whether
 * another request is sent. Switching tab, or pulling to refresh, clears the list and restarts from
 * page 0. Tapping a row opens ShareOrderDetailAc for that member.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.MyteamBean;
import com.privilio.loveingrechingdoor.domain.TabEntity;
import com.privilio.loveingrechingdoor.mine.share.adapter.MyTeamAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyTeamAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private Context context;


    /**
     * pageNum is the zero-based page index sent to the server. pageSize holds the total page count
     * from the last response, and stays 1 until one arrives.
     */
    private int pageNum = 0;
    private int pageSize = 1;
    private ListView lv_content;
    private MyTeamAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private CommonTabLayout tl_1;
    private List<MyteamBean.ListBean> mList = new ArrayList<>();

    /**
     * Tab index 0 selects type "0" and index 1 selects type "3" in setupTabs.
     */
    private String[] mTitles = {"一级", "准一级"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The current filter is sent as "type" and is also passed to the adapter and to the detail
     * screen.
     */
    private String type = "0";


    @Override
    protected void initView() {
        context = this;
        setContentView(R.layout.ac_my_team);
        mToolbarLayout.setTitle("我的团队");
        mRefreshLayout = findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);
        lv_content=findViewById(R.id.lv_content);
        // The adapter is built over mList, and later fetches append to that same list before
        // calling notifyDataSetChanged.
        mAdapter=new MyTeamAdapter(context,mList,type);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               //详情
                Intent intent = new Intent(MyTeamAc.this,ShareOrderDetailAc.class);
                // The position indexes mList directly, so the extras come from the row that was
                // tapped.
                intent.putExtra("id",mList.get(position).getRegister_accountid());
                intent.putExtra("name",mList.get(position).getNickname());
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        lv_content.setAdapter(mAdapter);

        tl_1 = findViewById(R.id.tl_1);
        setupTabs();
    }

    private void setupTabs() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tl_1.setTabData(mTabEntities);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab switch resets paging, clears the list and rebuilds the adapter with the
                // new type before fetching page 0.
                if (position == 0) {
                     pageSize = 1;
                    mList.clear();
                    pageNum = 0;
                    type = "0";
                    mAdapter=new MyTeamAdapter(context,mList,type);
                    lv_content.setAdapter(mAdapter);
                    getData(type);

                } else if (position == 1) {
                    pageSize = 1;
                    mList.clear();
                    pageNum = 0;
                    type = "3";
                    mAdapter=new MyTeamAdapter(context,mList,type);
                    lv_content.setAdapter(mAdapter);
                    getData(type);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the initial type "0", which matches the first tab.
        getData(type);
    }

    private void getData(String type) {
        // No request is sent once pageNum >= pageSize. For example, with pageSize 3, pages 0 to 2
        // are fetched, but pageNum 3 gives 3-2=1>0 and only shows the toast.
        if (pageNum - (pageSize - 1) > 0) {
            showToastShort( "没有更多了!");
        } else {
        try {
            RequestBean req = new RequestBean();
            // LinkedHashMap keeps pageNum ahead of type in insertion order.
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("pageNum", pageNum);
            map.put("type", type);
            req.setRequestDataMap(map);
            req.setContext(this);
            req.setHttpType(4);
            req.setNeedEncrypting(false);
            req.setRequestUrl("myteam");
            // The dialog shown here is hidden at the start of the callback, before any branch
            // runs.
            showProgressDialog();
            req.setParseClass(MyteamBean.class);
            ServerDataManager sdm = new ServerDataManager(this, getResources().getString(R.string.share), null, null);
            sdm.getDataFromServer(req, new DataCallback<MyteamBean>() {
                @Override
                public void processData(int paserType, MyteamBean object, String resultCode) {
                    hideProgressDialog();
                    if (object != null) {
                        if (object.getCode().equals("0")) {
                            // The reported page count replaces pageSize. A count of zero becomes
                            // 1, so the guard still allows page 0 and load-more stays off.
                            pageSize = object.getPages().getNums();
                            if (pageSize == 0) {
                                pageSize = 1;
                            }
                            // Results are appended, not replaced. Callers clear mList themselves
                            // when restarting from page 0.
                            mList.addAll(object.getList());
                            if(mList.size()>0){
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {

                            showToastShort(object.getMessage());
                        }
                    } else {
                        // A null result is reported to the user as a connection failure.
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
    public void onClick(View v) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After a 1-second delay, this clears the list and notifies the adapter so old rows
        // disappear, resets paging and refetches page 0. endRefreshing runs as soon as the request
        // is issued, not when the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 0;
                pageSize = 1;
                getData(type);
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load: either all pages are
        // fetched or there is only one page. Otherwise, after 1 second, pageNum advances and the
        // next page is fetched and appended.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {
            return  false;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNum++;
                    getData(type);
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
            return true;
        }
    }
}
