/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list, keeps a running total of the
 * selected goods in a price label, and lets the user delete one selected item or go on to
 * checkout. Each page is fetched through ServerDataManager and appended to mList, which
 * ShoppingCarAdapter displays. pageNum and pageSize limit how far load-more can go. The total
 * lives only as text in tvPrice: getTotalPriceaa and getTotalPrices adjust it, getAllPrice
 * recomputes it, and each of them hides or shows vi, whose visibility then decides whether
 * checkout starts.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.adapter.ShoppingCarAdapter;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;
import com.privilio.loveingrechingdoor.domain.DavGoldInfoBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the refresh layout's delegate for pull-down and load-more, and as the adapter's click
 * listener, so item selection changes reach this activity's select-all state.
 */
public class ShopCartsAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, ShoppingCarAdapter.OnSeckillClick {
    private TextView tvPrice, tvCart;
    private ImageView ivSelect;
    /**
     * Select-all state, which also picks the branch in showAllBtn and getAllPrice; true means
     * every row was marked selected.
     */
    private boolean flag;
    private ListView lvShopping;
    /**
     * Its visibility works as the checkout gate: GONE while the total is not 0.00, VISIBLE when it
     * is.
     */
    private View vi;
    private ShoppingCarAdapter mAdapter;
    private List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> mList = new ArrayList<>();
    /**
     * Selected rows collected by getSelectData, used for deletion and sent to checkout.
     */
    private List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> listNew = new ArrayList<>();
    private BGARefreshLayout refreshloadmore;
    /**
     * pageNum is the zero-based page last requested; pageSize holds the server's page count and
     * stays at least 1.
     */
    private int pageNum = 0, pageSize = 1;
    private Context context;
    private ImageView imgNone;
    int deleteCount = 0;
    /**
     * Holds the most recently created activity, assigned in findViews.
     */
    public static ShopCartsAc intance;
    private AsmGoodsShopCartListBeanTwo.UsersBean usersBean;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_shop_car);
        mToolbarLayout.setTitle("购物车");
        mToolbarLayout.setRightIcon(getResources().getDrawable(R.drawable.gwc_lajitong));
        findViews();
        // findViews must run first, because the response callback appends to mList and notifies
        // mAdapter.
        AsmGoodsShopCartList(pageNum);
    }

    private void findViews() {
        intance = this;
        context = this;
        imgNone = (ImageView) findViewById(R.id.img_none);
        refreshloadmore = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        lvShopping = (ListView) findViewById(R.id.lv_shopping);
        mAdapter = new ShoppingCarAdapter(context, mList);
        mAdapter.setOnSeckillClick(this);
        lvShopping.setAdapter(mAdapter);

        refreshloadmore = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        refreshloadmore.setDelegate(this);
        refreshloadmore.setIsShowLoadingMoreView(true);
        refreshloadmore.setPullDownRefreshEnable(true);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        refreshloadmore.setRefreshViewHolder(stickinessRefreshViewHolder);

        ivSelect = (ImageView) findViewById(R.id.iv_select);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvCart = (TextView) findViewById(R.id.tv_cart);
        vi = findViewById(R.id.vi);

        ivSelect.setOnClickListener(this);
        tvCart.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 购物车
     */
    private void AsmGoodsShopCartList(int pageN) {
        // Refuses any page past the last index. With 3 pages, pages 0 to 2 load; pageN 3 gives 3 -
        // 2 = 1 > 0 and only shows the toast.
        if (pageN - (pageSize - 1) > 0) {
            showToastShort("没有更多了!");
            return;
        }
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("pageNum", pageN);
            bean.setRequestDataMap(requestDataMap);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("AsmGoodsShopCartList");
            bean.setParseClass(AsmGoodsShopCartListBeanTwo.class);
            ServerDataManager mgr = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            mgr.getDataFromServer(bean, new DataCallback<AsmGoodsShopCartListBeanTwo>() {
                @Override
                public void processData(int paramInt, AsmGoodsShopCartListBeanTwo item, String errMsg) {
                    if (item != null) {
                        // Only code "0" is applied. Any other code, or a null item, leaves the
                        // list and page count unchanged.
                        if (item.getCode().equals("0")) {
                            usersBean = item.getUsers();
                            pageSize = item.getResult().getPages().getNums();
                            // A count of 0 is raised to 1 so that page 0 still passes the check
                            // above and load-more stays disabled.
                            if (pageSize == 0) {
                                pageSize = 1;
                            }
                            // Appends rather than replaces; callers that restart from page 0 clear
                            // mList first.
                            mList.addAll(item.getResult().getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one row's price change to the displayed total: types 2 subtracts count*prices
     * rounded to two decimals (unless the total is already zero), and any other type adds it.
     * Example: total 10.00, count 2, prices 3.5, types 2 gives 3.00. The list argument is not
     * read.
     */
    public void getTotalPriceaa(int types, int count, float prices, List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> list) {
        float totalPrice = Float.parseFloat(tvPrice.getText().toString());
        if (types == 2) {
            if (totalPrice != 0) {
                totalPrice -= Float.parseFloat(Utils.toNumber("0.00", count * prices));
                tvPrice.setText("" + Utils.toNumber("0.00", Float.valueOf(totalPrice)));
            }
        } else {
            totalPrice += Float.parseFloat(Utils.toNumber("0.00", count * prices));
            tvPrice.setText("" + Utils.toNumber("0.00", Float.valueOf(totalPrice)));
        }
        if (!tvPrice.getText().toString().equals("0.00")) {
            vi.setVisibility(View.GONE);
        } else {
            vi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Steps one row's quantity: "1" adds one unit and its price, and any other value removes one
     * only while the quantity is above 1. Example: num "1" with a minus leaves both the quantity
     * and the total unchanged.
     */
    public void getTotalPrices(String types, float price, AsmGoodsShopCartListBeanTwo.ResultBean.ListBean models) {
        float totalPrice = Float.parseFloat(tvPrice.getText().toString());
        int mCount = Integer.parseInt(models.getNum());
        if (types.equals("1")) {
            ++mCount;
            models.setNum(mCount + "");
            totalPrice += Float.parseFloat(Utils.toNumber("0.00", price));
        } else {
            if (Integer.parseInt(models.getNum()) > 1) {
                --mCount;
                models.setNum(mCount + "");
                totalPrice -= Float.parseFloat(Utils.toNumber("0.00", price));
            }
        }
        mAdapter.notifyDataSetChanged();
        //更新总价格
        tvPrice.setText("" + Utils.toNumber("0.00", Float.valueOf(totalPrice)));
    }

    /**
     * 全部选中
     */
    private void showAllBtn() {
        // Toggles between selecting and deselecting every row, then recomputes the total from the
        // new flag.
        if (flag) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
                mAdapter.notifyDataSetChanged();
            }
            ivSelect.setImageResource(R.drawable.gwc_nochoose);
            flag = false;
        } else {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(true);
                mAdapter.notifyDataSetChanged();
            }
            ivSelect.setImageResource(R.drawable.gwc_chooseon);
            flag = true;
        }
        getAllPrice();
    }

    /**
     * 全部总价格
     */
    private void getAllPrice() {
        // When everything is selected, the total is the sum of num × price per row, each product
        // rounded to two decimals first.
        if (flag) {
            float totalPrice = 0.0f;
            for (int i = 0; i < mList.size(); i++) {
                float count = Integer.parseInt(mList.get(i).getNum());
                totalPrice += Float.parseFloat(Utils.toNumber("0.00", count * Float.parseFloat(mList.get(i).getPrice())));
            }
            tvPrice.setText("" + Utils.toNumber("0.00", Float.valueOf(totalPrice)));
        } else {
            // With the flag cleared, the total ends at 0.00: totalPrice starts at zero, so the
            // guarded subtraction is skipped for every row.
            float totalPrice = 0.0f;
            float count;
            for (int i = 0; i < mList.size(); i++) {
                if (totalPrice != 0) {
                    count = Integer.parseInt(mList.get(i).getNum());
                    totalPrice -= Float.parseFloat(Utils.toNumber("0.00", count * Float.parseFloat(mList.get(i).getPrice())));
                }
            }
            tvPrice.setText("" + Utils.toNumber("0.00", Float.valueOf(totalPrice)));
        }
        if (!tvPrice.getText().toString().equals("0.00")) {
            vi.setVisibility(View.GONE);
        } else {
            vi.setVisibility(View.VISIBLE);
        }
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Code 105 is the one given to the confirm dialog in onToolbarRightClick. The loop
                // keeps the last selected goodsid, which the toolbar check has already limited to
                // one row, and goodsid is cleared after the request is sent.
                case 105:
                    getSelectData();
                    for (int i = 0; i < listNew.size(); i++) {
                        goodsid = listNew.get(i).getGoodsid();
                    }
                    delData(goodsid);
                    goodsid = "";
                    break;
            }
            return false;
        }
    });

    /**
     * 当前选中几条
     */
    public void getSelectData() {
        listNew.clear();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // count was just read from the adapter, so position works out to i while the adapter
            // size does not change during the loop.
            int position = i - (count - mAdapter.getCount());
            if (mAdapter.getItem(position).isSelected()) {
                listNew.add(mList.get(position));
            }
        }
        // Records how many rows were selected; the value is not read anywhere else in this class.
        deleteCount = listNew.size();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets to a first-page load: flag is set true so that showAllBtn flips it to
                // false and deselects every row, then the total shows 0.00 before page 0 is
                // requested after a 1-second delay.
                mList.clear();
                pageNum = 0;
                flag = true;
                showAllBtn();
                tvPrice.setText("" + Utils.toNumber("0.00", Float.valueOf(0.0F)));
                AsmGoodsShopCartList(pageNum);
                refreshloadmore.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more only starts when more than one page exists and pageNum has not passed the last
        // index. With pageSize 3 and pageNum 2 it still runs, and requesting page 3 then only
        // shows the no-more toast.
        if ((pageNum - (pageSize - 1) <= 0) && (pageSize != 1)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNum++;
                    AsmGoodsShopCartList(pageNum);
                    refreshloadmore.endLoadingMore();
                }
            }, 1000);
            // Returning true keeps the loading-more view until endLoadingMore runs.
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onSeckillClick(List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> list) {
    }

    @Override
    public void onSeckillisClick() {
        // Clears the select-all icon and flag when the adapter reports this callback, so
        // select-all no longer claims that every row is chosen.
        if (flag) {
            ivSelect.setImageResource(R.drawable.gwc_nochoose);
            flag = false;
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        getSelectData();
        goodsid = "";
        for (int i = 0; i < listNew.size(); i++) {
            goodsid = listNew.get(i).getGoodsid();
        }

        // Only single-item deletion is supported: several selections or none are refused with a
        // toast, and otherwise a confirm dialog is shown.
        if (listNew.size() > 1) {
            showToastShort("请选择单个商品删除");
        } else if (TextUtils.isEmpty(goodsid)) {
            showToastShort("请选择商品");
        } else {
            UtilDialog.asmPianJiFen(context, "","取消","确定","确定删除商品？", mHandler, 105);
        }
    }

    private String goodsid;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select://点击全选
                showAllBtn();
                break;
            case R.id.tv_cart://点击结算
                // Checkout proceeds only when the total is not 0.00; it passes the selected rows
                // as a Serializable list, plus the user bean from the last cart response.
                if (vi.getVisibility() == View.GONE) {
                    getSelectData();
                    Intent intent = new Intent(this, MyIntegralCartPayActivity.class);
                    intent.putExtra("result", (Serializable) listNew);
                    intent.putExtra("userBean", usersBean);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends a delete-all request with no parameters; any non-null reply clears the selection and
     * reloads the cart from page 0.
     */
    private void deleteData(String goodsid) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            bean.setRequestDataMap(requestDataMap);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("AsmGoodsShopCartDeleteAll");
            bean.setParseClass(DavGoldInfoBean.class);
            ServerDataManager mgr = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            mgr.getDataFromServer(bean, new DataCallback<DavGoldInfoBean>() {
                @Override
                public void processData(int paramInt, DavGoldInfoBean item, String errMsg) {
                    if (item != null) {
                        mList.clear();
                        pageNum = 0;
                        flag = true;
                        showAllBtn();
                        tvPrice.setText("" + Utils.toNumber("0.00", Float.valueOf(0.0F)));
                        AsmGoodsShopCartList(pageNum);
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }


    /**
     * 单个删除
     */
    private void delData(String goodsid) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            bean.setRequestDataMap(requestDataMap);
            // The goodsid chosen through the toolbar and dialog is the only parameter of the
            // single-item delete request.
            requestDataMap.put("goodsid", goodsid);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("AsmGoodsShopCartDelete");

            bean.setParseClass(DavGoldInfoBean.class);
            ServerDataManager mgr = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            mgr.getDataFromServer(bean, new DataCallback<DavGoldInfoBean>() {
                @Override
                public void processData(int paramInt, DavGoldInfoBean item, String errMsg) {
                    // On any non-null reply the cart is reset and reloaded from page 0 the same
                    // way as a pull-down refresh. A null reply is shown as a network error.
                    if (item != null) {
                        mList.clear();
                        pageNum = 0;
                        flag = true;
                        showAllBtn();
                        tvPrice.setText("" + Utils.toNumber("0.00", Float.valueOf(0.0F)));
                        AsmGoodsShopCartList(pageNum);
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
