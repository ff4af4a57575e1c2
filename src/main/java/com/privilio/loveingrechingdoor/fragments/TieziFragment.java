/*
 * Shows a paged list of the user's posts under two tabs, one requesting post_type "mine" and one
 * "collect", with pull-to-refresh and load-more. Tab selection, lazy load, refresh and load-more
 * each reset or advance pageNum and then call getTieZiData, whose callback appends the page to the
 * static mList and binds it to TieZiIndexAdapter. Row child clicks either toggle following the
 * post's author or, through a confirm dialog and handler2, delete the post and drop it from mList
 * at the stored position. lazyLoad and the tab listener dereference mAdapter, which only initView
 * assigns, so initMView has to have run first.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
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
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetAllPostingsListBean;
import com.privilio.loveingrechingdoor.domain.TabEntity;
import com.privilio.loveingrechingdoor.domain.TongBuBean;
import com.privilio.loveingrechingdoor.postcircle.activity.TieziDetailAc;
import com.privilio.loveingrechingdoor.postcircle.adapter.TieZiIndexAdapter;
import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Registers itself in initView as the refresh-layout delegate and as the row and row-child click
 * listener.
 */
public class TieziFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener, BGAOnItemChildClickListener {

    private CommonTabLayout mTabLayout_6;
    private BGARefreshLayout mRefreshLayout;
    private TieZiIndexAdapter mAdapter;
    /**
     * Tab titles; index 0 maps to selectType "mine" and index 1 to "collect" in the tab listener.
     */
    private String[] mTitles = {"我发布的", "我收藏的"};
    private RecyclerView lv_content;
    private Context context;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Zero-based page index sent as pageNum in each list request.
     */
    private int pageNum = 0;
    /**
     * Holds the total page count from the last response (getPages().getNums()); it starts at 1 so
     * the first request, for page 0, passes the guard pageNum <= pageSize - 1.
     */
    private int pageSize = 1;
    /**
     * Static, so it outlives this instance and can be reached through mInstance; each successful
     * page is appended here and the whole list is rebound to the adapter.
     */
    public static List<GetAllPostingsListBean.ListBean> mList = new ArrayList<>();
    /**
     * Set in initMView to the most recently initialised fragment.
     */
    public static TieziFragment mInstance;

    /**
     * post_type of the selected tab; it is also passed to the detail screen.
     */
    private String selectType = "mine";

    /**
     * Id of the post waiting for delete confirmation, stored before the dialog opens so handler2
     * can hand it to toDelete.
     */
    String id;

    @Override
    protected int setContentView() {
        return R.layout.fm_my_tiezi;
    }

    @Override
    protected void lazyLoad(View view) {

        // Starts over from the first page: clear rows, reset the page index, fetch the current
        // tab.
        mAdapter.clear();
        pageNum = 0;
        getTieZiData(selectType);
    }

    @Override
    protected void initMView(View view) {
        context = getActivity();
        mInstance = this;
        // Clears the static list so rows left by an earlier instance do not mix into this one.
        mList.clear();
        initView(view);
    }

    /**
     * Created during field initialisation, so it runs on the thread that builds the fragment; what
     * 2 is the code handed to the confirm dialog in onItemChildClick and the only value it acts
     * on.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://确定删除
                    toDelete(id);
                    break;
            }
        }
    };

    ProgressFrameLayout progressRelativeLayout;

    public void initView(View view) {

        progressRelativeLayout = (ProgressFrameLayout) view.findViewById(R.id.progress);

        lv_content = (RecyclerView) view.findViewById(R.id.lv_content);
        // Cleared before refilling so a repeated initView does not duplicate the tabs.
        mTabEntities.clear();

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_6 = (CommonTabLayout) view.findViewById(R.id.tl_6);
        mTabLayout_6.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    selectType = "mine";
                } else if (position == 1) {
                    selectType = "collect";
                }
                mAdapter.setScroTag(position);
                // Both paging values go back to their start so the guard in getTieZiData lets page
                // 0 of the new tab through.
                pageNum = 0;
                pageSize = 1;
                mAdapter.clear();
                getTieZiData(selectType);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);

        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);

        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);

        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);

        mTabLayout_6.setTabData(mTabEntities);

        mAdapter = new TieZiIndexAdapter(lv_content);

        // The position field is 0 on first creation, the same index as the first tab.
        mAdapter.setScroTag(position);

        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        lv_content.setLayoutManager(linearLayoutManager);
        // The RecyclerView gets the wrapper from getHeaderAndFooterAdapter, not mAdapter itself.
        lv_content.setAdapter(mAdapter.getHeaderAndFooterAdapter());
    }

    //帖子列表
    private void getTieZiData(String selectType) {
        // Requests only while pageNum <= pageSize - 1. With pageSize 3, pages 0 to 2 are sent; at
        // pageNum 3, 3 - (3 - 1) = 1 > 0 and nothing is sent, not even the progress dialog.
        if (pageNum - (pageSize - 1) <= 0) {
            showProgressDialog();
            try {
                RequestBean bean = new RequestBean();
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("post_type", selectType);
                map.put("pageNum", pageNum);
                bean.setRequestDataMap(map);
                bean.setContext(context);
                bean.setHttpType(4);
                bean.setNeedEncrypting(false);
                bean.setRequestUrl("MyPostings");
                bean.setParseClass(GetAllPostingsListBean.class);
                ServerDataManager m = new ServerDataManager(context, getResources().getString(R.string.host_url), null, null);
                DataCallback<GetAllPostingsListBean> callback = new DataCallback<GetAllPostingsListBean>() {
                    @Override
                    public void processData(int what, GetAllPostingsListBean paramT, String url) {
                        // Hidden first so the dialog closes on every outcome, including a failed
                        // request.
                        hideProgressDialog();
                        // A null result is reported as a connection failure; a code other than "0"
                        // shows the server's own message.
                        if (paramT != null) {
                            if (paramT.getCode().equals("0")) {
                                // Refreshed on every response so the load-more guard follows the
                                // server's page count.
                                pageSize = paramT.getPages().getNums();
                                if (paramT.getList() != null) {
                                    // Appends instead of replacing, so mList holds every page
                                    // loaded since the last reset; a null page list adds nothing.
                                    mList.addAll(paramT.getList());
                                }

                                // The empty state appears only when no rows have accumulated at
                                // all.
                                if (mList.size() > 0) {
                                    progressRelativeLayout.showContent();
                                    mAdapter.setData(mList);
                                } else {
                                    progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                                }
                            } else {
                                showToastShort(paramT.getMessage());
                            }
                        } else {
                            showToastShort(getString(R.string.net_not_connect));
                        }
                    }
                };

                m.getDataFromServer(bean, callback, "请稍后", false);
            } catch (Exception e) {
                LogTool.e("LazyLoadFragment", e);
            }
        }
    }

    public void showToastShort(String text) {
        // Short toast centered on screen rather than at the default bottom position.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    //删除
    private void toDelete(String id) {
        // Sends the post id to "DelMyPostings"; on code "0" it removes the entry at the position
        // field saved when the delete control was tapped and rebinds the list.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            bean.setRequestDataMap(map);
            bean.setContext(context);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("DelMyPostings");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager m = new ServerDataManager(context, getResources().getString(R.string.host_url), null, null);
            DataCallback<BaseParserBean> callback = new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int what, BaseParserBean paramT, String url) {
                    if (paramT != null) {
                        if (paramT.getCode().equals("0")) {
                            showToastShort(paramT.getMessage());
                            mList.remove(position);
                            mAdapter.setData(mList);
                        } else {
                            showToastShort(paramT.getMessage());
                        }
                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            };
            m.getDataFromServer(bean, callback, "请稍后", false);
        } catch (Exception e) {
            LogTool.e("LazyLoadFragment", e);
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, final int position) {
        // The follow button and the delete control are told apart by view id; other child clicks
        // do nothing.
        if (childView.getId() == R.id.btn_guanzhu) {
            // The follow request goes out only when isFastClick() returns false.
            if (!isFastClick()) {
                // Held as final so the asynchronous callback can restyle the exact button that was
                // tapped.
                final Button btn = (Button) childView.findViewById(R.id.btn_guanzhu);
                try {
                    RequestBean bean = new RequestBean();
                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                    // Follow is toggled for the post's author account, not the post.
                    map.put("follow_accountid", mAdapter.getItem(position).getAuthor_accountid());
                    bean.setRequestDataMap(map);
                    bean.setContext(context);
                    bean.setHttpType(4);
                    bean.setNeedEncrypting(false);
                    bean.setRequestUrl("follow");
                    bean.setParseClass(TongBuBean.class);
                    ServerDataManager m = new ServerDataManager(context, getResources().getString(R.string.host_url), null, null);
                    DataCallback<TongBuBean> callback = new DataCallback<TongBuBean>() {
                        @Override
                        public void processData(int what, TongBuBean paramT, String url) {
                            if (paramT != null) {
                                if (paramT.getCode().equals("0")) {
                                    showToastShort(paramT.getMessage());

                                    // The response field tells which way the toggle went: "reduce"
                                    // restores the follow offer in orange on guanzhu_bg, any other
                                    // value shows the unfollow label in white.
                                    if (paramT.getField().equals("reduce")) {
                                        btn.setText("+  关注");
                                        btn.setBackgroundResource(R.drawable.guanzhu_bg);
                                        btn.setTextColor(Color.parseColor("#ff6c00"));
                                    } else {
                                        btn.setText("取消关注");
                                        btn.setBackgroundResource(R.drawable.config_next_weidianji);
                                        btn.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                } else {
                                    showToastShort(paramT.getMessage());
                                }
                            } else {
                                showToastShort(getString(R.string.net_not_connect));
                            }
                        }
                    };
                    m.getDataFromServer(bean, callback, "请稍后", false);
                } catch (Exception e) {
                    LogTool.e("LazyLoadFragment", e);
                }
            }
        } else if (childView.getId() == R.id.tv_del) {
            // Written to the field, which the parameter shadows, so the delete callback knows
            // which row to remove.
            this.position = position;
            id = mAdapter.getItem(position).getId();

            // handler2 is given with code 2, the only what that handler reacts to, which leads to
            // toDelete(id).
            UtilDialog.dialogTwoBtnContextf(context, "提示", "取消", "确定", handler2, 2);
        }
    }

    /**
     * Index of the row targeted by the last delete request; initView also reads it once.
     */
    private int position = 0;

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

        Intent intent = new Intent(context, TieziDetailAc.class);
        // Passes the post id, current tab type, row index, the flag "tieziFrag" and the whole
        // static list; the cast holds because mList is created as an ArrayList.
        intent.putExtra("id", mAdapter.getItem(position).getId());
        intent.putExtra("selectType", selectType);
        intent.putExtra("position", position);
        intent.putExtra("flagtwo", "tieziFrag");
        intent.putExtra("list", (Serializable) mList);
        startActivity(intent);
    }

    public void setData() {
        // Rebinds the current shared list, for callers reaching this fragment through mInstance.
        mAdapter.setData(mList);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Waits 1000 ms, then restarts from page 0; endRefreshing runs as soon as the request is
        // sent, not when data arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mAdapter.clear();
                pageNum = 0;
                getTieZiData(selectType);
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean beLoad = false;
        // Example: with pageSize 2 and pageNum 1, 1 - 1 = 0, so this returns true and after 1 s
        // pageNum becomes 2; getTieZiData then sees 2 - 1 = 1 > 0 and sends nothing, and the next
        // call returns false so the layout stops loading.
        if (pageNum - (pageSize - 1) > 0) {
            beLoad = false;
        } else {
            beLoad = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNum++;
                    getTieZiData(selectType);
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
        }
        return beLoad;
    }

}
