/*
 * Shows one bargaining session, chosen by the cutdetail_id extra. freeindex fetches the session
 * detail, the people who have cut its price, and a paged list of suggested goods. It then fills
 * the header views, a vertically scrolling helper list and a two-column goods grid. The session's
 * create time and duration give a remaining time that mHandle counts down once a second. onResume
 * and pull-to-refresh restart from page 0, load-more advances pageNum, and pageSize holds the
 * server's page count so paging stops after the last page. A successful share through the one-key
 * share dialog is reported back with freeIndexCount.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;
import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.FreeindexBean;
import com.privilio.loveingrechingdoor.mine.share.adapter.GuessYouLoveAdapter;
import com.privilio.loveingrechingdoor.view.CircleImageViewsss;
import com.privilio.loveingrechingdoor.view.Utils;
import com.privilio.loveingrechingdoor.view.paomadeng.VerticalScrollLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 砍价界面
 */

public class BargainingInterfaceActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildClickListener {
    /**
     * Feeds vScrollLayout with the helper rows; it holds the same list instance as mList.
     */
    private KanJiaBangAdapter mAdapter;
    private VerticalScrollLayout vScrollLayout;
    private ImageButton iv_left;
    private TextView tv_right;
    private CircleImageViewsss ivHead;
    private TextView tvNickname;
    private ImageView ivGoods;
    private TextView tvProductName;
    private LinearLayout llOne;
    private TextView tvPrice;
    private TextView tvKanPrice;
    private TextView tvKanNum;
    private TextView tvYikanPrice;
    private TextView tvShengPrice;
    private ImageView ivShare;
    private CountdownView mCvCountdownViewTest1;
    private Context context;
    /**
     * Zero-based index of the goods page to request next; sent as the pageNum parameter of both
     * freeindex and freeIndexCount.
     */
    private int pageNum = 0;
    /**
     * Total number of goods pages as reported by the server, starting at 1 so the first request
     * for page 0 passes the guard in freeindex.
     */
    private int pageSize = 1;
    private String cutdetail_id;
    /**
     * Helper rows of the latest response; cleared and refilled in place on every successful fetch.
     */
    private List<FreeindexBean.ListBean> mList = new ArrayList<>();
    /**
     * Suggested goods accumulated across pages; cleared only when page 0 is loaded.
     */
    private List<FreeindexBean.GoodsListBean> mLoveList = new ArrayList<>();
    /**
     * Share link from the server's return_url; the share button does nothing until this is
     * non-empty.
     */
    private String turnUrl;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView lv_guess_love;
    private GuessYouLoveAdapter mLoveAdapter;
    private String app_category;
    private String desc = "";
    private String imagePath;
    private String title;
    private String cut_share_title;
    /**
     * Milliseconds left in the bargaining session, set by freeindex and reduced by mHandle on each
     * tick.
     */
    private long restTime;
    // 创建Handler
    private Handler mHandle = new Handler() {
        @Override
        // 接收消息
        public void handleMessage(Message msg) {
            // What 0 is a countdown tick posted by freeindex and then re-posted by each tick, so
            // the loop keeps going once a second.
            switch (msg.what) {
                case 0:
                    // 倒计时减一秒
                    restTime = restTime - 1000;
                    // The view is redrawn from the decremented value instead of running its own
                    // timer, so the display follows restTime exactly.
                    mCvCountdownViewTest1.updateShow(restTime);
                    mCvCountdownViewTest1.updateShow(restTime);
                    // Removing any pending tick before posting the next keeps only one tick
                    // queued, even if freeindex posted another after a reload.
                    mHandle.removeMessages(0);
                    mHandle.sendEmptyMessageDelayed(0, 1000);
                    // Once time has run out, every queued message is dropped, which ends the loop
                    // after the tick just posted. Example: restTime 1000 becomes 0, a tick is
                    // posted, then removed here.
                    if (restTime <= 0) {
                        // 当倒计时小于0时 删除所有消息
                        mHandle.removeCallbacksAndMessages(null);
                    }
                    break;
                case 1:
                    break;
            }
        }
    };
    /**
     * Full avatar URL built in freeindex; starts empty until a detail with an avatar arrives.
     */
    private String headImgurl = "";
    /**
     * Binds every view and attaches the click, refresh and item listeners. It relies on context
     * having been set, because the refresh view holder and the grid layout manager are built with
     * it.
     */
    private void findViews(){
        iv_left = (ImageButton) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        ivHead = (CircleImageViewsss) findViewById(R.id.iv_head);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        ivGoods = (ImageView) findViewById(R.id.iv_goods);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        llOne = (LinearLayout) findViewById(R.id.ll_one);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvKanPrice = (TextView) findViewById(R.id.tv_kan_price);
        tvKanNum = (TextView) findViewById(R.id.tv_kan_num);
        tvYikanPrice = (TextView) findViewById(R.id.tv_yikan_price);
        tvShengPrice = (TextView) findViewById(R.id.tv_sheng_price);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        mCvCountdownViewTest1 = (CountdownView) findViewById(R.id.cv_countdownViewTest);
        vScrollLayout = (VerticalScrollLayout) findViewById(R.id.scroll_layout);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setDelegate(this);
        // Styles the pull-to-refresh header; the true argument is passed straight to the library's
        // holder constructor.
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        mAdapter = new KanJiaBangAdapter();
        vScrollLayout.setAdapter(mAdapter);
        lv_guess_love = (RecyclerView) findViewById(R.id.lv_guess_love);
        // The goods grid adapter reports child-view clicks to onItemChildClick on this activity.
        mLoveAdapter = new GuessYouLoveAdapter(lv_guess_love);
        // 设置Item子控件的点击事件
        mLoveAdapter.setOnItemChildClickListener(this);
        // 两列的网格布局
        lv_guess_love.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        lv_guess_love.setAdapter(mLoveAdapter);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before findViews and before any request, since both pass context on.
        context = BargainingInterfaceActivity.this;
        // Both extras are read before the layout is set; cutdetail_id is the session id sent with
        // every request.
        cutdetail_id = getIntent().getStringExtra("cutdetail_id");
        app_category = getIntent().getStringExtra("app_category");
        setContentView(R.layout.activity_bargaining_interface);
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from the first page, which also clears the goods list
        // and recomputes the countdown.
        pageNum = 0;
        freeindex(cutdetail_id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown loop while the screen is hidden; onResume restarts it through
        // freeindex.
        mHandle.removeCallbacksAndMessages(null);
    }
    @Override
    protected void initView() {

    }

    /**
     * 砍掉状态
     */
    private void freeindex(String id) {
        // Refuses pages past the last one, since pageNum is zero-based and pageSize is a count.
        // Example: pageSize 3 allows pageNum 0, 1 and 2, while pageNum 3 gives 3 - 2 = 1 > 0 and
        // shows the no-more toast.
        if (pageNum - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
        } else {
            try {
                RequestBean pRequestBean = new RequestBean();
                // A LinkedHashMap keeps the parameters in insertion order, id then pageNum.
                LinkedHashMap<String, Object> pMap = new LinkedHashMap<>();
                pMap.put("id", id);
                pMap.put("pageNum", pageNum);
                pRequestBean.setRequestDataMap(pMap);
                pRequestBean.setContext(context);
                pRequestBean.setHttpType(2);
                pRequestBean.setNeedEncrypting(false); // 数据是否需要加密
                // The endpoint name is resolved against the base string passed to
                // ServerDataManager below, and the reply is parsed into FreeindexBean.
                pRequestBean.setRequestUrl("freeindex");
                pRequestBean.setParseClass(FreeindexBean.class);
                ServerDataManager pServerDataManager = new ServerDataManager(context, getResources().getString(R.string.cut), null, null);
                pServerDataManager.getDataFromServerHttpGet(pRequestBean, new DataCallback<FreeindexBean>() {
                    @Override
                    public void processData(int paramInt, FreeindexBean paramT, String paramString) {
                        // A null result is treated as a network failure and only a toast is shown;
                        // views and lists keep their previous contents.
                        if (paramT != null) {
                            // Code "0" means success; any other code shows the server's message
                            // instead.
                            if (paramT.getCode().equals("0")) {
                                // Refreshes the page count on every response; a reported 0 is
                                // raised to 1 so page 0 stays reachable.
                                pageSize = paramT.getGoods_pages().getNums();
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                // The helper list is replaced, not appended, on every page; the
                                // adapter is only told about it when rows exist.
                                mList.clear();
                                mList.addAll(paramT.getList());
                                if (mList.size() > 0) {
                                    mAdapter.setList(mList);

                                }
                                // Page 0 starts the goods list fresh, while later pages append to
                                // it, so load-more grows the grid.
                                if (pageNum == 0) {
                                    mLoveList.clear();
                                }
                                mLoveList.addAll(paramT.getGoods_list());
                                if (mLoveList.size() > 0) {
                                    mLoveAdapter.setData(mLoveList);

                                }
                                if (paramT.getDetail() != null) {
                                    if (Utility.isNotNull(paramT.getDetail().getAvatar())) {
                                        if (paramT.getDetail().getAvatar().startsWith("http://")) {
                                            headImgurl = paramT.getDetail().getAvatar();
                                        } else {
                                            headImgurl = getResources().getString(R.string.head).concat(paramT.getDetail().getAvatar());

                                        }
                                        // Loaded without a target view, so the bitmap is rounded
                                        // by Utility.toRoundBitmap and set on ivHead only when
                                        // loading completes.
                                        ImageLoader.getInstance().loadImage(headImgurl, null, null, new SimpleImageLoadingListener() {
                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                ivHead.setImageBitmap(Utility.toRoundBitmap(loadedImage));
                                            }
                                        });
                                    }
                                    // Each field below overwrites its view or share value only
                                    // when non-empty, so a blank field keeps what an earlier
                                    // response set.
                                    if (!TextUtils.isEmpty(paramT.getDetail().getNickname())) {
                                        tvNickname.setText(paramT.getDetail().getNickname());
                                    }
                                    if (!TextUtils.isEmpty(paramT.getDetail().getTitle())) {
                                        tvProductName.setText(paramT.getDetail().getTitle());
                                        // Kept alongside the product name, but the share dialog
                                        // uses cut_share_title as its title.
                                        title=paramT.getDetail().getTitle();
                                    }
                                    if (!TextUtils.isEmpty(paramT.getDetail().getPrice())) {
                                        tvPrice.setText("￥" + paramT.getDetail().getPrice());
                                    }
                                    if (!TextUtils.isEmpty(paramT.getDetail().getCut_price())) {
                                        tvYikanPrice.setText(paramT.getDetail().getCut_price());
                                    }
                                    if (!TextUtils.isEmpty(paramT.getDetail().getNeed_cut_price())) {
                                        tvShengPrice.setText(paramT.getDetail().getNeed_cut_price());
                                    }
                                    if (!TextUtils.isEmpty(paramT.getDetail().getCut_to_price())) {
                                        tvKanPrice.setText(paramT.getDetail().getCut_to_price());
                                    }
                                    if (!TextUtils.isEmpty(paramT.getDetail().getSell_num())) {
                                        tvKanNum.setText(paramT.getDetail().getSell_num());
                                    }
                                   if (!TextUtils.isEmpty(paramT.getReturn_url())) {
                                       turnUrl=paramT.getReturn_url();
                                    }
                                    if (!TextUtils.isEmpty(paramT.getDetail().getShow_pic())) {
                                        imagePath=paramT.getDetail().getShow_pic();
                                    }
                                    if (!TextUtils.isEmpty(paramT.getTip())) {
                                         desc = paramT.getTip();
                                    }
                                    if (!TextUtils.isEmpty(paramT.getCut_share_title())) {
                                        cut_share_title = paramT.getCut_share_title();
                                    }
                                    // Draws the product picture with rounded corners, falling back
                                    // to the default drawable resource.
                                    Utils.setRoundedImage(paramT.getDetail().getShow_pic(), 10, 3, R.drawable.defalut_c, ivGoods);
                                    // 创建时间加上时长（秒）得到结束时间
                                    long startTime = paramT.getDetail().getCreate_time();
                                    long times = paramT.getDetail().getTimes();
                                    // create_time and times are in seconds, so their sum is the
                                    // end time in seconds. Example: create_time 1000 and times
                                    // 3600 give an end of 4600 s. With the clock at 4,590,000 ms,
                                    // restTime is 4,600,000 - 4,590,000 = 10,000 ms.
                                    long endTime = startTime + times;
                                    long currentTime = System.currentTimeMillis();
                                    restTime = (endTime * 1000) - currentTime;
                                    // The view is drawn at once from the new value, and the first
                                    // tick follows one second later.
                                    mCvCountdownViewTest1.updateShow(restTime);
                                    mHandle.sendEmptyMessageDelayed(0, 1000);
                                }
                            } else {
                                showToastShort(paramT.getMessage());
                            }
                        } else {
                            showToastShort("网络连接失败");
                        }
                    }

                }, true);
            } catch (Exception e) {
                // Errors raised while building or sending the request are logged only; the screen
                // keeps its current state.
                LogTool.e(TAG, e); // 异常打印
            }
        }
    }

    /**
     * Caches the three views of one helper row so a recycled row skips the lookups.
     */
    private static class ViewHolder {
        private TextView tv_can_price;
        private TextView tv_name;
        private ImageView iv_icon;

        public ViewHolder(View view) {
            tv_can_price = ((TextView) view.findViewById(R.id.tv_can_price));
            tv_name = ((TextView) view.findViewById(R.id.tv_name));
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }

    private void formatTime(long ms) {

        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        String strDay = day < 10 ? "0" + day : "" + day; //天
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        long hours = Long.parseLong(strHour);
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        long minutes = Long.parseLong(strMinute);
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        long seconds = Long.parseLong(strSecond);
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond;//毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : "" + strMilliSecond;
        Log.i("strDay", strDay);
        Log.i("strHour", strHour);
        Log.i("strMinute", strMinute);
        Log.i("strSecond", strSecond);
        CountdownView mCvCountdownViewTest1 = (CountdownView) findViewById(R.id.cv_countdownViewTest);
        long time = 1000;
        long time1 = hours * minutes * seconds * time;
        mCvCountdownViewTest1.start(time1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Sharing needs the link from a successful fetch; the title, text and image may still be
        // null if the server left them blank.
        if (v == ivShare && !TextUtils.isEmpty(turnUrl)) {
            oksshare(context, null, false, cut_share_title, desc, turnUrl, imagePath);
        }
        // The back button just closes this screen.
        if (v == iv_left) {
            finish();
        }
        if(v==tv_right){
            // Opens the bargaining explanation screen.
            Intent intent=new Intent(context,BargainExplain.class);
            startActivity(intent);
        }
    }
    /**
     * Builds and shows the one-key share dialog. The url serves as both title link and page link,
     * desc as the text and imagepath as the picture. A successful share is reported back through
     * freeIndexCount.
     */
    private void oksshare(Context context, String platformToShare, boolean showContentEdit, String title,
                         String desc, String url, String imagepath) {
        OnekeyShare oks = new OnekeyShare();
        // QZone and QQ are hidden from the dialog, so the user picks from the remaining platforms.
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(title);

        oks.setTitleUrl(url);

        // text是分享文本，所有平台都需要这个字段
        oks.setText(desc);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        oks.setImageUrl(imagepath);
        ShareContentCustomizeCallback callback = new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, final Platform.ShareParams paramsToShare) {

            }
        };
        oks.setShareContentCustomizeCallback(callback);

        // The share callbacks hand all UI work to the main looper, so they work whichever thread
        // the share library calls them on.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

                Message msg1 = new Message();
                msg1.what = 0;
                msg1.obj = platform;
                // On the main thread, the successful share is reported to the server for the
                // current session with freeIndexCount.
                Handler mHandler2 = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg1) {
                        platform.getName().equals(Wechat.NAME);
                        freeIndexCount(cutdetail_id);
                        return false;
                    }
                });
                mHandler2.sendMessage(msg1);

                platform.removeAccount(true);
            }

            @Override
            public void onError(Platform platform, final int action, final Throwable throwable) {
                // Toasts must be shown on the main thread, so the failure message is posted to the
                // main looper with the error's text appended.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享 失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, final int action) {
                // Cancelling only shows a toast; no request is sent.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // 启动分享
        oks.show(context);
    }
    /**
     * Reports a share of this session to the freeindexcount endpoint with the same id and pageNum
     * parameters as freeindex. The reply is parsed into FreeindexBean only to check its code; no
     * view is updated from it.
     */
    private void freeIndexCount(String id) {
        try {
            RequestBean pRequestBean = new RequestBean();
            LinkedHashMap<String, Object> pMap = new LinkedHashMap<>();
            pMap.put("id", id);
            pMap.put("pageNum", pageNum);
            pRequestBean.setRequestDataMap(pMap);
            pRequestBean.setContext(context);
            pRequestBean.setHttpType(2);
            pRequestBean.setNeedEncrypting(false); // 数据是否需要加密
            pRequestBean.setRequestUrl("freeindexcount");
            pRequestBean.setParseClass(FreeindexBean.class);
            ServerDataManager pServerDataManager = new ServerDataManager(context, getResources().getString(R.string.cut), null, null);
            pServerDataManager.getDataFromServerHttpGet(pRequestBean, new DataCallback<FreeindexBean>() {
                @Override
                public void processData(int paramInt, FreeindexBean paramT, String paramString) {
                    if (paramT != null) {
                        // Only failures are surfaced: a non-zero code shows the server's message
                        // and a null reply shows the network-failure toast.
                        if (!paramT.getCode().equals("0")) {
                            showToastShort(paramT.getMessage());
                        }
                    } else {
                        showToastShort("网络连接失败");
                    }
                }

            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e); // 异常打印
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only the buy button inside a grid cell reacts; it opens the product detail page with
        // that item's id.
        if (childView.getId() == R.id.tv_now_buy) {
            startActivity(new Intent(context, MyIntegralProductDetailActivity.class).putExtra("id", mLoveAdapter.getItem(position).getId()));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After a one-second delay the grid is emptied and paging is reset before page 0 is
        // fetched again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoveAdapter.clear();
                pageNum = 0;
                // Resetting pageSize to 1 makes sure the guard in freeindex lets page 0 through
                // even if the old count was smaller.
                pageSize = 1;
                freeindex(cutdetail_id);
                // The refresh header is closed as soon as freeindex returns, which may be before
                // its callback has filled the views.
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more is refused past the last page or when there is only one page. Example:
        // pageSize 3 and pageNum 2 give 2 - 2 = 0, so the request goes ahead and asks for page 3,
        // which freeindex then rejects with the no-more toast.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {
            return false;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page index advances before the fetch, so the request asks for the next
                    // page and its goods are appended to mLoveList.
                    pageNum++;
                    freeindex(cutdetail_id);
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
            return true;
        }
    }

    /**
     * Adapter for the vertical scrolling helper list. Each row shows the helper's avatar, nickname
     * and the amount that helper cut.
     */
    private static class KanJiaBangAdapter extends BaseAdapter {
        private List<FreeindexBean.ListBean> list = new ArrayList<>();

        public KanJiaBangAdapter() {

        }

        public void setList(List<FreeindexBean.ListBean> list) {
            // Stores the caller's list itself rather than a copy, so later in-place changes to
            // mList are what this adapter reads.
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public FreeindexBean.ListBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and tagged with its holder only when no recycled view is
            // given; otherwise the holder is read back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kanjai_bang, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FreeindexBean.ListBean entity = getItem(position);
            Utils.setRoundedImage(entity.getHeadimgurl(), 10, 3, R.drawable.defalut_c, holder.iv_icon);
            holder.tv_name.setText(entity.getNickname());
            // The amount cut is wrapped in fixed text on both sides of the server's cut_price
            // value.
            holder.tv_can_price.setText("砍掉" + entity.getCut_price() + "元");
            return convertView;
        }
    }


    private static class Item {
        public String title;
        public String text;

    }
}
