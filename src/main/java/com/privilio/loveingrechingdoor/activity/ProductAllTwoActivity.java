/*
 * Shows a paged, tabbed product list and lets the user start or continue a bargaining order for an
 * item. initView reads the category list and a preselected value from the launching intent and
 * picks the starting tab. findView then wires the tab bar, the two mode toggles, the
 * pull-to-refresh layout and the list, and setRefresh loads page 0. Every load goes through
 * toParse, which appends one page from AsmGoodsShop into productlist (the list handed to the
 * current ProductAllFragmentAdapter) and updates pageSize from the response. Tab changes and mode
 * toggles reset the paging state and build a fresh adapter. Starting an order chains
 * getAddressShop, the address dialog, a confirmation routed through handler2, and finally
 * freeCreate.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.liuyk.widget.HorizontalNavigationBar;
import com.vlonjatg.progressactivity.ProgressFrameLayout;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddAddress;
import com.privilio.loveingrechingdoor.adapter.AddressListAdapters;
import com.privilio.loveingrechingdoor.adapter.ProductAllFragmentAdapter;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.FreeCreateBean;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;
import com.privilio.loveingrechingdoor.domain.IntegralHomeDetailBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;
import com.privilio.loveingrechingdoor.mine.share.activity.BargainingInterfaceActivity;
import com.privilio.loveingrechingdoor.mine.share.activity.KanJiaProductDetailAc;
import com.privilio.loveingrechingdoor.view.AddressDialog;
import com.privilio.loveingrechingdoor.view.Channel;
import com.privilio.loveingrechingdoor.view.MyHorizontalNavigationBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own tab-select listener, refresh delegate and click listener for the first adapter
 * built in findView. Adapters built later get anonymous listeners with the same freeCollar,
 * clickStatue and clickStatueOnceMore behaviour, so a change to one of these must be repeated in
 * all four places.
 */
public class ProductAllTwoActivity extends BaseTwoActivity
        implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, ProductAllFragmentAdapter.OnSeckillClick {
    private Context context;
    private MyHorizontalNavigationBar mHorizontalNavigationBar;
    private BGARefreshLayout mRefreshLayout;
    private ListView lvContent;
    ProgressFrameLayout progressRelativeLayout;
    /**
     * Category value from the "captery" extra; initView matches it against each entry's
     * app_category_value to choose the starting tab.
     */
    private String captery;
    private ImageView iv_one;
    private LinearLayout ll_kanjia;
    private TextView tv_kanjia_sp;
    private TextView tv_wode_kj;
    private String goods_id;
    /**
     * Filled by getAddressShop just before showDialog, and indexed by the dialog's item click.
     */
    private List<ServiceAddressBean.ServiceAddressItemBean> addressLists = new ArrayList<ServiceAddressBean.ServiceAddressItemBean>();
    private AddressDialog dialog;
    /**
     * Receiver fields set when an address row is tapped in the dialog, then read by handler2 when
     * the confirmation comes back.
     */
    private String recive_name;
    private String recive_phone;
    private String revice_address;
    private Intent intent;
    /**
     * Value of the selected tab. "c" shows the two mode toggles, adds minecut to the request and
     * enables countdown timing. It is read with equals in findView and the lifecycle callbacks, so
     * initView must set it before those run.
     */
    private String app_category;
    /**
     * pageNum is the zero-based page last requested and pageSize is the total page count from the
     * server. Starting pageSize at 1 lets page 0 through the guard in toParse, because 0 - (1 - 1)
     * = 0 is not greater than 0.
     */
    private int pageNum = 0;
    private int pageSize = 1;
    /**
     * Rows shown by the list. The code mutates this list and then calls notifyDataSetChanged on
     * the adapter that was given it; toParse only appends, so callers clear it before reloading.
     */
    private List<IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean> productlist = new ArrayList<IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean>();
    private ProductAllFragmentAdapter adapter = null;
    private List<IntegralHomeBean.IntegralHome.IntegralHomeCategory> categorylist = new ArrayList<IntegralHomeBean.IntegralHome.IntegralHomeCategory>();
    /**
     * Only "0" and "1" are ever assigned. select does not reset it, so returning to category "c"
     * keeps the last chosen mode.
     */
    private String minecut = "0";//0免费剪片，1我的砍价, 这个用来区分砍价标识
    /**
     * Set in initView. setRefreshResult, setRefreshMianFieNa and setRefreshOnceMore are the public
     * entry points that act on this instance.
     */
    public static ProductAllTwoActivity mInstance;
    /**
     * Index into categorylist of the selected tab, chosen in initView before findView uses it.
     */
    int currentPos = 0;

    /**
     * Relies on initView having already set categorylist, currentPos and app_category.
     */
    private void findView() {
        mHorizontalNavigationBar = (MyHorizontalNavigationBar) findViewById(R.id.horizontal_navigation);
        mHorizontalNavigationBar.setChannelSplit(true);
        mHorizontalNavigationBar.setActivated(true);
        // 记录上一个页面所选
        mHorizontalNavigationBar.getItem(currentPos);
        mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
        // The items must be set before setCurrentChannelItem so that currentPos refers to an
        // existing channel.
        mHorizontalNavigationBar.setItems(getData());
        mHorizontalNavigationBar.setCurrentChannelItem(currentPos);
        iv_one = (ImageView) findViewById(R.id.iv_one);
        ll_kanjia = (LinearLayout) findViewById(R.id.ll_kanjia);
        tv_kanjia_sp = (TextView) findViewById(R.id.tv_kanjia_sp);
        tv_wode_kj = (TextView) findViewById(R.id.tv_wode_kj);
        // lvContent is assigned further down in findView. This listener only reads it when
        // clicked, after findView has finished.
        tv_kanjia_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while already in mode "0". Otherwise the code switches mode,
                // resets the paging state, rebuilds the adapter for category "c" and reloads page
                // 0.
                if (!minecut.equals("0")) {
                    tv_kanjia_sp.setTextColor(Color.parseColor("#ff3b3b"));
                    tv_wode_kj.setTextColor(Color.parseColor("#333333"));
                    // Stops the outgoing mode "1" adapter's refresh timing before it is replaced,
                    // the same call made in onPause.
                    if (app_category.equals("c") && minecut.equals("1") && adapter != null) {
                        adapter.cancelRefreshTime();
                    }
                    minecut = "0";
                    pageNum = 0;
                    pageSize = 1;
                    iv_one.setVisibility(View.VISIBLE);
                    productlist.clear();
                    // "c" is hard-coded because the toggles are only visible when app_category is
                    // "c".
                    adapter = new ProductAllFragmentAdapter(context, productlist, "c", minecut);
                    adapter.setOnSeckillClick(new ProductAllFragmentAdapter.OnSeckillClick() {
                        @Override
                        public void freeCollar(String id, String isCut, String coupon_main_id, int position) {
                            goods_id = id;
                            freeCollarPosition = position;
                            if (isCut.equals("0")) {
                                getAddressShop();
                            } else {
                                Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                                intent.putExtra("cutdetail_id", coupon_main_id);
                                intent.putExtra("app_category", app_category);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void clickStatue(String coupon_main_id) {
                            Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                            intent.putExtra("cutdetail_id", coupon_main_id);
                            intent.putExtra("app_category", app_category);
                            startActivity(intent);
                        }

                        @Override
                        public void clickStatueOnceMore(String goodsId, String id, int position) {
                            onceMorePos = position;
                            freeCreate(goodsId, "", "", "", "1", id);
                        }
                    });
                    // The new adapter must be attached before toParse, because toParse calls
                    // notifyDataSetChanged on the adapter field.
                    lvContent.setAdapter(adapter);
                    toParse(pageNum, "c", minecut);
                }


            }
        });
        tv_wode_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the other toggle for mode "1". It hides iv_one, and toParse will then
                // compute countdown fields for every row it loads.
                if (!minecut.equals("1")) {
                    tv_wode_kj.setTextColor(Color.parseColor("#ff3b3b"));
                    tv_kanjia_sp.setTextColor(Color.parseColor("#333333"));
                    iv_one.setVisibility(View.GONE);
                    minecut = "1";
                    pageNum = 0;
                    pageSize = 1;
                    productlist.clear();
                    adapter = new ProductAllFragmentAdapter(context, productlist, "c", minecut);
                    adapter.setOnSeckillClick(new ProductAllFragmentAdapter.OnSeckillClick() {
                        @Override
                        public void freeCollar(String id, String isCut, String coupon_main_id, int position) {
                            goods_id = id;
                            freeCollarPosition = position;
                            if (isCut.equals("0")) {
                                getAddressShop();
                            } else {
                                Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                                intent.putExtra("cutdetail_id", coupon_main_id);
                                intent.putExtra("app_category", app_category);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void clickStatue(String coupon_main_id) {
                            Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                            intent.putExtra("cutdetail_id", coupon_main_id);
                            intent.putExtra("app_category", app_category);
                            startActivity(intent);
                        }

                        @Override
                        public void clickStatueOnceMore(String goodsId, String id, int position) {
                            onceMorePos = position;
                            freeCreate(goodsId, "", "", "", "1", id);
                        }
                    });
                    lvContent.setAdapter(adapter);
                    toParse(pageNum, "c", minecut);

                }
            }
        });
        // The same visibility rules are applied again in select whenever the tab changes.
        if (app_category.equals("c")) {
            if (minecut.equals("0")) {
                ll_kanjia.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.VISIBLE);
            } else {
                ll_kanjia.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.GONE);
            }
        } else {
            ll_kanjia.setVisibility(View.GONE);
            iv_one.setVisibility(View.GONE);
        }
        progressRelativeLayout = (ProgressFrameLayout) findViewById(R.id.progress);
        lvContent = (ListView) findViewById(R.id.lv_content);
        // This first adapter uses the tab's own app_category rather than "c", and it reports
        // clicks to this activity.
        adapter = new ProductAllFragmentAdapter(context, productlist, app_category, minecut);
        lvContent.setAdapter(adapter);
        adapter.setOnSeckillClick(this);
        mRefreshLayout = findViewById(R.id.refreshloadmore);
        mRefreshLayout.setDelegate(this);
        // Both pull-down refresh and load-more are enabled. The delegate callbacks below decide
        // whether a load actually happens.
        mRefreshLayout.setIsShowLoadingMoreView(true);
        mRefreshLayout.setPullDownRefreshEnable(true);
        // Configures the stickiness-style pull header with the primary colour and the rotating
        // refresh image.
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // An empty category falls through to the generic product detail screen, the same
                // one used by categories other than "c".
                if (!TextUtils.isEmpty(app_category)) {
                    if (app_category.equals("c")) {
                        // In category "c", the detail opens unless all three values are "1". For
                        // example, minecut "1" with cut_expire_status "1" and cut_status "0" still
                        // opens it, but "1"/"1"/"1" does nothing.
                        if (!minecut.equals("1") || !productlist.get(position).getCut_expire_status().equals("1")
                                || !productlist.get(position).getCut_status().equals("1")) {
                            Intent intent = new Intent(context, KanJiaProductDetailAc.class);
                            intent.putExtra("cutdetail_id", productlist.get(position).getCoupon_main_id());
                            intent.putExtra("id", productlist.get(position).getId());
                            intent.putExtra("coupon_main_id", productlist.get(position).getCoupon_main_id());
                            intent.putExtra("is_cut", productlist.get(position).getIs_cut());
                            intent.putExtra("cut_expirestatus", productlist.get(position).getCut_expire_status());
                            intent.putExtra("minecut", minecut);
                            startActivity(intent);
                        }
                    } else {
                        // Non-"c" categories pass the row's own app_category so the detail screen
                        // can tell which category the item belongs to.
                        context.startActivity(new Intent(context, MyIntegralProductDetailActivity.class).putExtra("id", productlist.get(position).getId()).putExtra("app_category_value", productlist.get(position).getApp_category()));
                    }
                } else {
                    context.startActivity(new Intent(context, MyIntegralProductDetailActivity.class).putExtra("id", productlist.get(position).getId()).putExtra("app_category_value", productlist.get(position).getApp_category()));
                }
            }
        });
    }

    /**
     * Builds one Channel per category, in list order, so that tab indexes match categorylist
     * indexes used by select.
     */
    private ArrayList<Channel> getData() {
        ArrayList<Channel> items = new ArrayList<Channel>();
        for (int i = 0; i < categorylist.size(); i++) {
            Channel channel = new Channel();
            channel.setChannelName(categorylist.get(i).getName());
            items.add(channel);
        }
        return items;
    }


    /**
     * Runs the setup in order: layout, intent extras, tab choice, title, findView, then the first
     * load.
     */
    @Override
    protected void initView() {
        context = this;
        mInstance = this;
        setContentView(R.layout.ac_product_all_two);
        captery = getIntent().getStringExtra("captery");
        // The "titleList" extra must be a non-empty category list; later code calls size and get
        // on it without a check.
        categorylist = (List<IntegralHomeBean.IntegralHome.IntegralHomeCategory>) getIntent().getSerializableExtra("titleList");
        if (!TextUtils.isEmpty(captery)) {
            // If several entries match captery, currentPos ends on the last one. Any entry whose
            // value is empty is renamed "全部" during the same pass.
            for (int i = 0; i < categorylist.size(); i++) {
                if (categorylist.get(i).getApp_category_value().equals(captery)) {
                    currentPos = i;
                }
                if (categorylist.get(i).getApp_category_value().equals("")) {
                    categorylist.get(i).setName("全部");
                }
            }
        } else {
            // With no captery, the tab whose value is empty is both renamed and selected. If there
            // is none, currentPos stays 0.
            for (int i = 0; i < categorylist.size(); i++) {
                if (categorylist.get(i).getApp_category_value().equals("")) {
                    categorylist.get(i).setName("全部");
                    currentPos = i;
                }
            }
        }
        mToolbarLayout.setTitle(categorylist.get(currentPos).getName());
        app_category = categorylist.get(currentPos).getApp_category_value();
        findView();
        // This must come after findView, because setRefresh calls notifyDataSetChanged on the
        // adapter that findView creates.
        setRefresh(app_category);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void select(int index) {
        // index comes from the tab bar, whose items were built by getData in the same order as
        // categorylist.
        app_category = categorylist.get(index).getApp_category_value();
        mToolbarLayout.setTitle(categorylist.get(index).getName());
        if (app_category.equals("c")) {
            if (minecut.equals("0")) {
                ll_kanjia.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.VISIBLE);
            } else {
                ll_kanjia.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.GONE);
            }
        } else {
            ll_kanjia.setVisibility(View.GONE);
            iv_one.setVisibility(View.GONE);
        }
        // Paging is reset before the list is cleared so that the next toParse starts again at page
        // 0.
        pageNum = 0;
        pageSize = 1;
        productlist.clear();
        // The outgoing adapter's refresh timing is stopped before a new adapter replaces it.
        adapter.cancelRefreshTime();
        adapter = new ProductAllFragmentAdapter(context, productlist, app_category, minecut);
        adapter.setOnSeckillClick(new ProductAllFragmentAdapter.OnSeckillClick() {
            @Override
            public void freeCollar(String id, String isCut, String coupon_main_id, int position) {
                goods_id = id;
                freeCollarPosition = position;
                if (isCut.equals("0")) {
                    getAddressShop();
                } else {
                    Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                    intent.putExtra("cutdetail_id", coupon_main_id);
                    intent.putExtra("app_category", app_category);
                    startActivity(intent);
                }
            }

            @Override
            public void clickStatue(String coupon_main_id) {
                Intent intent = new Intent(context, BargainingInterfaceActivity.class);
                intent.putExtra("cutdetail_id", coupon_main_id);
                intent.putExtra("app_category", app_category);
                startActivity(intent);
            }

            @Override
            public void clickStatueOnceMore(String goodsId, String id, int position) {
                onceMorePos = position;
                freeCreate(goodsId, "", "", "", "1", id);
            }
        });
        lvContent.setAdapter(adapter);
        // minecut is passed as it stands; toParse sends it only when the new category is "c".
        toParse(pageNum, app_category, minecut);
    }

    /**
     * @param pageNum      当前页
     * @param app_category 分类
     * @param minecut      砍价标识，仅分类 c 时提交
     */
    private void toParse(int pageNum, String app_category, String minecut) {
        // Refuses when pageNum is at or past pageSize. For example, with pageSize 3, page 2 passes
        // (2 - 2 = 0), but page 3 shows the "no more" toast (3 - 2 = 1).
        if (pageNum - (pageSize - 1) > 0) {//判断当前页面是否大于总页数
            showToastShort("没有更多了!");
        } else {
            showProgressDialog();
            try {
                RequestBean bean = new RequestBean();
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("pageNum", pageNum);
                map.put("app_category", app_category);
                // minecut is a request parameter only for category "c"; other categories send just
                // pageNum and app_category.
                if (!TextUtils.isEmpty(app_category) && app_category.equals("c")) {
                    map.put("minecut", minecut);
                }
                bean.setRequestDataMap(map);
                bean.setContext(context);
                bean.setHttpType(4);
                bean.setNeedEncrypting(false);
                bean.setRequestUrl("AsmGoodsShop");
                bean.setParseClass(IntegralHomeDetailBean.class);
                ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.defaults), null, null);
                manager.getDataFromServer(bean, new DataCallback<IntegralHomeDetailBean>() {
                    @Override
                    public void processData(int status, IntegralHomeDetailBean result, String message) {
                        // The progress dialog is hidden first, so it also closes on error codes
                        // and on a null result.
                        hideProgressDialog();
                        if (result != null) {
                            if (result.getCode().equals("0")) {
                                // A page count of 0 is raised to 1 so that the paging guards
                                // behave as they do for a single page.
                                pageSize = result.getResult().getAsm_goods_result().getPages().getNums();
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                if (result.getResult().getAsm_goods_result().getList() != null) {
                                    productlist.addAll(result.getResult().getAsm_goods_result().getList());
                                }
                                // Every row is recomputed, including rows from earlier pages. The
                                // cut times are in seconds and curTime is in milliseconds. For
                                // example, a create time of 1000 s plus 3600 s gives an end of
                                // 4,600,000 ms; at a curTime of 4,000,000 ms the rest time is
                                // 600,000 ms, and the end time is stored as 4,600,000.
                                if (!TextUtils.isEmpty(app_category) && app_category.equals("c") && minecut.equals("1")) {
                                    long curTime = System.currentTimeMillis();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    for (IntegralHomeDetailBean.ResultBean.AsmGoodsResultBean.ListBean itemInfo : productlist) {
                                        Long startTime = itemInfo.getCut_create_time_unix();
                                        Long endTime = startTime + itemInfo.getCut_times();
                                        Long ss = endTime * 1000;
                                        Long restTime = ss - curTime;
                                        itemInfo.setEndTime(curTime + restTime);//结束的时间
                                        itemInfo.setRestTime(restTime);//剩余的时间
                                    }
                                }
                                // An empty list switches the progress layout to its empty state
                                // instead of showing the list content.
                                if (productlist.size() > 0) {
                                    progressRelativeLayout.showContent();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    progressRelativeLayout.showEmpty(R.drawable.default_nodate, "暂无数据", "");
                                }
                            } else {
                                // A non-"0" code shows the server's message and leaves productlist
                                // and paging unchanged.
                                showToastShort(result.getMessage());
                            }
                        } else {
                            showToastShort(getString(R.string.net_not_connect));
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
        // After a 1000 ms delay, it reloads from page 0 for the current tab and then ends the
        // refresh animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefresh(app_category);
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//加载更多
        // Returning false declines the load. That happens when there is only one page, or when
        // pageNum is already at the last page or beyond. For example, with pageSize 3 and pageNum
        // 1, 1 - 2 = -1, so the load goes ahead: pageNum becomes 2 and page 2 is fetched.
        if (pageNum - (pageSize - 1) > 0 || pageSize == 1) {//判断当前页面是否大于总页数
            return false;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // pageNum is advanced before the request, so toParse asks for the next page
                    // and applies its own guard again.
                    pageNum++;
                    toParse(pageNum, app_category, minecut);
                    mRefreshLayout.endLoadingMore();
                }
            }, 1000);
            return true;
        }
    }

    //重新获得数据
    private void setRefresh(String types) {
        // The cleared list is pushed to the adapter before fetching, so old rows disappear while
        // page 0 loads.
        productlist.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        pageSize = 1;
        toParse(pageNum, types, minecut);
    }

    /**
     * 重新获得数据
     *
     * @param app_categoryr_result
     */
    public void setRefreshResult(String app_categoryr_result) {
        // The given category is used only for this request; app_category and the selected tab are
        // not changed.
        setRefresh(app_categoryr_result);
    }

    @Override
    public void freeCollar(String id, String isCut, String coupon_main_id, int position) {
        // goods_id and freeCollarPosition are stored for the later freeCreate call and for
        // setRefreshMianFieNa.
        goods_id = id;
        freeCollarPosition = position;
        if (isCut.equals("0")) {//0 是未砍价
            // Goes through address selection first. Items that already have a cut open the
            // bargaining screen for their coupon_main_id instead.
            getAddressShop();
        } else {
            Intent intent = new Intent(context, BargainingInterfaceActivity.class);
            intent.putExtra("cutdetail_id", coupon_main_id);
            intent.putExtra("app_category", app_category);
            startActivity(intent);
        }

    }

    @Override
    public void clickStatue(String coupon_main_id) {
        // Opens the bargaining screen for an existing record, passing the current tab's category
        // along.
        Intent intent = new Intent(context, BargainingInterfaceActivity.class);
        intent.putExtra("cutdetail_id", coupon_main_id);
        intent.putExtra("app_category", app_category);
        startActivity(intent);
    }

    @Override
    public void clickStatueOnceMore(String goodsId, String id, int position) {
        // A repeat order skips the address dialog: it sends empty receiver fields, once_again "1"
        // and the row's id.
        onceMorePos = position;
        freeCreate(goodsId, "", "", "", "1", id);
    }

    private void showDialog() {
        // A fresh dialog is built on every call and kept in the field so that onDestroy can
        // dismiss it.
        dialog = new AddressDialog(context);
        dialog.setContentView(R.layout.addressdialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = dialog.findViewById(R.id.lv_adress);
        TextView tv_add_address = dialog.findViewById(R.id.tv_add_address);
        AddressListAdapters addressAdapter = new AddressListAdapters(context, addressLists);
        listView.setAdapter(addressAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The chosen address is stored in fields, not passed along, because handler2 reads
                // them only after the confirmation dialog replies.
                recive_name = addressLists.get(position).getName().toString().trim();
                recive_phone = addressLists.get(position).getPhone().toString().trim();
                revice_address = addressLists.get(position).getAddress().trim() + addressLists.get(position).getHouse_number().toString().trim();
                // handler2 and the code 2 are passed so that the confirmation reaches
                // handleMessage with what == 2.
                UtilDialog.dialogTwoBtnContextAddress(context, "请确认您的收货地址", recive_name + "," + recive_phone + "," + revice_address.toString().trim(), "取消", "确认", handler2, 2);
            }
        });
        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, AddAddress.class);
                intent.putExtra("pageType", "add");
                intent.putExtra("comefrom", "kanjia");
                // Request code 1 is matched in onActivityResult, which reopens the address list
                // when an address was added.
                startActivityForResult(intent, 1);
            }
        });
        dialog.show();
    }

    /**
     * Reacts only to what == 2. It then submits a new order (once_again "0", empty id) with the
     * stored goods_id and receiver fields.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Spaces are stripped from the address before it is sent, so "Road 5 Flat 2"
                    // becomes "Road5Flat2".
                    freeCreate(goods_id, recive_name, recive_phone, revice_address.replace(" ", ""), "0", "");
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from AddAddress triggers a refetch; other result codes leave the flow
        // stopped.
        if (requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    getAddressShop();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing runs only for category "c" in mode "1", the only case where toParse sets end and
        // rest times.
        if (app_category.equals("c") && minecut.equals("1") && adapter != null) {
            adapter.startRefreshTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so that the adapter's timing does not continue while the activity is
        // paused.
        if (app_category.equals("c") && minecut.equals("1") && adapter != null) {
            adapter.cancelRefreshTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any address dialog still held, then stops the countdown timing under the same
        // condition as onPause.
        if (dialog != null)
            dialog.dismiss();
        if (app_category.equals("c") && minecut.equals("1") && adapter != null) {
            adapter.cancelRefreshTime();
        }
    }

    /**
     * 获得收货地址列表
     */
    protected void getAddressShop() {
        // Sends an empty parameter map to MyServiceAddressList on the host_url base. Each
        // successful reply replaces addressLists and opens the dialog.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            bean.setRequestDataMap(map);
            bean.setContext(context);
            bean.setHttpType(2);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("MyServiceAddressList");
            bean.setParseClass(ServiceAddressBean.class);
            ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServerHttpGet(bean, new DataCallback<ServiceAddressBean>() {
                @Override
                public void processData(int status, ServiceAddressBean result, String message) {
                    if (result != null) {
                        addressLists.clear();
                        // result.getList() is added without a null check, unlike the product list
                        // in toParse.
                        addressLists.addAll(result.getList());
                        showDialog();
                    } else {
                        showToastShort("网络连接失败");
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Row index of the last freeCollar tap. freeCreate and setRefreshMianFieNa update this row, so
     * it must still point to the same item when they run.
     */
    private int freeCollarPosition;

    /**
     * once_again是否再来一单
     */
    private void freeCreate(String id, String recive_name, String recive_phone, String revice_address, String once_again, String idonce) {
        // Submits an order to FreeCreate on the "cut" base URL. once_again "0" carries the
        // receiver details, while "1" carries the earlier order id in idonce.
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
            bean.setContext(context);
            bean.setHttpType(2);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("FreeCreate");
            bean.setParseClass(FreeCreateBean.class);
            ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.cut), null, null);
            manager.getDataFromServerHttpGet(bean, new DataCallback<FreeCreateBean>() {
                @Override
                public void processData(int status, FreeCreateBean result, String message) {
                    if (result != null) {
                        if (result.getCode().equals("0")) {

                            // In mode "1" a successful order reloads the whole list from page 0
                            // and skips the row update and navigation.
                            if (minecut.equals("1")) {
                                pageNum = 0;
                                pageSize = 1;
                                productlist.clear();
                                productlist.clear();
                                toParse(pageNum, app_category, minecut);
                                return;
                            }

                            // In mode "0", the tapped row is marked as cut and given the new
                            // coupon id. The bargaining screen is then opened for that same id.
                            productlist.get(freeCollarPosition).setIs_cut("1");
                            productlist.get(freeCollarPosition).setCoupon_main_id(result.getId());
                            adapter.notifyDataSetChanged();
                            intent = new Intent(context, BargainingInterfaceActivity.class);
                            intent.putExtra("cutdetail_id", result.getId());
                            intent.putExtra("app_category", app_category);
                            startActivity(intent);
                        } else {
                            // A non-"0" code only shows the server message; the list is not
                            // changed.
                            showToastShort(result.getMessage());
                        }
                    } else {
                        showToastShort("网络连接失败");
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Set by clickStatueOnceMore to the tapped row's index.
     */
    private int onceMorePos;

    /**
     * 更新界面
     */
    public void setRefreshMianFieNa(String id) {
        // Applies the same row update as a successful freeCreate, but without navigating. It
        // depends on freeCollarPosition from the last freeCollar tap.
        productlist.get(freeCollarPosition).setIs_cut("1");
        productlist.get(freeCollarPosition).setCoupon_main_id(id);
        adapter.notifyDataSetChanged();
    }


    public void setRefreshOnceMore() {
        // Resets paging and reloads page 0 for the current tab and mode, the same steps freeCreate
        // takes after a successful order in mode "1".
        pageNum = 0;
        pageSize = 1;
        productlist.clear();
        productlist.clear();
        toParse(pageNum, app_category, minecut);
    }

}
