/*
 * Shows the user's shopping cart as a pull-to-refresh list, loads it page by page from the server,
 * and keeps a running total price that the cart controls add to or subtract from.
 * AsmGoodsShopCartList appends each page to mList and stores the page count that the load-more
 * check reads. Refresh, deletion and setData all reset the same state (empty list, page 0,
 * select-all off, total 0.00) before reloading page 0. The total label's text is itself shared
 * state: the price methods parse it, adjust it and write it back, and the vi view shown at 0.00
 * controls whether an order can be submitted.
 */
package com.privilio.loveingrechingdoor.postcircle.frag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.ConversationListActivity;
import com.privilio.loveingrechingdoor.activity.MyIntegralCartPayActivity;
import com.privilio.loveingrechingdoor.adapter.ShoppingCarFragAdapter;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;
import com.privilio.loveingrechingdoor.domain.DavGoldInfoBean;
import com.privilio.loveingrechingdoor.domain.GetTokenBean;
import com.privilio.loveingrechingdoor.fragments.IndexBaseFragment;
import com.privilio.loveingrechingdoor.view.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShopCarFragment extends IndexBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ShoppingCarFragAdapter.OnSeckillClick, View.OnClickListener {
    /**
     * Set to this in each initView call, so it refers to the fragment whose view was built most
     * recently.
     */
    public static ShopCarFragment intance = null;
    private ShoppingCarFragAdapter mAdapter;
    /**
     * 下拉刷新
     */
    private BGARefreshLayout refreshloadmore;
    private ImageView imgNone;
    private LinearLayout ll_delete;
    /**
     * 数据的集合
     */
    private List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> mList = new ArrayList<>();
    /**
     * Holds the items found selected by the last getSelectData call; order submission and deletion
     * both read it rather than mList.
     */
    private List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> listNew = new ArrayList<>();
    /**
     * 控件
     */
    private ListView lvShopping;
    private ImageView ivSelect;
    private TextView tvPrice;
    private TextView tvCart;
    private View vi;
    /**
     * Taken from the last successful list response and passed unchanged to the payment screen on
     * submit.
     */
    private AsmGoodsShopCartListBeanTwo.UsersBean usersBean;

    /**
     * Runs from initView before the view is returned. It binds every widget, hands mList to the
     * adapter, enables pull-down refresh and load-more with this fragment as delegate, and routes
     * the select-all, submit and delete taps to onClick.
     */
    private void findViews(View view) {
        imgNone = ((ImageView) view.findViewById(R.id.img_none));
        ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);

        /**下拉刷新*/
        refreshloadmore = (BGARefreshLayout) view.findViewById(R.id.refreshloadmore);

        lvShopping = ((ListView) view.findViewById(R.id.lv_shopping));
        mAdapter = new ShoppingCarFragAdapter(mContext, mList);
        mAdapter.setOnSeckillClick(this);
        lvShopping.setAdapter(mAdapter);

        refreshloadmore = (BGARefreshLayout) view.findViewById(R.id.refreshloadmore);
        refreshloadmore.setDelegate(this);
        refreshloadmore.setIsShowLoadingMoreView(true);
        refreshloadmore.setPullDownRefreshEnable(true);
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(mContext, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        refreshloadmore.setRefreshViewHolder(stickinessRefreshViewHolder);

        ivSelect = (ImageView) view.findViewById(R.id.iv_select);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvCart = (TextView) view.findViewById(R.id.tv_cart);
        vi = view.findViewById(R.id.vi);
        ll_kefu = (LinearLayout) view.findViewById(R.id.ll_kefu);
        iv_chat = (ImageView) view.findViewById(R.id.iv_chat);
        // A tap on the support area only fetches a chat token; the chat itself opens from the
        // token callback, and only if that request succeeds.
        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getToken();
            }
        });

        ivSelect.setOnClickListener(this);
        tvCart.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
    }


    /**
     * True while select-all is on. The reset paths set it to true just before calling showAllBtn,
     * so that call always ends with every item deselected and the flag false.
     */
    private boolean flag = false;
    /**
     * pageNum is the zero-based index of the last page requested. pageSize is the page count
     * reported by the server; it is 1 before any response and whenever the server reports 0.
     */
    private int pageNum = 0;
    private int pageSize = 1;
    private LinearLayout ll_kefu;
    private ImageView iv_chat;
    private String goodsid;
    /**
     * The receiver below is registered with this filter on the host activity in initView and
     * unregistered in onDestroy, so the two calls must stay paired.
     */
    IntentFilter filter = new IntentFilter("asm.broadcast.action");


    @Override
    protected View initView() {
        intance = this;
        View view = View.inflate(mContext, R.layout.frag_four, null);
        getActivity().registerReceiver(broadcastReceiver, filter);
        setStatusBar();
        setStatusBarHeight(view);
        findViews(view);
        return view;
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //根据消息状态切换客服图标
            Bundle bundle = intent.getExtras();
            // Only the exact value "arrived" switches to the highlighted support icon; any other
            // value restores the plain icon.
            String arrived = bundle.getString("data");
            if (arrived.equals("arrived")) {
                iv_chat.setImageResource(R.drawable.whitekefuhot);
            } else {
                iv_chat.setImageResource(R.drawable.whitekefu);
            }
        }
    };


    @Override
    protected void initData() {
        super.initData();

        // The first load always requests page 0, with pageNum still at its initial 0.
        AsmGoodsShopCartList(pageNum);
    }


    String token;

    /**
     * Requests a chat token with an empty request map. On success the token is stored in the token
     * field and toChat connects with it. Any exception thrown while building or sending the
     * request is caught and ignored.
     */
    private void getToken() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> request_data = new LinkedHashMap<>();
            requestBean.setRequestDataMap(request_data);
            requestBean.setContext(getActivity());
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("gettoken");
            requestBean.setParseClass(GetTokenBean.class);

            // The base address comes from R.string.chat, whereas the cart requests use
            // R.string.defaults.
            ServerDataManager serverData = new ServerDataManager(getActivity(), getResources().getString(R.string.chat), null, null);
            serverData.getDataFromServer(requestBean, new DataCallback<GetTokenBean>() {
                @Override
                public void processData(int paramInt, GetTokenBean item, String error) {
                    if (item != null) {
                        // Code "0" stores the token and starts the connection. Any other code
                        // shows the server's message, and a null response shows the network error
                        // text.
                        if (item.getCode().equals("0")) {
                            token = item.getToken();
                            toChat();
                        } else {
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

    private void toChat() {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                Log.e("MainActivity", "--onTokenIncorrect");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                Log.e("", "连接成功—————>" + userid);
                // A fixed account id decides the target. If the logged-in user is that account,
                // the conversation list opens; otherwise a private chat with that account starts,
                // titled "聊天".
                if (MyApplication.getInstance().getUser_2().getUser().getAccountid().equals("52144")) {
                    startActivity(new Intent(getActivity(), ConversationListActivity.class));
                } else {
                    RongIM.getInstance().startPrivateChat(getActivity(), "52144", "聊天");
                }
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("MainActivity", "--onError");
            }
        });
    }


    /**
     * 查询购物车
     *
     * @param page
     */
    private void AsmGoodsShopCartList(int page) {
        // The check allows page indices 0 to pageSize-1. With pageSize 1, page 0 gives 0-0=0 and
        // loads, while page 1 gives 1>0 and only shows the no-more toast. With pageSize 3, page 2
        // loads and page 3 is refused.
        if ((page - (pageSize - 1)) > 0) {
            showToastShort("没有更多了!");
        } else {
            try {
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> request_data = new LinkedHashMap<>();
                request_data.put("pageNum", page);

                requestBean.setRequestDataMap(request_data);
                requestBean.setContext(mContext);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("AsmGoodsShopCartList");
                requestBean.setParseClass(AsmGoodsShopCartListBeanTwo.class);
                ServerDataManager serverDataManager = new ServerDataManager(mContext, getResources().getString(R.string.defaults), null, null);
                serverDataManager.getDataFromServer(requestBean, new DataCallback<AsmGoodsShopCartListBeanTwo>() {
                    @Override
                    public void processData(int paramInt, AsmGoodsShopCartListBeanTwo response, String error) {
                        if (response != null) {
                            String code = response.getCode();
                            if (code.equals("0")) {
                                usersBean = response.getUsers();
                                // A reported count of 0 is raised to 1, so the guard above still
                                // allows page 0 and refuses every later page.
                                pageSize = response.getResult().getPages().getNums();
                                if (pageSize == 0) {
                                    pageSize = 1;
                                }
                                // Pages are appended, never replaced, which is why every reload
                                // path clears mList first. A response whose code is not "0", or a
                                // null response, leaves the list and pageSize unchanged.
                                mList.addAll(response.getResult().getList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, "请稍后", false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 共计的总价，加减时调用
     */
    public void getTotalPriceaa(int num, int xqNum, float price, List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> mList) {
        float totalPrice = 0.0f;
        totalPrice = Float.parseFloat(tvPrice.getText().toString());
        if (num == 2) {//2减
            //只有当价钱不为0的时候才可以减
            if (totalPrice != 0.0) {
                totalPrice -= Float.parseFloat(Utils.toNumber("0.00", (float) xqNum * price));
                tvPrice.setText(Utils.toNumber("0.00", totalPrice) + "");
            }
        } else {//1加
            totalPrice += Float.parseFloat(Utils.toNumber("0.00", (float) xqNum * price));
            tvPrice.setText(Utils.toNumber("0.00", totalPrice) + "");
        }

        // vi is visible exactly when the label reads "0.00"; onClick only submits an order while
        // vi is GONE.
        if (tvPrice.getText().toString().equals("0.00")) {
            vi.setVisibility(View.VISIBLE);
        } else {
            vi.setVisibility(View.GONE);
        }
    }

    /**
     * 共计的总价，数量增减时调用
     * types为1的时候是加
     *
     * @param price
     * @param entity 点击控件所在item的实体类
     */
    public void getTotalPrices(String types, float price, AsmGoodsShopCartListBeanTwo.ResultBean.ListBean entity) {
        // Changes the entity's quantity by one and moves the total by one unit price. Example: num
        // "3", price 2.5, types "1" makes num "4" and adds 2.50 to the total. Any types value
        // other than "1" is treated as a decrease.
        float totalPrice = 0.0f;
        totalPrice = Float.parseFloat(tvPrice.getText().toString());
        int mCount = Integer.parseInt(entity.getNum());
        if (types.equals("1")) {//加
            mCount = mCount + 1;
            entity.setNum(mCount + "");
            totalPrice += Float.parseFloat(Utils.toNumber("0.00", price));
        } else {//减
            //只有当数据大于1的时候才可以减，最小是1
            if (Integer.parseInt(entity.getNum()) > 1) {
                mCount = mCount - 1;
                entity.setNum(mCount + "");
                totalPrice -= Float.parseFloat(Utils.toNumber("0.00", price));
            }
        }

        // Refreshes the rows so the changed quantity in the entity becomes visible.
        mAdapter.notifyDataSetChanged();
        tvPrice.setText(Utils.toNumber("0.00", totalPrice) + "");
    }

    /**
     * 点击全选或者全不选的按钮
     */
    private void showAllBtn() {
        //以list的形式选中item
        if (flag == true) {
            // A true flag means everything is currently selected, so this branch clears every
            // item. The icon and flag then switch to the unselected state, and getAllPrice
            // recomputes the label.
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
        /**计算总价格*/
        getAllPrice();
    }

    /**
     * 所有的共计
     */
    private void getAllPrice() {
        // With select-all on, the total is the sum over mList of num*price, each product passed
        // through toNumber before being added. Example: 2 at 3.00 and 1 at 4.50 gives 6.00+4.50,
        // shown as "10.50".
        if (flag == true) {
            int xqNum = 0;
            float totalPrice = 0.0f;
            for (int i = 0; i < mList.size(); i++) {
                xqNum = Integer.parseInt(mList.get(i).getNum());
                totalPrice += Float.parseFloat(Utils.toNumber("0.00", (float) xqNum * Float.parseFloat(mList.get(i).getPrice())));
            }
            tvPrice.setText(Utils.toNumber("0.00", totalPrice) + "");
        } else {
            //只有当价钱不为0的时候才可以减
            int xqNum = 0;
            // The running total starts at 0 and each subtraction runs only while it is non-zero,
            // so this branch always writes "0.00", which then makes vi visible.
            float totalPrice = 0.0f;
            for (int i = 0; i < mList.size(); i++) {
                if (totalPrice != 0.0) {
                    xqNum = Integer.parseInt(mList.get(i).getNum());
                    totalPrice -= Float.parseFloat(Utils.toNumber("0.00", (float) xqNum * Float.parseFloat(mList.get(i).getPrice())));
                }
            }
            tvPrice.setText(Utils.toNumber("0.00", totalPrice) + "");
        }

        if (tvPrice.getText().toString().equals("0.00")) {
            vi.setVisibility(View.VISIBLE);
        } else {
            vi.setVisibility(View.GONE);
        }
    }

    /**
     * 删除时去获取checkbox的状态
     */
    int deleteCount = 0;

    /**
     * Rebuilds listNew from the adapter's selection state and records its size in deleteCount.
     * Submission and deletion call it first so that they act on the current checkboxes.
     */
    public void getSelectData() {
        listNew.clear();
        int mCount = mAdapter.getCount();
        for (int i = 0; i < mCount; i++) {
            // The adapter count is read again here, but nothing in the loop changes it, so the
            // offset is zero and position equals i.
            int position = i - (mCount - mAdapter.getCount());
            if (mAdapter.getItem(position).isSelected()) {//判断item中checkbox是否选中
                listNew.add(mList.get(position));
            }
        }
        deleteCount = listNew.size();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Waits one second, then resets the list, selection and total and requests page 0.
        // endRefreshing runs right after the request is sent, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.clear();
                pageNum = 0;
                // Setting flag to true first forces showAllBtn to deselect everything and leave
                // the flag false.
                flag = true;
                showAllBtn();
                tvPrice.setText(Utils.toNumber("0.00", 0.0f) + "");
                AsmGoodsShopCartList(pageNum);
                refreshloadmore.endRefreshing();
            }
        }, 1000);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean isLoad = false;

        // Loading more starts only when more than one page exists and pageNum is not past the last
        // index. Example: pageSize 3 and pageNum 0 gives -2<=0, so page 1 is requested. pageSize 1
        // never loads more.
        if ((pageNum - (pageSize - 1)) <= 0 && pageSize != 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The increment happens after the delay, inside the posted task. If it moves
                    // past the last page, AsmGoodsShopCartList shows the no-more toast instead of
                    // sending a request.
                    pageNum++;
                    AsmGoodsShopCartList(pageNum);
                    refreshloadmore.endLoadingMore();
                }
            }, 1000);
            isLoad = true;
        } else {
            isLoad = false;
        }
        // Reports to the refresh layout whether a load-more was actually started.
        return isLoad;
    }

    @Override
    public void onSeckillClick(List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> mList) {
    }

    @Override
    public void onSeckillisClick() {
        // Called from the adapter when an item is tapped. If select-all was on, only the icon and
        // flag are turned off; the selection states of the items are not touched.
        if (flag == true) {
            ivSelect.setImageResource(R.drawable.gwc_nochoose);
            flag = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select://全选--全不选

                showAllBtn();

                break;
            case R.id.tv_cart://提交订单

                // Submission is allowed only when the total label is not "0.00", the state tracked
                // by vi's visibility.
                if (vi.getVisibility() == View.GONE) {
                    getSelectData();
                    Intent intent = new Intent(mContext, MyIntegralCartPayActivity.class);
                    // listNew is an ArrayList, which is why the cast to Serializable succeeds for
                    // the list itself.
                    intent.putExtra("result", (Serializable) listNew);
                    intent.putExtra("userBean", usersBean);
                    startActivity(intent);
                }

                break;
            case R.id.ll_delete:

                getSelectData();
                goodsid = "";
                // After this loop goodsid holds the id of the last selected item, or stays empty
                // when nothing is selected.
                for (int i = 0; i < listNew.size(); i++) {
                    goodsid = listNew.get(i).getGoodsid();
                }
                // Exactly one selected item is required: more than one shows a toast, and none
                // leaves goodsid empty and prompts for a selection.
                if (listNew.size() > 1) {
                    showToastShort("请选择单个商品删除");
                    return;
                }

                if (TextUtils.isEmpty(goodsid)) {
                    showToastShort("请选择商品");
                    return;
                }
                // mHandler and the value 105 are passed to the confirmation dialog; the case for
                // 105 in mHandler performs the actual delete.
                UtilDialog.asmPianJiFen(mContext, "", "取消", "确定", "确定删除商品？", mHandler, 105);
                break;

        }
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 105:
                    // The selection is read again at confirm time, so the id sent is the last
                    // selected item when the user confirms.
                    getSelectData();
                    for (int i = 0; i < listNew.size(); i++) {
                        goodsid = listNew.get(i).getGoodsid();
                    }
                    delData(goodsid);
                    // goodsid is cleared after the request is issued, so a later delete tap starts
                    // from an empty id.
                    goodsid = "";
                    break;

            }

            // Returning false lets the Handler's own handleMessage run after this callback, as the
            // Handler.Callback contract defines.
            return false;
        }
    });

    /**
     * 删除购物车全部商品
     */
    private void deleteData(String goodsId) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> request_data = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(request_data);
            requestBean.setContext(mContext);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("AsmGoodsShopCartDeleteAll");
            requestBean.setParseClass(DavGoldInfoBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(mContext, this.getResources().getString(R.string.defaults), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<DavGoldInfoBean>() {
                @Override
                public void processData(int paramInt, DavGoldInfoBean item, String error) {
                    if (item != null) {
                        mList.clear();
                        pageNum = 0;
                        flag = true;
                        showAllBtn();
                        tvPrice.setText(Utils.toNumber("0.00", 0.0f) + "");
                        AsmGoodsShopCartList(pageNum);
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
        }

    }


    /**
     * 删除选中的商品
     */
    private void delData(String goodsid) {
        // Sends the single goodsid to the cart-delete endpoint. Any non-null response, whatever
        // its code, triggers the full reset and a reload of page 0; a null response shows the
        // network error text.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> request_data = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(request_data);
            request_data.put("goodsid", goodsid);
            requestBean.setContext(mContext);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("AsmGoodsShopCartDelete");
            requestBean.setParseClass(DavGoldInfoBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(mContext, this.getResources().getString(R.string.defaults), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<DavGoldInfoBean>() {
                @Override
                public void processData(int paramInt, DavGoldInfoBean item, String error) {
                    if (item != null) {
                        mList.clear();
                        pageNum = 0;
                        flag = true;
                        showAllBtn();
                        tvPrice.setText(Utils.toNumber("0.00", 0.0f) + "");
                        AsmGoodsShopCartList(pageNum);
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; getActivity() must still return the host
        // activity at this point.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Performs the same reset and page-0 reload as pull-down refresh, but runs immediately without
     * the one-second delay.
     */
    public  void setData() {
        mList.clear();
        pageNum = 0;
        flag = true;
        showAllBtn();
        tvPrice.setText(Utils.toNumber("0.00", 0.0f) + "");
        AsmGoodsShopCartList(pageNum);
        refreshloadmore.endRefreshing();
    }
}
