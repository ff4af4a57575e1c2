/*
 * Builds the points-mall tab: a pull-to-refresh RecyclerView whose header holds a banner carousel,
 * a paged grid of categories with page dots, and the user's balances, nickname and avatar. Loading
 * and refreshing send two requests through ServerDataManager, one for banner images and one for
 * the mall home data. Their callbacks fill shared fields and lists, then post a message to
 * handler2, which applies them to the views. A successful home load (message 0) then asks a third
 * server whether a red packet is waiting. The customer-service entry fetches a chat token,
 * connects RongIM with it and opens a chat, while a broadcast receiver registered in initView
 * swaps that entry's icon.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.privilio.loveingrechingdoor.activity.ConversationListActivity;
import com.privilio.loveingrechingdoor.activity.MyOrderRecordActivity;
import com.privilio.loveingrechingdoor.activity.ProductAllTwoActivity;
import com.privilio.loveingrechingdoor.adapter.IntegerShoppingFuListAdapter;
import com.privilio.loveingrechingdoor.adapter.MyViewPagerAdapter;
import com.privilio.loveingrechingdoor.adapter.ProductGridViewAdapter;
import com.privilio.loveingrechingdoor.banner.GlideImageLoader;
import com.privilio.loveingrechingdoor.common.AsmImageView;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BannerBean;
import com.privilio.loveingrechingdoor.domain.GetTokenBean;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;
import com.privilio.loveingrechingdoor.domain.StayredBagBean;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;
import com.privilio.loveingrechingdoor.mine.share.activity.NewMianFeiNaAc;
import com.privilio.loveingrechingdoor.view.HorizontalScrollTabStrip;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 积分商城页面
 */

public class ShoppingMallFragment extends IndexBaseFragment implements View.OnClickListener,HorizontalScrollTabStrip.TagChangeListener,
        BGARefreshLayout.BGARefreshLayoutDelegate,BGAOnRVItemClickListener,BGAOnItemChildClickListener{
    /**
     * Tag passed to LogTool.e when building or sending a request throws.
     */
    private static final String TAG = ShoppingMallFragment.class.getSimpleName();

    private RecyclerView mListView;
    /**
     * Besides the goods rows, this adapter carries the header view, so mListView is given its
     * header-and-footer wrapper rather than the adapter itself.
     */
    private IntegerShoppingFuListAdapter mFulistAdapter;//fu品列表

    private ImageView iv_chat;
    private LinearLayout ll_kefu;
    private LinearLayout ll_new_mianfei;
    private LinearLayout ll_jifen;

    private TextView jifen;
    private TextView smartjifen;
    private AsmImageView aimg;
    private TextView tv_nickname;

    private BGARefreshLayout mRefreshLayout;

    private Banner banner;//顶部轮播图

    private LinearLayout point_layout;
    private ViewPager mViewPagerGrid;
    private TextView tv_record;

    /**
     * Latest home result, read only by initMp; it stays null until the first successful
     * AsmGoodsShop reply, and initMp runs only after that through handler2 message 0.
     */
    private IntegralHomeBean.IntegralHome list_home;
    /**
     * Written by initSJ and read again by setCurrentDot, which must draw one dot per page.
     */
    private int totalPages;//总共有几页

    /**
     * Filled by toParse's callback and handed to the adapter in handler2; it is cleared before
     * each fill so a refresh replaces the rows instead of appending to them.
     */
    private List<IntegralHomeBean.IntegralHome.IntegralHomeAsm.ListBean> sgoodslist = new ArrayList<>();
    /**
     * Same replace-on-reload rule as sgoodslist; it also feeds the category pages and is sent
     * whole to ProductAllTwoActivity.
     */
    private List<IntegralHomeBean.IntegralHome.IntegralHomeCategory> categorylist = new ArrayList<>();

    /**
     * Example: 13 categories give ceil(13 / 6) = 3 pages, the third holding a single item.
     */
    private int mPageSize = 6;//每页显示的最大条目数
    /**
     * Rebuilt from scratch on every initSJ call, one GridView per page.
     */
    private List<View> mViewPagerGridList;//GridView的个数
    private IntegralHomeBean.IntegralHome myitem;
    //设置广播
    IntentFilter filter = new IntentFilter("asm.broadcast.action");
    /**
     * Replaced wholesale by each banner reply; str_img_list keeps only each item's src, which is
     * what the banner is given.
     */
    private List<BannerBean.BannerItem> img_list = new ArrayList<>();
    private List<String> str_img_list = new ArrayList<>();
    /**
     * Written by getToken's callback immediately before toChat reads it.
     */
    String token; // 融云token
/*--------------------------------------------TODO Fragment的生命周期------------------------------------------*/
    @Override
    protected View initView() {
        // Root layout only; the list header is inflated on its own below and attached through the
        // adapter.
        View view = View.inflate(mContext, R.layout.frag_three, null);
        //注册广播
        getActivity().registerReceiver(broadcastReceiver, filter);
        setStatusBar();
        setReleativeStatusBarHeight(view);
        ll_kefu = (LinearLayout) view.findViewById(R.id.ll_kefu);
        iv_chat = (ImageView) view.findViewById(R.id.iv_chat);
        // 点击客服，获取token 。连接融云，并跳转到聊天页面
        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the chain getToken, then toChat, then RongIM.connect, then the chat
                // screen.
                getToken();
            }
        });

        mListView = (RecyclerView) view.findViewById(R.id.lv_product);
        mRefreshLayout= (BGARefreshLayout) view.findViewById(R.id.rl_recyclerview_refresh);

        // Only pull-down refresh does work for this delegate; load-more is refused further down.
        mRefreshLayout.setDelegate(this);
        mFulistAdapter = new IntegerShoppingFuListAdapter(mListView);
        mFulistAdapter.setOnRVItemClickListener(this);
        mFulistAdapter.setOnItemChildClickListener(this);


        /*---------------------------------------------TODO 头部-------------------------------------*/
        //获取一个LayoutParams用来给刚声明的View定义一个默认的宽和高
        AbsListView.LayoutParams layoutParams= new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT ,AbsListView.LayoutParams.WRAP_CONTENT);
        LayoutInflater.from(mContext);
        // Inflated with no parent and added as an adapter header, so the banner, category pager
        // and balances scroll with the goods list.
        View headerView = View.inflate(mContext,R.layout.integer_head,null);
        banner= (Banner) headerView.findViewById(R.id.banner);
        // Banner plays by itself, switching every 5000 ms with the accordion transition; its
        // images arrive later from getImages through handler2 message 2.
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);

        //今日免费
        ll_new_mianfei = (LinearLayout) headerView.findViewById(R.id.ll_new_mianfei);
        ll_new_mianfei.setOnClickListener(this);

        //viewpager容器布局
        mViewPagerGrid = (ViewPager) headerView.findViewById(R.id.vp);//viewpager
        point_layout = (LinearLayout) headerView.findViewById(R.id.point_layout);//点点的容器布局
        tv_record= (TextView) headerView.findViewById(R.id.tv_record);//积分记录
        ll_jifen= (LinearLayout) headerView.findViewById(R.id.ll_jifen);//积分
        jifen= (TextView) headerView.findViewById(R.id.jifen);//vcurrency
        smartjifen= (TextView) headerView.findViewById(R.id.smartjifen);//smart_currency
        aimg= (AsmImageView) headerView.findViewById(R.id.aimg_user);//头像
        tv_nickname= (TextView) headerView.findViewById(cn.smssdk.gui.R.id.tv_nickname);//昵称

        // A view inflated with a null parent gets no layout params from its XML, so the header is
        // given MATCH_PARENT width and WRAP_CONTENT height here.
        headerView.setLayoutParams(layoutParams);
        mFulistAdapter.addHeaderView(headerView);


        /*---------------------------------------------TODO 头部完-------------------------------------*/
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(mContext, true);
        // Sticky pull-to-refresh header using the primary colour and a rotating image.
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        //给listview添加adapter

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // The wrapper places the header ahead of the goods items; the header must be added before
        // this call.
        mListView.setAdapter(mFulistAdapter.getHeaderAndFooterAdapter());

        ll_jifen.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        return view;

    }



    /**
     * First load: banner images and page 0 of the mall data, each applied later by handler2 when
     * its reply arrives.
     */
    @Override
    protected void initData() {
        super.initData();
        getImages();
        AsmGoodsShop(0);
    }
    /**
     * Reloads the mall data only; the banner keeps its current images.
     */
    public void setData() {
        AsmGoodsShop(0);
    }
    /**
     * Requests the banner list with channel "6"; the progress dialog shown here is hidden at the
     * start of the callback on every reply branch.
     */
    public void getImages(){
        try{
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("channel", "6");//	是我们商城的渠道
            bean.setRequestDataMap(map);
            //Context
            bean.setContext(mContext);
            //loading
            showProgressDialog();
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            //要访问的链接
            bean.setRequestUrl("GetBanner");
            bean.setParseClass(BannerBean.class);
            //数据中心
            ServerDataManager manager = new ServerDataManager(mContext,getResources().getString(R.string.defaults),null,null);
            manager.getDataFromServer(bean,new DataCallback<BannerBean>(){
                @Override
                public void processData(int paramInt,BannerBean response,String paramString){
                    hideProgressDialog();
                    if(response != null){
                        // Code "0" is success; any other code shows the server's message and
                        // leaves the banner as it was.
                        if (response.getCode().equals("0")){
                            if(response.getList() != null){
                                // Cleared before refilling so a refresh does not duplicate images.
                                str_img_list.clear();
                                img_list=response.getList();
                                for (int j = 0; j < img_list.size(); j++) {
                                    str_img_list.add(img_list.get(j).getSrc());
                                }
                                //主线程
                                Message msg=new Message();
                                msg.what=2;
                                handler2.sendMessage(msg);
                            }
                        }else{
                            showToastShort(response.getMessage());
                        }
                    }else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            },"请稍后",false);
        }catch(Exception e){
            LogTool.e(TAG,e);
        }
    }

    /**
     * Thin wrapper over toParse; every caller in this class passes page 0.
     */
    private void AsmGoodsShop(int pageNum) {
        toParse(pageNum);
    }

    /**
     * Requests one page of mall data with app_category "cate"; on success both lists and the home
     * result are replaced, then message 0 is posted.
     */
    private void toParse(int pageNum){
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("pageNum", pageNum);
            map.put("app_category", "cate");
            bean.setRequestDataMap(map);
            bean.setContext(mContext);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            //要访问的链接
            bean.setRequestUrl("AsmGoodsShop");
            bean.setParseClass(IntegralHomeBean.class);

            //数据中心
            ServerDataManager manager = new ServerDataManager(mContext, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(bean, new DataCallback<IntegralHomeBean>() {
                @Override
                public void processData(int paramInt, IntegralHomeBean response, String paramString) {
                    if (response != null) {
                        if (response.getCode().equals("0")) {
                            // myitem and list_home receive the same result object.
                            myitem = response.getResult();
                            list_home = response.getResult();
                            sgoodslist.clear();
                            sgoodslist.addAll(response.getResult().getAsm_goods_result().getList());
                            categorylist.clear();
                            categorylist.addAll(response.getResult().getCategory_list());
                            //主线程
                            Message msg=new Message();
                            msg.what=0;
                            handler2.sendMessage(msg);
                        }else{
                            // A failure reply with an empty message is dropped without a toast.
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                showToastShort(response.getMessage());
                            }
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        }catch (Exception e){
            LogTool.e(TAG, e);
        }
    }
    //----------------------TODO---------------------动态数据填入-----------------------

    private void initMp(){
        // Fills the header from list_home's user: the 彩钻 label gets vcurrency and the 积分 label
        // gets smart_vcurrency.
        if(Utility.isNotNull(list_home.getUser().getVcurrency())){
            jifen.setText("彩钻  " + list_home.getUser().getVcurrency());
        }
        if(Utility.isNotNull(list_home.getUser().getVcurrency())){
            smartjifen.setText("积分  " + list_home.getUser().getSmart_vcurrency());
        }

        // The nickname comes from the application's cached user, not from list_home, and is set
        // only when every level is present and the name is non-empty; otherwise the previous text
        // stays.
        if (MyApplication.getInstance().getUser_2()!=null){
            if (MyApplication.getInstance().getUser_2().getUser()!=null){
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getUser().getNickname())){
                    tv_nickname.setText(MyApplication.getInstance().getUser_2().getUser().getNickname());
                }
            }
        }
        if(Utility.isNotNull(list_home.getUser().getAvatar())){
            if(list_home.getUser().getAvatar().startsWith("http://")){
                Utility.loadImage(list_home.getUser().getAvatar(),aimg);
            }else{
                Utility.loadImage(getResources().getString(R.string.head)+list_home.getUser().getAvatar(),aimg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each entry first calls toLogin, and a false result ends the click without opening
        // anything; v can match at most one of the three views.
        if(v==tv_record){//积分记录
            if (!toLogin())return;
            startActivity(new Intent(mContext,MyOrderRecordActivity.class));
        }if(v==ll_new_mianfei){
            if (!toLogin())return;
            startActivity(new Intent(mContext,NewMianFeiNaAc.class));
        }if(v==ll_jifen){
            if (!toLogin())return;
            // Request code 2 is what onActivityResult checks to reload after a successful
            // check-in.
            startActivityForResult(new Intent(mContext,IGoldActivity.class),2);
        }
    }


    /**
     * Tab-strip callback required by the interface; nothing happens on a tab change.
     */
    @Override
    public void changeLine(int position, boolean anim) {

    }

    /*--------------------------------------------------TODO 福品-------------------------------------------------------*/

    private void initSJ(List<IntegralHomeBean.IntegralHome.IntegralHomeCategory> catelist){

        // 创建ViewPager数据源
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Rounds up so a partly filled last page still gets a grid; an empty category list gives 0
        // pages, no grids and no dots.
        totalPages = (int) Math.ceil(catelist.size() * 1.0 / mPageSize); //动态获取viewpager总页数

        mViewPagerGridList = new ArrayList<>();
        for (int index = 0; index < totalPages; index++) {
            // Passing mViewPagerGrid lets the XML layout params resolve, and false keeps the grid
            // from being attached here.
            GridView grid = (GridView) inflater.inflate(R.layout.item_integer_viewpager, mViewPagerGrid, false);//inflate
            // Every page's adapter receives the whole list together with its page index and the
            // page size.
            grid.setAdapter(new ProductGridViewAdapter(mContext, catelist, index, mPageSize));//index表示的是第几页，mPageSize表示每页有几个
            mViewPagerGridList.add(grid);
        }
        // 设置ViewPager的适配器
        mViewPagerGrid.setAdapter(new MyViewPagerAdapter(mViewPagerGridList));
        // 通过设置页码监听来动态设置小圆圈标记的变化
        mViewPagerGrid.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Dots are redrawn on every page change so the marked one follows the visible page.
            @Override
            public void onPageSelected(int position) {
                //   设置当前页码位圆圈状态为选中
                setCurrentDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0, so dot 0 is marked before any swipe.
        setCurrentDot(0);//默认设置第一页
    }
    /**
     * 设置当前页原点
     *
     * @param position
     */
    private void setCurrentDot(int position) {
        // 移除所有原点
        point_layout.removeAllViews();
        // All dots are rebuilt on each call rather than toggled, so their count always matches
        // totalPages; each gets 8 px left and right margins.
        for (int i = 0; i < totalPages; i++) {
            ImageView iv = new ImageView(mContext);
            iv.setBackgroundResource(R.drawable.dot_item_with_view_circle_);

            //通过布局设置向左边距
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(8, 0, 8, 0);
            iv.setLayoutParams(lp);
            point_layout.addView(iv);
        }
        //设置第position点为选中
        if (position < point_layout.getChildCount()) {
            // The current page is shown by disabling its dot; the check skips this when position
            // has no dot, for example with 0 pages.
            point_layout.getChildAt(position).setEnabled(false);
        }
    }
    /*--------------------------------------------业务完-------------------------------------------------------*/

    /*--------------------------------------------TODO 福品点击-------------------------------------------------------*/
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 rebuilds the category pages, header values and goods list, then starts the
            // red-packet check, so that check follows every successful home load; message 2 gives
            // the banner its image URLs and restarts it; any other value does nothing here.
            switch (msg.what) {
                case 0:
                    initSJ(categorylist);//分类列表
                    initMp();//填充上半部
                    mFulistAdapter.setData(sgoodslist);//列表
                    getRedBacket();
                    break;
                case 2:
                    banner.setImages(str_img_list);
                    banner.start();
                    break;
            }
        }
    };

    /**
     * Only the rl_more child reacts: after the login check it opens ProductAllTwoActivity with the
     * full category list and the app_category of the clicked row.
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        //品牌下的更多
        if (childView.getId() == R.id.rl_more) {
            if (!toLogin())return;
            Intent intent = new Intent(mContext, ProductAllTwoActivity.class);
            // The cast works because categorylist is an ArrayList.
            intent.putExtra("titleList", (Serializable) categorylist);
            intent.putExtra("captery",mFulistAdapter.getItem(position).getApp_category());
            startActivity(intent);

        }
    }

    /**
     * Row clicks themselves are ignored; only child views act.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }
    /*--------------------------------------------TODO 刷新-------------------------------------------------------*/
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After 1000 ms it re-requests the banner and page 0 and ends the refresh animation at
        // once, without waiting; the replies update the views later through handler2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getImages();
                AsmGoodsShop(0);
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means no load-more is started; the list only ever shows page 0.
        return false;
    }
    /*--------------------------------------------业务完-------------------------------------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 comes from the points entry in onClick; result 1 reloads both the banner and
        // the mall data.
        if(requestCode==2&&resultCode==1){//成功签到
            getImages();
            AsmGoodsShop(0);//刷新
        }
    }
    /*--------------------------------------------TODO 融云sdk-------------------------------------------------------*/

    /**
     * 获取token
     */
    private void getToken(){
        // Requests a token from the R.string.chat server with an empty parameter map; code "0"
        // stores it and calls toChat, other codes show the server message, and exceptions are
        // caught without logging.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            bean.setRequestDataMap(map);
            bean.setContext(getActivity());
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("gettoken");
            bean.setParseClass(GetTokenBean.class);

            //数据中心
            ServerDataManager manager = new ServerDataManager(getActivity(), getResources().getString(R.string.chat), null, null);
            manager.getDataFromServer(bean, new DataCallback<GetTokenBean>() {
                @Override
                public void processData(int paramInt, GetTokenBean item, String paramString) {
                    if (item != null) {
                        if (item.getCode().equals("0")) {
                            token=item.getToken();
                            toChat();
                        }else{
                            showToastShort(item.getMessage());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
        }
    }
    //连接融云
    private void toChat(){
        /**
         * 建立与服务器的连接
         */
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {

                // A rejected token is only logged; the user sees no message.
                Log.e("MainActivity", "--onTokenIncorrect");
            }

            /**
             * 连接融云成功 * @param userid 当前用户 id
             */
            @Override
            public void onSuccess(String userid) {
                Log.e("", "连接成功————————>" + userid);
                // If the logged-in account id equals "52144" the conversation list opens; any
                // other account starts a private chat with id "52144", titled 聊天.
                if (MyApplication.getInstance().getUser_2().getUser().getAccountid().equals("52144")){
                    startActivity(new Intent(getActivity(), ConversationListActivity.class));
                }else {
                    RongIM.getInstance().startPrivateChat(getActivity(), "52144", "聊天");
                }
            }
            /**
             * 连接融云失败
             *
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Connection errors are only logged.
                Log.e("MainActivity", "--onError");
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView on the same activity.
        getActivity().unregisterReceiver(broadcastReceiver);
    }
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "data" extra: "arrived" shows the highlighted customer-service icon, any
            // other value the plain one.
            String message = intent.getExtras().getString("data");
            if(message.equals("arrived")){
                iv_chat.setImageResource(R.drawable.whitekefuhot);
            }else{
                iv_chat.setImageResource(R.drawable.whitekefu);
            }
        }
    };
    @Override
    public void onResume() {
        // Nothing beyond the base class happens on resume.
        super.onResume();
    }
    /*--------------------------------------------TODO 红包-------------------------------------------------------*/
    /**
     * 领取红包
     */
    private void getRedBacket(){
        // Sends the current account id to the R.string.cut server; only code "0" with status "1"
        // opens the red-packet dialog with money and tig and passes handler2 to it. An empty or
        // other status does nothing, and a non-zero code shows the server message.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("accountid", MyApplication.getInstance().getUser_2().getUser().getAccountid());
            bean.setRequestDataMap(map);
            bean.setContext(mContext);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("stayredbag");
            bean.setParseClass(StayredBagBean.class);

            //数据中心
            ServerDataManager manager = new ServerDataManager(mContext, getResources().getString(R.string.cut), null, null);
            manager.getDataFromServer(bean, new DataCallback<StayredBagBean>() {
                @Override
                public void processData(int paramInt, StayredBagBean response, String paramString) {
                    if (response != null) {
                        if (response.getCode().equals("0")) {
                            if (!TextUtils.isEmpty(response.getStatus())){
                                if (response.getStatus().equals("1")){
                                    UtilDialog.dialogRedBao(mContext,handler2,response.getMoney(),response.getTig());
                                }
                            }
                        }else{
                            showToastShort(response.getMessage());
                        }
                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        }catch (Exception e){
            LogTool.e(TAG, e);
        }
    }
}
