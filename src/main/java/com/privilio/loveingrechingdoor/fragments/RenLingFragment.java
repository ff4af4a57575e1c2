/*
 * Shows a claim home screen made of a rotating image banner, a paged pull-to-refresh list of
 * claimable users, and a chat entry whose icon changes on broadcasts. initView builds the views
 * and registers the receiver. initData then starts two server requests: GetBanner fills the banner
 * through handler2, and claimuser fills mList, which the adapter displays. Paging state lives in
 * pageNum and pageSize, which getRenLingList and the refresh and load-more callbacks share.
 * Tapping the chat area fetches a token, connects with RongIM and opens a chat screen, and a claim
 * click from the adapter posts claimclick and marks that row as claimed.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.privilio.loveingrechingdoor.activity.ConversationListActivity;
import com.privilio.loveingrechingdoor.adapter.RenLingFragmentAdapter;
import com.privilio.loveingrechingdoor.banner.GlideImageLoader;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.domain.BannerBean;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.ClaimuserBean;
import com.privilio.loveingrechingdoor.domain.GetTokenBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/*
*认领首页
 */
public class RenLingFragment extends IndexBaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, RenLingFragmentAdapter.OnSeckillClick {

    private Banner banner;
    /**
     * Image addresses copied from img_list's items in getImages; this is the list handed to the
     * banner, and each successful banner reply appends to it.
     */
    private List<String> str_img_list = new ArrayList<>();
    /**
     * Banner items as parsed from the GetBanner reply; each successful reply with a list replaces
     * it wholesale.
     */
    private List<BannerBean.BannerItem> img_list = new ArrayList<>();
    private LinearLayout ll_kefu;
    private ImageView iv_chat;
    private RenLingFragmentAdapter adapter = null;
    /**
     * Rows of the claim list, handed to the adapter in initView. getRenLingList fills it, a
     * pull-down refresh clears it, and renLing updates its items in place.
     */
    private List<ClaimuserBean.InfoBean.ListBean> mList = new ArrayList<>();
    /**
     * Zero-based index of the last requested page, sent as the pageNum request field.
     */
    private int pageNum = 0;
    /**
     * Total page count reported by the server (getNums), kept at least 1. A list request runs only
     * while pageNum is below it, so pageSize 3 allows pages 0, 1 and 2.
     */
    private int pageSize = 1;
    private ListView lvContent;
    private BGARefreshLayout mRefreshLayout;
    ProgressFrameLayout progressRelativeLayout;
    /**
     * Chat token stored by getToken's callback and read by toChat.
     */
    String token;
    /**
     * Matches the broadcasts that switch the chat icon; used for the registration in initView that
     * onDestroyView undoes.
     */
    IntentFilter filter = new IntentFilter("asm.broadcast.action");


    @Override
    public void onClick(View v) {

    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.frag_one, null);
        // The receiver is registered on the host activity here and removed in onDestroyView, so
        // each view creation and destruction stay paired.
        getActivity().registerReceiver(broadcastReceiver, filter);

        setStatusBar();//设置状态栏透明化
        setStatusBarHeight(view);

        ll_kefu = (LinearLayout) view.findViewById(R.id.ll_kefu);
        iv_chat = (ImageView) view.findViewById(R.id.iv_chat);

        // A tap does not open chat directly: it first requests a token, and only a successful
        // reply leads on to toChat.
        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动聊天界面
                getToken();
            }
        });
        //轮播条
        banner = (Banner) view.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        progressRelativeLayout = (ProgressFrameLayout) view.findViewById(R.id.progress);
        lvContent = (ListView) view.findViewById(R.id.lv_content);
        // The adapter gets mList, and this fragment becomes its claim-click listener, so the rows
        // call back into renLing.
        adapter = new RenLingFragmentAdapter(mContext, mList);
        lvContent.setAdapter(adapter);
        adapter.setOnSeckillClick(this);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refreshloadmore);
        // This fragment supplies the refresh and load-more callbacks defined below.
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setIsShowLoadingMoreView(true);      //显示加载更多
        mRefreshLayout.setPullDownRefreshEnable(true);      //下拉刷新启用
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(mContext, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);//设置下拉刷新样式
        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView before the view goes away; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

    /**
     * Asks the gettoken endpoint, on the server named by R.string.chat, for a chat token. A reply
     * with code "0" stores the token and calls toChat. Any other code shows the server message,
     * and a null result shows the no-connection text.
     */
    private void getToken() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(getActivity());
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("gettoken");
            requestBean.setParseClass(GetTokenBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(getActivity(), getResources().getString(R.string.chat), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<GetTokenBean>() {
                @Override
                public void processData(int paramInt, GetTokenBean result, String msg) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {//操作成功！
                            token = result.getToken();
                            toChat();
                        } else {
                            showToastShort(result.getMessage());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
        }
    }

    /**
     * 打开聊天
     */
    private void toChat() {
        // Connects RongIM with the token stored by getToken. Only onSuccess opens a screen; an
        // incorrect token or an error is just logged.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("MainActivity", "--onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {
                Log.e("", "连接成功—————>" + s);
                // Picks the screen by the logged-in account id. When it equals the fixed id
                // "52144", the conversation list opens; any other account gets a private chat with
                // that id.
                if (MyApplication.getInstance().getUser_2().getUser().getAccountid().equals("52144")) {
                    startActivity(new Intent(getActivity(), ConversationListActivity.class));
                } else {

                    RongIM.getInstance().startPrivateChat(getActivity(), "52144", "聊天");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("MainActivity", "--onError");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Banner and list are requested one after the other, and each fills its own part of the
        // screen from its own callback.
        getImages();
        getRenLingList();
    }

    /**
     * Requests the banner list for channel "6" from the server named by R.string.defaults and
     * collects each item's src into str_img_list. The banner itself is updated through handler2,
     * not inside the callback.
     */
    private void getImages() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("channel", "6");
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(mContext);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBanner");
            requestBean.setParseClass(BannerBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(mContext, getResources().getString(R.string.defaults), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<BannerBean>() {
                @Override
                public void processData(int paramInt, BannerBean result, String msg) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {//操作成功！
                            // A successful reply with no list leaves the banner untouched and
                            // shows no message.
                            if (result.getList() != null) {
                                img_list = result.getList();
                                for (int i = 0; i < img_list.size(); i++) {
                                    str_img_list.add(img_list.get(i).getSrc());
                                }
                                // Message 0 tells handler2 to load str_img_list into the banner
                                // and start it.
                                Message msg1 = new Message();
                                msg1.what = 0;
                                handler2.sendMessage(msg1);
                            }
                        } else {
                            toast(result.getMessage());
                        }
                    } else {
                        toast(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches page pageNum of claimuser and appends its rows to mList. The guard means pageNum >
     * pageSize - 1: with pageSize 3 and pageNum 3, 3 - 2 = 1 > 0, so only a toast appears and no
     * request is sent.
     */
    private void getRenLingList() {
        if (pageNum - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
        } else {
            // The callback hides this dialog again first, whatever the outcome.
            showProgressDialog();
            try {
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
                requestDataMap.put("pageNum", pageNum);
                requestBean.setRequestDataMap(requestDataMap);
                requestBean.setContext(mContext);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("claimuser");
                requestBean.setParseClass(ClaimuserBean.class);
                ServerDataManager serverDataManager = new ServerDataManager(mContext, getResources().getString(R.string.host_url), null, null);
                serverDataManager.getDataFromServer(requestBean, new DataCallback<ClaimuserBean>() {
                    @Override
                    public void processData(int paramInt, ClaimuserBean result, String msg) {
                        hideProgressDialog();
                        if (result != null) {
                            if (result.getCode().equals("0")) {//操作成功！
                                // Stores the page count for later guards. A reported 0 becomes 1,
                                // which also makes load-more refuse.
                                pageSize = result.getInfo().getPage().getNums();
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                if (result.getInfo().getList() != null) {
                                    mList.addAll(result.getInfo().getList());
                                    // Tests the whole accumulated list, so the empty view appears
                                    // only when no page so far had rows.
                                    if (mList.size() > 0) {
                                        progressRelativeLayout.showContent();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                                    }
                                }
                            } else {
                                toast(result.getMessage());
                            }
                        } else {
                            toast(getResources().getString(R.string.net_not_connect));
                        }
                    }
                }, "请稍后", false);
            } catch (Exception e) {
            }

        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After a one-second delay the paging state is reset to page 0 and the list is emptied
        // before asking again, so the new reply replaces the old rows instead of adding to them.
        // endRefreshing runs right after the request is issued, not in its callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 0;
                mList.clear();
                getRenLingList();
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Refuses load-more (returns false) once pageNum has reached pageSize or when there is a
        // single page. Otherwise it proceeds: with pageSize 3 and pageNum 2 the test gives 2 - 2 =
        // 0, pageNum becomes 3, and getRenLingList then only shows the no-more toast.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {
            return false;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // pageNum is advanced before the request, so getRenLingList sends the next
                    // page.
                    pageNum++;
                    getRenLingList();
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
            return true;
        }
    }

    @Override
    public void renLing(String id, final int position) {
        if (!mList.get(position).isHas_claim()) {
            try {
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
                requestDataMap.put("claim_accountid", id);
                requestBean.setRequestDataMap(requestDataMap);
                requestBean.setContext(mContext);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("claimclick");
                requestBean.setParseClass(BaseParserBean.class);
                ServerDataManager serverDataManager = new ServerDataManager(mContext, getResources().getString(R.string.host_url), null, null);
                serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                    @Override
                    public void processData(int paramInt, BaseParserBean result, String msg) {
                        hideProgressDialog();
                        if (result != null) {
                            if (result.getCode().equals("0")) {//操作成功！
                                showToastShort(result.getMessage());
                                mList.get(position).setHas_claim(true);
                                adapter.notifyDataSetChanged();
                            } else {
                                showToastShort(result.getMessage());
                            }
                        } else {
                            showToastShort(getString(R.string.net_not_connect));
                        }
                    }
                }, "请稍后", false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs the banner update on the looper of the thread that created the fragment. Only what 0 is
     * handled; any other message is ignored.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    banner.setImages(str_img_list);
                    banner.start();
                    break;
            }
        }
    };
    /**
     * Sets the chat icon from the "data" extra: the value "arrived" picks the highlighted icon,
     * and any other value picks the plain one.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras().getString("data").equals("arrived")) {
                iv_chat.setImageResource(R.drawable.whitekefuhot);
            } else {
                iv_chat.setImageResource(R.drawable.whitekefu);
            }
        }
    };
}
