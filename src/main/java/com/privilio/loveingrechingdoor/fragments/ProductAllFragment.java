/*
 * Shows a paged list of goods for one category and, for category "c", adds two tabs: goods to
 * bargain for and the user's own bargains. lazyLoad and pull-to-refresh call setRefresh, which
 * clears productlist and fetches page 0 through toParse. Load-more raises pageNum and calls
 * toParse again, which appends each response to productlist and notifies the adapter. The tabs
 * switch minecut between "0" and "1", build a new adapter and restart paging. A free claim runs
 * freeCollar, then showDialog (using addresses loaded by getAddressShop in onResume), then a
 * confirmation, then handler2, then freeCreate.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddAddress;
import com.privilio.loveingrechingdoor.adapter.AddressListAdapters;
import com.privilio.loveingrechingdoor.adapter.ProductAllFragmentAdapter;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.FreeCreateBean;
import com.privilio.loveingrechingdoor.domain.IntegralHomeDetailBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;
import com.privilio.loveingrechingdoor.mine.share.activity.BargainingInterfaceActivity;
import com.privilio.loveingrechingdoor.mine.share.activity.KanJiaProductDetailAc;
import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;
import com.privilio.loveingrechingdoor.view.AddressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 兑换专区
 */
@SuppressLint("ValidFragment")
public class ProductAllFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ProductAllFragmentAdapter.OnSeckillClick {

    /**
     * Host activity, taken in setContentView; used as the Context for adapters, intents and list
     * requests.
     */
    private Context context;
    /**
     * Category code sent as app_category with every list request. The value "c" turns on the tab
     * header, the minecut parameter, the countdown fields and the bargain detail screen.
     */
    private String app_category;

    //点击免费领取
    private String goods_id;
    /**
     * Address picker, built anew on each showDialog call; kept in a field so onDestroy can dismiss
     * it.
     */
    private AddressDialog dialog;
    /**
     * Set when an address is picked in showDialog and read by handler2 once the confirmation
     * message arrives.
     */
    private String recive_name;
    private String recive_phone;
    private String revice_address;
    /**
     * Cleared and refilled by each successful getAddressShop response, then shown by the picker.
     * It stays empty until that request returns.
     */
    private List<ServiceAddressBean.ServiceAddressItemBean> addressLists = new ArrayList<>();

    /**
     * Zero-based index of the last page requested.
     */
    private int pageNum = 0;
    /**
     * Page count from the last list response, never below 1. toParse only fetches while pageNum <=
     * pageSize - 1, so a pageSize of 3 allows pages 0, 1 and 2 and refuses page 3.
     */
    private int pageSize = 1;

    /**
     * Holds items from every loaded page and is passed to each adapter built here. It is cleared
     * on refresh, on a tab switch and after a successful "once more" claim.
     */
    private List<IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean> productlist = new ArrayList<>();
    /**
     * Replaced on every tab switch, so timer calls always go to the adapter that is currently set
     * on the list.
     */
    private ProductAllFragmentAdapter adapter = null;

    private ListView lvContent;
    private BGARefreshLayout mRefreshLayout;
    private TextView tv_kanjia_sp, tv_wode_kj;
    private LinearLayout ll_kanjia;
    /**
     * Current tab for category "c": "0" is the goods tab (the default) and "1" is the user's
     * bargains. It also decides whether the adapter's refresh timer runs and what freeCreate does
     * on success.
     */
    private String minecut = "0";
    private ImageView iv_one;
    /**
     * Receives the result of the address confirmation. handleMessage claims the item only for what
     * == 2, the code handed to UtilDialog in showDialog.
     */
    private Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Spaces are stripped from the address before sending. once_again "0" with an
                    // empty id marks a first claim, while clickStatueOnceMore sends "1" and the
                    // record id.
                    freeCreate(goods_id, recive_name, recive_phone, revice_address.replace(" ", ""), "0", "");
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * List position of the item whose retry was last tapped; set by clickStatueOnceMore.
     */
    private int onceMorePos;
    /**
     * Set when the user leaves for AddAddress. The next getAddressShop response clears it and
     * reopens the picker, so the new address is listed without tapping claim again.
     */
    private boolean isfirstAddress = false;

    /**
     * The category is fixed here. setType can change it later, but the tab header visibility is
     * decided only once, in initView.
     */
    public ProductAllFragment(String com){
        app_category = com;
    }
    public void setType(String com) {
        app_category = com;
    }

    @Override
    protected int setContentView() {
        // Captures the host activity while handing over the layout id.
        context = getActivity();
        return R.layout.fm_product_all;
    }

    @Override
    protected void lazyLoad(View mContentView) {
        // First load: clears the list and requests page 0 for the current category.
        setRefresh(app_category);
    }

    @Override
    protected void initMView(View mContentView) {
        initView(mContentView);
    }

    /**
     * Switched between the list and the empty-state view by toParse.
     */
    ProgressFrameLayout progressRelativeLayout;

    @SuppressLint("WrongViewCast")
    public void initView(View v) {
        //标题信息
        iv_one = (ImageView) v.findViewById(R.id.iv_one);
        // Tab header row, visible only for category "c".
        ll_kanjia = (LinearLayout) v.findViewById(R.id.ll_kanjia);
        tv_kanjia_sp = (TextView) v.findViewById(R.id.tv_kanjia_sp);
        tv_wode_kj = (TextView) v.findViewById(R.id.tv_wode_kj);
        //切换卡商品点击事件
        tv_kanjia_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when coming from the other tab; tapping the tab that is already active
                // does nothing.
                if (!minecut.equals("0")) {
                    tv_kanjia_sp.setTextColor(Color.parseColor("#ff3b3b"));
                    tv_wode_kj.setTextColor(Color.parseColor("#333333"));
                    // Stops the timer on the outgoing bargains adapter before it is replaced. Only
                    // bargains adapters start it, in onResume.
                    if (app_category.equals("c") && minecut.equals("1") && adapter != null) {
                        adapter.cancelRefreshTime();
                    }
                    // Resets paging, so the new tab starts at page 0 and treats the data as one
                    // page until a response sets pageSize.
                    minecut = "0";
                    pageNum = 0;
                    pageSize = 1;
                    iv_one.setVisibility(View.VISIBLE);
                    productlist.clear();
                    // New adapter for the new tab. Its listener repeats the fragment's own
                    // OnSeckillClick methods.
                    adapter = new ProductAllFragmentAdapter(context, productlist, app_category,minecut);
                    adapter.setOnSeckillClick(new ProductAllFragmentAdapter.OnSeckillClick() {
                        @Override
                        public void freeCollar(String id, String isCut, String coupon_main_id, int position) {
                            //点击免费领取//点击查看进度详情
                            goods_id = id;
                            if (isCut.equals("0")) {
                                showDialog();
                            } else {
                                Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                                intent.putExtra("cutdetail_id", coupon_main_id);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void clickStatue(String coupon_main_id) {
                            Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                            intent.putExtra("cutdetail_id", coupon_main_id);
                            startActivity(intent);
                        }

                        @Override
                        public void clickStatueOnceMore(String goodsId, String id, int position) {
                            onceMorePos = position;
                            freeCreate(goodsId, "", "", "", "1", id);
                        }
                    });
                    lvContent.setAdapter(adapter);
                    // Requests page 0 for the goods tab, sending minecut "0".
                    toParse(pageNum, app_category,minecut);
                }
            }
        });
        //切换卡我的砍价点击事件
        tv_wode_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the goods tab handler: it hides iv_one and loads page 0 of the user's
                // bargains.
                if (!minecut.equals("1")) {
                    tv_wode_kj.setTextColor(Color.parseColor("#ff3b3b"));
                    tv_kanjia_sp.setTextColor(Color.parseColor("#333333"));
                    iv_one.setVisibility(View.GONE);
                    minecut = "1";
                    pageNum = 0;
                    pageSize = 1;
                    productlist.clear();
                    adapter = new ProductAllFragmentAdapter(context, productlist, app_category, minecut);
                    adapter.setOnSeckillClick(new ProductAllFragmentAdapter.OnSeckillClick() {
                        @Override
                        public void freeCollar(String id, String isCut, String coupon_main_id, int position) {
                            //点击免费领取//点击查看进度详情
                            goods_id = id;
                            if (isCut.equals("0")) {
                                showDialog();
                            } else {
                                Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                                intent.putExtra("cutdetail_id", coupon_main_id);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void clickStatue(String coupon_main_id) {
                            Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                            intent.putExtra("cutdetail_id", coupon_main_id);
                            startActivity(intent);
                        }

                        @Override
                        public void clickStatueOnceMore(String goodsId, String id, int position) {
                            onceMorePos = position;
                            freeCreate(goodsId, "", "", "", "1", id);
                        }
                    });
                    lvContent.setAdapter(adapter);
                    toParse(pageNum, app_category,minecut);
                }
            }
        });
        // The header and banner image appear only for category "c"; other categories show a plain
        // list.
        if (app_category.equals("c")) {
            ll_kanjia.setVisibility(View.VISIBLE);
            iv_one.setVisibility(View.VISIBLE);
        } else {
            ll_kanjia.setVisibility(View.GONE);
            iv_one.setVisibility(View.GONE);
        }
        //获取控件
        progressRelativeLayout = (ProgressFrameLayout) v.findViewById(R.id.progress);
        lvContent = (ListView) v.findViewById(R.id.lv_content);
        //分页控件
        adapter = new ProductAllFragmentAdapter(context, productlist, app_category, minecut);
        lvContent.setAdapter(adapter);
        adapter.setOnSeckillClick(this);
        mRefreshLayout = (BGARefreshLayout) v.findViewById(R.id.refreshloadmore);
        mRefreshLayout.setDelegate(this);
        // Turns on both load-more and pull-down. Their callbacks are the two delegate methods
        // further down.
        mRefreshLayout.setIsShowLoadingMoreView(true);
        mRefreshLayout.setPullDownRefreshEnable(true);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                //点击跳转积分详情
                if (!TextUtils.isEmpty(app_category)) {
                    if (app_category.equals("c")) {
                        Intent intent = new Intent(context, KanJiaProductDetailAc.class);
                        intent.putExtra("cutdetail_id", productlist.get(position).getCoupon_main_id());
                        intent.putExtra("id", productlist.get(position).getId());
                        intent.putExtra("is_cut", productlist.get(position).getIs_cut());
                        intent.putExtra("minecut", minecut);
                        startActivity(intent);
                    } else {
                        context.startActivity(new Intent(context, MyIntegralProductDetailActivity.class).putExtra("id", productlist.get(position).getId())
                                .putExtra("app_category_value", productlist.get(position).getApp_category()));
                    }
                } else {
                    context.startActivity(new Intent(context, MyIntegralProductDetailActivity.class).putExtra("id", productlist.get(position).getId())
                            .putExtra("app_category_value", productlist.get(position).getApp_category()));
                }
            }
        });
    }

    /**
     * ##获取数据
     * **/
    private void toParse(int pageNum, String app_category,String minecut) {
        // The parameter pageNum is checked against the field pageSize: with pageSize 2, page 1
        // gives 1 - 1 = 0 and loads, while page 2 gives 1 > 0 and only shows the "no more" toast.
        if ((pageNum - (pageSize - 1)) > 0) {
            showToast("没有更多了!");
        } else {
            //拼接参数
            showProgressDialog();
            try {
                RequestBean bean = new RequestBean();
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("pageNum", pageNum);
                map.put("app_category", app_category);
                // minecut is sent only for category "c"; other categories send just pageNum and
                // app_category.
                if (!TextUtils.isEmpty(app_category)) {
                    if (app_category.equals("c")) {
                        map.put("minecut", minecut);
                    }
                }
                bean.setRequestDataMap(map);
                bean.setContext(context);
                bean.setHttpType(4);
                bean.setNeedEncrypting(false);
                bean.setRequestUrl("AsmGoodsShop");
                bean.setParseClass(IntegralHomeDetailBean.class);
                // List requests go to the base address in R.string.defaults.
                ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.defaults), null, null);
                manager.getDataFromServer(bean, new DataCallback<IntegralHomeDetailBean>() {

                    @Override
                    public void processData(int requestType, IntegralHomeDetailBean data, String message) {

                        hideProgressDialog();
                        if (data != null) {
                            // Code "0" is success. Other codes show the server message, and null
                            // data shows the no-connection text.
                            if (data.getCode().equals("0")) {
                                // A count of 0 (no results) is raised to 1, so page 0 still passes
                                // the guard and load-more stays off.
                                pageSize = data.getResult().getAsm_goods_result().getPages().getNums();
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                if (data.getResult().getAsm_goods_result().getList() != null) {
                                    // Appends rather than replaces, so pages add up. Callers clear
                                    // the list first when they restart paging.
                                    productlist.addAll(data.getResult().getAsm_goods_result().getList());
                                }
                                if (!TextUtils.isEmpty(app_category)) {
                                    // Reads the app_category and minecut values captured when the
                                    // request was sent, not the current fields.
                                    if (app_category.equals("c") && minecut.equals("1")) {
                                        //设置定时器
                                        long curTime = System.currentTimeMillis();//当前时间
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        // Recomputes the countdown for every item, including items
                                        // from earlier pages, using one shared curTime. For
                                        // example, create time 1000 s plus cut_times 600 s gives
                                        // an end of 1,600,000 ms; at 1,500,000 ms, restTime is
                                        // 100,000 ms and endTime is 1,600,000.
                                        for (IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean itemInfo : productlist) {
                                            long startTime = itemInfo.getCut_create_time_unix();
                                            long endTime = startTime + itemInfo.getCut_times();
                                            long restTime = endTime * 1000 - curTime;
                                            itemInfo.setEndTime(curTime + restTime);
                                            itemInfo.setRestTime(restTime);
                                        }
                                    }
                                }
                                // Checks the whole list, so an empty later page keeps the earlier
                                // items on screen.
                                if (productlist.size() > 0) {
                                    progressRelativeLayout.showContent();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                                }
                            } else {
                                showToast(data.getMessage());
                            }
                        } else {
                            //处理网络无连接状态
                            showToast(ProductAllFragment.this.getString(R.string.net_not_connect));
                        }
                    }

                }, "请稍后", false);
            } catch (Exception e) {
                LogTool.e("LazyLoadFragment", e);
            }
        }
    }

    //下拉刷新的回调
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reloads after a 1 s delay. endRefreshing runs right after the request is queued, not
        // when the response arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setRefresh(app_category);
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    //上拉加载的回调
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //使用handler.post并在run()中刷新ui
        boolean isok = true;
        // Refuses when pageNum has already reached the last index or there is only one page. After
        // the last page (pageNum 1 of 2), one more pull still raises pageNum to 2, and toParse
        // then only shows the "no more" toast.
        if ((pageNum - (pageSize - 1)) > 0 || pageSize == 1) {
            isok = false;
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // pageNum is raised inside the delayed runnable, so it changes only when the
                    // request is actually made.
                    pageNum++;
                    toParse(pageNum, app_category,minecut);
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
        }
        return isok;
    }

    /**
     * Used by lazyLoad and pull-down. pageSize is not reset here, but page 0 always passes the
     * guard because pageSize is at least 1.
     */
    public void setRefresh(String types) {
        productlist.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        toParse(pageNum, types,minecut);
    }

    /**
     * isCut "0" means no bargain exists yet, so the user picks an address to claim. Otherwise it
     * opens the progress screen for coupon_main_id. goods_id is kept for handler2.
     */
    @Override
    public void freeCollar(String id, String isCut, String coupon_main_id, int position) {
        //点击免费领取//点击查看进度详情
        goods_id = id;
        if (isCut.equals("0")) {
            showDialog();
        } else {
            Intent intent = new Intent(context, BargainingInterfaceActivity.class);
            intent.putExtra("cutdetail_id", coupon_main_id);
            startActivity(intent);
        }
    }

    @Override
    public void clickStatue(String coupon_main_id) {
        Intent intent = new Intent(context, BargainingInterfaceActivity.class);
        intent.putExtra("cutdetail_id", coupon_main_id);
        startActivity(intent);
    }
    /**
     * Retries an existing bargain without an address: once_again is "1" and id is the existing
     * record.
     */
    @Override
    public void clickStatueOnceMore(String goodsId, String id, int position) {
        onceMorePos = position;
        freeCreate(goodsId, "", "", "", "1", id);
    }
    /**
     * Builds the picker from whatever addressLists holds now; it can be empty if getAddressShop
     * has not returned yet.
     */
    private void showDialog() {
        dialog = new AddressDialog(getActivity());
        dialog.setContentView(R.layout.addressdialog);
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_adress);
        TextView tv_add_address = (TextView) dialog.findViewById(R.id.tv_add_address);
        AddressListAdapters addressAdapter = new AddressListAdapters(context, addressLists);
        listView.setAdapter(addressAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                dialog.dismiss();
                recive_name = addressLists.get(position).getName().toString().trim();
                recive_phone = addressLists.get(position).getPhone().toString().trim();
                // Address and house number are joined with no separator. The result is shown in
                // the confirmation, and handler2 strips its spaces before sending.
                revice_address = (addressLists.get(position).getAddress().trim()) + (addressLists.get(position).getHouse_number().toString().trim());
                // handler2 and code 2 are handed to the confirmation dialog; message 2 is what
                // makes handler2 submit the claim.
                UtilDialog.dialogTwoBtnContextAddress(context, "请确认您的收货地址", recive_name + "," + recive_phone + "," + revice_address.toString().trim(), "取消", "确认", handler2, 2);
            }
        });
        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, AddAddress.class);
                intent.putExtra("pageType","add");
                // Marks that the picker should reopen once the address list is reloaded in
                // onResume.
                isfirstAddress = true;
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For "c", the goods tab reloads addresses on every resume, which picks up an address
        // added in AddAddress. The bargains tab restarts the timer that onPause cancels.
        if (app_category.equals("c")) {
            if (minecut.equals("0")) {
                getAddressShop();
            }
            if (minecut.equals("1")&&adapter!=null) {
                adapter.startRefreshTime();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the start in onResume, so the bargains adapter's timer runs only while the
        // fragment is resumed.
        if (app_category.equals("c") && minecut.equals("1")&&adapter!=null) {

            adapter.cancelRefreshTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a picker left open when the fragment is destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (app_category.equals("c") && minecut.equals("1")&&adapter!=null) {
            adapter.cancelRefreshTime();
        }
    }

    /**
     * 砍价获取地址
     */
    protected void getAddressShop() {
        // Fetches the user's addresses with no parameters from the R.string.host_url base. A null
        // result shows a toast and leaves the old list in place.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            bean.setRequestDataMap(map);
            bean.setContext(getActivity());
            bean.setHttpType(2);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("MyServiceAddressList");
            bean.setParseClass(ServiceAddressBean.class);
            ServerDataManager manager = new ServerDataManager(getActivity(), getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServerHttpGet(bean, new DataCallback<ServiceAddressBean>() {
                @Override
                public void processData(int requestType, ServiceAddressBean data, String message) {
                    if (data != null) {
                        addressLists.clear();
                        addressLists.addAll(data.getList());
                        // Reopens the picker only once after returning from AddAddress, then
                        // clears the flag.
                        if (isfirstAddress) {
                            isfirstAddress = false;
                            showDialog();
                        }
                    } else {
                        showToast("网络连接失败");
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e("LazyLoadFragment", e);
        }

    }

    // 免费领取
    private void freeCreate(String id, String recive_name, String recive_phone, String revice_address, String once_again, String idonce) {
        // One request serves both a first claim (with an address, once_again "0") and a retry
        // (empty address, once_again "1", existing record id).
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("goods_id", id);
            map.put("recive_name", recive_name);
            map.put("recive_phone", recive_phone);
            map.put("revice_address", revice_address);
            map.put("once_again", once_again);
            map.put("id", idonce);
            bean.setRequestDataMap(map);
            bean.setContext(getActivity());
            bean.setHttpType(2);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("FreeCreate");
            bean.setParseClass(FreeCreateBean.class);
            // Claim requests go to the base address in R.string.cut.
            ServerDataManager manager = new ServerDataManager(getActivity(), getResources().getString(R.string.cut), null, null);
            manager.getDataFromServerHttpGet(bean, new DataCallback<FreeCreateBean>() {

                @Override
                public void processData(int requestType, FreeCreateBean data, String message) {
                    if (data != null) {
                        if (data.getCode().equals("0")) {
                            // Reads the current minecut field. On the bargains tab it reloads from
                            // page 0 so the retried bargain shows. On the goods tab it opens the
                            // progress screen for the record id the server returned.
                            if (minecut.equals("1")) {
                                pageNum = 0;
                                pageSize = 1;
                                productlist.clear();
                                productlist.clear();
                                toParse(pageNum, app_category,minecut);
                            } else {
                                Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                                intent.putExtra("cutdetail_id", data.getId());
                                startActivity(intent);
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    } else {
                        showToast("网络连接失败");
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e("LazyLoadFragment", e);
        }
    }

}
