/*
 * Shows a paged list of posts for one category, fetched from the "GetAllPostingsList" endpoint,
 * with category tabs, a search entry, a new-post button, pull-to-refresh and load-more. Every
 * fetch goes through getTieZiData, whose callback appends the page to the static mList and hands
 * that whole list to the adapter. Tab selection, refresh and returning from a new post each clear
 * the adapter, reset pageNum to 0 and fetch again. Load-more raises pageNum by one. Both paths
 * stop once pageNum reaches pageSize, the page count the server last reported.
 */
package com.privilio.loveingrechingdoor.mine.weiquan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.liuyk.widget.HorizontalNavigationBar;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.GetAllPostingsListBean;
import com.privilio.loveingrechingdoor.domain.TongBuBean;
import com.privilio.loveingrechingdoor.postcircle.activity.SearchTieAc;
import com.privilio.loveingrechingdoor.postcircle.activity.SendTieAc;
import com.privilio.loveingrechingdoor.postcircle.activity.TieziDetailAc;
import com.privilio.loveingrechingdoor.postcircle.adapter.TieZiIndexAdapter;
import com.privilio.loveingrechingdoor.tool.WrapContentLinearLayoutManager;
import com.privilio.loveingrechingdoor.view.Channel;
import com.privilio.loveingrechingdoor.view.MyHorizontalNavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PostAc extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        View.OnClickListener, HorizontalNavigationBar.OnHorizontalNavigationSelectListener, BGAOnRVItemClickListener, BGAOnItemChildClickListener {
    private ImageButton iv_left;
    private TextView tv_right;
    private TextView tv_search;
    private MyHorizontalNavigationBar mHorizontalNavigationBar;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView lv_content;

    /**
     * Tab names and their category ids, filled from the same smart_category entries in the same
     * order. select() uses the tab index to look up the id here.
     */
    List<String> datasetId = new ArrayList<>();
    List<String> dataset = new ArrayList<>();

    private TieZiIndexAdapter mAdapter;
    private Context mContext;
    private String category_id = "0";
    private String searchContent = "";
    /**
     * Static, so the list outlives this activity and is reachable from other classes. Pages are
     * appended here, which is why initView clears it before the first request.
     */
    public static List<GetAllPostingsListBean.ListBean> mList = new ArrayList<GetAllPostingsListBean.ListBean>();
    ProgressFrameLayout progressRelativeLayout;
    private Intent intent;
    String token;
    IntentFilter filter = new IntentFilter("asm.broadcast.action");
    public static PostAc mInstance;
    /**
     * Zero-based index of the page to request. getTieZiData refuses to fetch when pageNum is at
     * least pageSize.
     */
    private int pageNum = 0;
    /**
     * Starts at 1 so that page 0 passes the guard before any response has set the real count.
     */
    private int pageSize = 1;//最大页数
    /**
     * Makes the tab bar get its items only from the first successful response. Later responses
     * leave the tabs unchanged.
     */
    private boolean isfirst = true;

    /**
     * 初始化控件
     */
    private void findView() {
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_right = (TextView) findViewById(cn.smssdk.gui.R.id.tv_right);
        iv_left = (ImageButton) findViewById(R.id.iv_left);
        tv_search.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        mHorizontalNavigationBar = (MyHorizontalNavigationBar)findViewById(R.id.horizontal_navigation);
        mHorizontalNavigationBar.setChannelSplit(true);
        mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
        //添加空页面
        progressRelativeLayout = (ProgressFrameLayout) findViewById(R.id.progress);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);
        BGAStickinessRefreshViewHolder refreshViewHolder = new BGAStickinessRefreshViewHolder(mContext, true);
        refreshViewHolder.setStickinessColor(R.color.colorPrimary);
        refreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        lv_content = (RecyclerView) this.findViewById(R.id.lv_content);
        mAdapter = new TieZiIndexAdapter(lv_content);
        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        lv_content.setLayoutManager(linearLayoutManager);
        lv_content.setAdapter(mAdapter.getHeaderAndFooterAdapter());
    }

    @Override
    protected void initView() {
        // mContext must be set before findView, which passes it to the refresh view holder and the
        // layout manager.
        mContext = this;
        setContentView(R.layout.ac_post);
        mInstance = this;
        mList.clear();
        findView();

        // First load uses category "0", page 0 and an empty search string, and shows the progress
        // dialog.
        getTieZiData(category_id, pageNum, searchContent, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v == tv_search){//跳转到搜索页面
            intent = new Intent(mContext,SearchTieAc.class);
            startActivity(intent);
        }
        if (v == iv_left){
            finish();
        }
        if (v == tv_right){
            intent = new Intent(mContext,SendTieAc.class);
            // The category is passed under the key "catory_id". Request code 1 is what
            // onActivityResult checks for.
            intent.putExtra("catory_id",category_id);
            startActivityForResult(intent,1);
        }
    }

    /**
     * 获取帖子列表，超过最大页数时不再请求
     */
    private void getTieZiData(final String id, final int pageNumss, String searchContent, final boolean isone) {
        // pageNum > pageSize - 1 means the requested page is past the last one. With pageSize 3,
        // pages 0 to 2 pass, and at page 3 the check is 3 - 2 = 1 > 0, so it returns. The guard
        // reads the field pageNum, while the request sends the pageNumss argument, so callers pass
        // pageNum.
        if (pageNum - (pageSize - 1) > 0) {
            return;
        }
        // isone only controls whether a dialog is shown. The callback hides the dialog in every
        // branch either way.
        if (isone) {
            showProgressDialog();
        }
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("category_id", id);
            map.put("pageNum", pageNumss);
            map.put("search",searchContent);
            bean.setRequestDataMap(map);
            bean.setContext(mContext);
            // Request settings for the shared ServerDataManager: HTTP type 4, no encryption, and
            // the response parsed into GetAllPostingsListBean.
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetAllPostingsList");
            bean.setParseClass(GetAllPostingsListBean.class);
            ServerDataManager manager = new ServerDataManager(mContext, getResources().getString(R.string.host_url),
                    null, null);
            manager.getDataFromServer(bean, new DataCallback<GetAllPostingsListBean>() {
                @Override
                public void processData(int paramType, GetAllPostingsListBean paramT, String resultStr) {
                    hideProgressDialog();
                    if (paramT != null) {
                        // A code of "0" marks success. Any other code shows the server's message,
                        // and a null parse result shows the not-connected toast.
                        if (paramT.getCode().equals("0")) {
                            dataset.clear();
                            //请求成功之后，解析数据
                            // 标题
                            for (int i = 0; i <paramT.getSmart_category().size() ; i++) {
                                dataset.add(paramT.getSmart_category().get(i).getCategory());
                                datasetId.add(paramT.getSmart_category().get(i).getId());
                            }
                            // The server's page count becomes the new bound for the paging guard.
                            // A count of 0 is raised to 1: page 0 stays valid (0 - 0 = 0 is not >
                            // 0), and load-more at page 1 is blocked (1 - 0 = 1 > 0).
                            pageSize = paramT.getPages().getNums();
                            if (pageSize == 0) {
                                pageSize = 1;
                            }
                            if (isfirst) {//只能进来一次
                                mHorizontalNavigationBar.setItems(getData());
                                mHorizontalNavigationBar.setCurrentChannelItem(0);//默认展示第一个
                            }
                            isfirst = false;
                            if (paramT.getList() != null) {
                                // Appends rather than replaces, so each loaded page adds to the
                                // posts already shown. The adapter always receives the whole
                                // accumulated list.
                                mList.addAll(paramT.getList());
                            }
                            if (mList.size() > 0) {
                                progressRelativeLayout.showContent();
                                mAdapter.setData(mList);
                                // Records which category the shown list belongs to.
                                mAdapter.setIntentId(id);
                            } else {
                                // Shows the empty placeholder only when nothing has been
                                // accumulated at all, not merely when this page was empty.
                                progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                            }
                        } else {
                            showToastShort(paramT.getMessage());
                        }
                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后",false);
        } catch (Exception e) {
            // A failure while building or sending the request is logged and otherwise ignored.
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 comes back from the new-post screen. When its "type" extra is "1", the
        // list reloads from page 0 in the category the new post was filed under, with no dialog.
        if (requestCode == 1 && resultCode == 2) {
            //（跳转到发贴页面，发完贴返回）成功再请求列表
            if (data.getSerializableExtra("type").equals("1")) {
                mAdapter.clear();
                pageNum = 0;
                category_id = data.getStringExtra("category_id");
                getTieZiData(category_id, pageNum, searchContent, false);
            }
        }
    }

    /**
     * Pushes the current contents of the shared mList into the adapter without making a request.
     */
    public void setData() {
        mAdapter.setData(mList);
    }

    @Override
    public void select(int index) {
        // Ignores taps until the first response has filled datasetId. Resetting pageSize to 1 lets
        // page 0 of the new category pass the guard before its own page count arrives.
        if (datasetId.size() > 0) {
            category_id = datasetId.get(index);
            pageNum = 0;
            pageSize = 1;
            mAdapter.clear();
            getTieZiData(category_id, pageNum, searchContent, true);
        }
    }

    /**
     * Wraps each tab name in a Channel, keeping the order of dataset so that tab indexes match
     * datasetId.
     */
    private ArrayList<Channel> getData() {
        ArrayList<Channel> items = new ArrayList();

        for (int i = 0; i < dataset.size(); i++) {
            Channel item = new Channel();
            item.setChannelName(dataset.get(i));
            items.add(item);
        }
        return items;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only the follow button reacts, and isFastClick drops repeated taps. The request sends
        // the post author's account id to "follow".
        if (childView.getId() == R.id.btn_guanzhu) {
            if (isFastClick())
                return;
            // View.findViewById returns the view itself when the id matches, so btn is the tapped
            // button. The callback uses it to restyle the button.
            final Button btn = (Button) childView.findViewById(R.id.btn_guanzhu);
            try {
                RequestBean bean = new RequestBean();
                LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("follow_accountid", mAdapter.getItem(position).getAuthor_accountid());//目前是先进行关注请求
                bean.setRequestDataMap(map);
                bean.setContext(mContext);
                bean.setHttpType(4);
                bean.setNeedEncrypting(false);
                bean.setRequestUrl("follow");
                bean.setParseClass(TongBuBean.class);
                ServerDataManager manager = new ServerDataManager(mContext, getResources().getString(R.string.host_url),
                        null, null);
                manager.getDataFromServer(bean, new DataCallback<TongBuBean>() {
                    @Override
                    public void processData(int paramType, TongBuBean paramT, String resultStr) {
                        hideProgressDialog();
                        if (paramT != null) {
                            if (paramT.getCode().equals("0")) {
                                showToastShort(paramT.getMessage());
                                // A "reduce" field means the author is now unfollowed, so the
                                // button goes back to the orange "+ Follow" style. Any other field
                                // shows the "Unfollow" style.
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
                }, "请稍后",false);
            } catch (Exception e) {
                LogTool.e(TAG, e);
            }
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        //跳转到详情界面，可以发表评论
        Intent intent = new Intent(mContext, TieziDetailAc.class);
        // The detail screen gets the post id, its position, the "postFrag" marker and the whole
        // post list. The list is cast to Serializable, which ArrayList implements, so its elements
        // must be serializable too.
        intent.putExtra("id", mAdapter.getItem(position).getId());
        intent.putExtra("position", position);
        intent.putExtra("flagone","postFrag");//为了分开处理详情页
        intent.putExtra("list", (Serializable) mList);//实现跳转并传递list[要序列化]
        startActivity(intent);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Runs after a 1000 ms delay on the main thread. endRefreshing is called as soon as the
        // request is sent, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.clear();
                pageNum = 0;
                getTieZiData(category_id, pageNum, searchContent, true);//下拉刷新，不管内容是否加载东西上来，都要结束
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load. With pageSize 2,
        // load-more is allowed at pageNum 0 and 1 and refused at pageNum 2, since 2 - 1 = 1 > 0.
        if (pageNum - (pageSize - 1) > 0) {
            return false;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page index is raised before the request, so getTieZiData checks the guard
                // against the new value.
                pageNum++;
                getTieZiData(category_id, pageNum, searchContent, false);
                mRefreshLayout.endLoadingMore();
            }
        }, 1000);
        return true;
    }

    /**
     * Only delegates to the base class. The static mList and mInstance keep their values until the
     * next initView replaces them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
