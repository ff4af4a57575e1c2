/*
 * Drives a checkout screen for an existing goods order: it loads the order's goods and coupons,
 * totals the price, fetches the balance deduction and the delivery address, lets the buyer lower
 * the amount with a balance switch, a coupon switch and a coupon pick, then resubmits the order
 * and starts payment. Loading is a chain of server callbacks started from initView: the order
 * detail leads to MyPayMoney, which starts yueDiKou and, unless an address was already picked,
 * getDefaultAddress, which leads to getAddressShop and then fillMp. The amount to pay lives in
 * currentMaxje, which the switch listeners and onRVItemClick shift by the amounts shown in
 * tv_yuedikou and tv_redpacket_dikou. Submitting runs UpdateAsmGoodsOrder, then gopay and
 * UseCoupon, which pay from the balance through YuEpay or open AliPayActivity or PayActivity under
 * request code 139.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddressList;
import com.privilio.loveingrechingdoor.alipay.AliPayActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.AsmGoodsOrderDetailBean;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;
import com.privilio.loveingrechingdoor.domain.DefaultAddressBean;
import com.privilio.loveingrechingdoor.domain.GetuserbalanceBean;
import com.privilio.loveingrechingdoor.domain.MyPayMoneyBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;
import com.privilio.loveingrechingdoor.mine.redpacket.adapter.MyRedPacketPayAdapter;
import com.privilio.loveingrechingdoor.tool.WrapContentLinearLayoutManager;
import com.privilio.loveingrechingdoor.view.MyListView;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sourceforge.simcpux.PayActivity;

/**
 * The activity is itself the click listener for rl_add and the item-click listener of the coupon
 * list, so coupon taps arrive in onRVItemClick.
 */
public class MyIntegralProductPayActivity extends BaseActivity implements BGAOnRVItemClickListener {

    /**
     * Set to this activity in initView and used to build the coupon list's layout manager.
     */
    private Context context;
    /**
     * Order id read from the launching intent's "orderid" extra; it is sent both with the detail
     * request and with the order update.
     */
    private String orderid;

    /**
     * Balance-password dialog created in gopay; YuEpay dismisses it when the server answers, so
     * gopay must have built it before YuEpay runs.
     */
    protected CustomDialog customDialog_pay;
    //优惠券信息展示层
    private LinearLayout ll_hongbao;

    //优惠券是否可用
    private TextView tv_have_redpacket;

    //优惠券图标
    private ImageView iv_have_redpacket;

    //优惠券抵扣额
    private TextView tv_redpacket_dikou;

    //优惠券抵扣层
    private LinearLayout ll_redpacket_dikou;


    //显示优惠券
    private RecyclerView lv_red_packet;

    /**
     * Adapter of the horizontal coupon list; onRVItemClick reads its items back by position to get
     * the coupon amount and id.
     */
    private MyRedPacketPayAdapter mredPacketAdapter;

    /**
     * Goods of the order, replaced by each detail reply; it feeds the goods list view, the price
     * total in MyPayMoney and the goodses string built on submit.
     */
    private List<AsmGoodsOrderDetailBean.AsmGoodsOrderDetail.GoodsList> list = new ArrayList<>();
    /**
     * Coupons returned with the order detail; cleared and refilled on each detail reply, and the
     * ll_hongbao tap only toggles the list while this is non-empty.
     */
    private ArrayList<AsmGoodsOrderDetailBean.RedbagListBean> mredPacketList = new ArrayList<>();
    private MyListView mlv_sj;

    /**
     * Shows the balance deduction; the balance switch parses its text as a float, so it must hold
     * a number when the switch is used.
     */
    private TextView tv_yuedikou;
    private TextView tv_yuetip;

    private SwitchView switch_yue;
    private SwitchView switch_hongbao;

    private TextView tv_all_yue;


    private LinearLayout ll_switch_hongbao;


    /**
     * Remembers whether the ll_hongbao tap last showed or hid the coupon list, so the next tap
     * does the opposite.
     */
    private boolean isClick = false;

    private CommonAdapter mAdapter;

    private TextView user_balance;
    /**
     * SelectToPay unchecks the other two boxes when one is checked; gopay and UseCoupon choose the
     * payment method by which box is checked.
     */
    private CheckBox alipay_checkbox;
    private CheckBox wxpay_checkbox;
    private CheckBox yu_e_pay_checkbox;
    /**
     * Balance data from the MyPayMoney reply; it stays null unless that reply had code "0", which
     * is why fillMp checks it.
     */
    private MyPayMoneyBean.MyPayMoney mypaymoney;


    //优惠券ID
    private String coupon_get_id;

    /**
     * Balance deduction parsed from the getuserbalance reply; tv_yuedikou shows it in Float form,
     * for example "30.0".
     */
    private float yuEAmout;
    /**
     * Rebuilt from zero on each MyPayMoney reply as the sum of price times quantity; for example
     * 12.5 × 2 plus 5 × 1 gives 30.
     */
    private float maxjessssssss; //商品总价


    /**
     * Order returned by UpdateAsmGoodsOrder; it is handed to the payment screens, and its id is
     * sent for balance payment.
     */
    private BuyAsmGoodsBean.BuyAsmGoods cardserver;

    //实付金额
    private String je = "1";

    /**
     * Id of the default address, or "" when the server reports none; getAddressShop looks it up in
     * the full address list.
     */
    private String addressid;
    private RelativeLayout rl_address;
    private RelativeLayout rl_add;

    /**
     * Set when the buyer returns from the address picker; after that, MyPayMoney skips the
     * default-address load so the picked address is not overwritten.
     */
    private Boolean isFirst = false;

    private TextView tv_waitpay;      //待支付

    /**
     * Running amount to pay: reset to the goods total, then lowered or raised by the balance
     * switch, the coupon switch and coupon picks. It may go below zero; the screen then shows "0"
     * but keeps the negative value, so turning a deduction back off restores the right amount.
     */
    private float currentMaxje = 0;


    /**
     * Property ids of the goods, added on each detail reply.
     */
    List<String> attarIds = new ArrayList<>();
    /**
     * Titles of the goods, appended with no separator on each MyPayMoney reply.
     */
    private StringBuffer goodsTitles = new StringBuffer("");
    /**
     * House-number part of the delivery address; it is shown and sent right after receive_address.
     */
    private String address;

    private TextView tv_address;
    private TextView tv_name;
    private TextView tv_phone;
    private AsmGoodsOrderDetailBean.UsersArrBean usersArrBean;
    private ServiceAddressBean.ServiceAddressItemBean serviceaddress;
    /**
     * City plus street of the delivery address; this field and the name, phone and address fields
     * are filled from the default address or from the picker result, and UpdateAsmGoodsOrder will
     * not submit while any of them is null.
     */
    private String receive_address;
    private String receive_name;
    private String receive_phone;
    private String city;

    private LinearLayout ll_content;
    private LinearLayout ll_nodata;
    private LinearLayout ll_bottom;

    private ImageButton iv_left;
    protected int total;
    protected String[] reason;


    /**
     * The empty-address row opens the address picker under request code 76, which onActivityResult
     * matches to read the chosen address.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add:// 编辑选择地址
                startActivityForResult(new Intent(this, AddressList.class), 76);
                break;
        }
    }

    /**
     * Binds the views, keeps the content and bottom bar hidden until data arrives, wires the
     * payment, switch and submit listeners through SelectToPay, and starts the load chain.
     * SelectToPay runs after the checkboxes, switches and deduction views are bound, because its
     * listeners use them.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.integral_product_pay);

        context = this;

        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_hongbao = (LinearLayout) findViewById(R.id.ll_hongbao);
        // Each tap shows or hides the coupon list; when no coupons were loaded the tap does
        // nothing.
        ll_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mredPacketList.size() > 0) {
                    if (!isClick) {
                        lv_red_packet.setVisibility(View.VISIBLE);
                        isClick = true;
                    } else {
                        lv_red_packet.setVisibility(View.GONE);
                        isClick = false;
                    }
                }
            }
        });

        // Content stays hidden and the bottom bar gone until MyPayMoney gets a reply.
        isHaveData(false, ll_content, ll_nodata);
        ll_bottom.setVisibility(View.GONE);

        orderid = getIntent().getStringExtra("orderid");


        tv_redpacket_dikou = (TextView) findViewById(R.id.tv_redpacket_dikou);

        tv_have_redpacket = (TextView) findViewById(R.id.tv_have_redpacket);
        iv_have_redpacket = (ImageView) findViewById(R.id.iv_have_redpacket);

        yu_e_pay_checkbox = (CheckBox) findViewById(R.id.yu_e_pay_checkbox);
        alipay_checkbox = (CheckBox) findViewById(R.id.alipay_checkbox);
        wxpay_checkbox = (CheckBox) findViewById(R.id.wxpay_checkbox);


        tv_yuedikou = (TextView) findViewById(R.id.tv_yuedikou);
        tv_yuetip = (TextView) findViewById(R.id.tv_yuetip);
        switch_yue = (SwitchView) findViewById(R.id.switch_yue);
        switch_hongbao = (SwitchView) findViewById(R.id.switch_hongbao);
        tv_all_yue = (TextView) findViewById(R.id.tv_all_yue);


        ll_switch_hongbao = (LinearLayout) findViewById(R.id.ll_switch_hongbao);
        ll_redpacket_dikou = (LinearLayout) findViewById(R.id.ll_redpacket_dikou);
        lv_red_packet = (RecyclerView) findViewById(R.id.lv_red_packet);
        // Coupon taps are routed back to this activity's onRVItemClick.
        mredPacketAdapter = new MyRedPacketPayAdapter(lv_red_packet);
        mredPacketAdapter.setOnRVItemClickListener(this);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        lv_red_packet.setLayoutManager(linearLayoutManager);
        // 优惠券列表适配
        lv_red_packet.setAdapter(mredPacketAdapter.getHeaderAndFooterAdapter());

        iv_left = (ImageButton) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        user_balance = (TextView) findViewById(R.id.user_balance);

        SelectToPay();

        tv_waitpay = (TextView) findViewById(R.id.tv_waitpay);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        rl_add.setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
        tv_phone = (TextView) findViewById(cn.smssdk.gui.R.id.tv_phone);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        // Tapping a filled address also reopens the picker under request code 76.
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(new Intent(MyIntegralProductPayActivity.this, AddressList.class), 76);
            }
        });
        // Starts the load chain; everything after this runs in server callbacks.
        AsmGoodsOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取订单详情
     */
    private void AsmGoodsOrderDetail() {
        // Posts the order id (http type 4, base string "defaults") behind a progress dialog. On
        // code "0" it shows the usage hint, fills the goods list, collects the property ids, loads
        // the coupons and marks them as available in red or none in grey, then calls MyPayMoney.
        // Other codes show the server message, and a null reply shows the no-network text; in both
        // cases the chain stops and the content stays hidden.
        try {
            // 请求包体
            RequestBean requestbean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("orderid", orderid);
            requestbean.setRequestDataMap(requestDataMap);
            requestbean.setContext(this);
            requestbean.setHttpType(4);
            requestbean.setNeedEncrypting(false);
            requestbean.setRequestUrl("AsmGoodsOrderDetail");

            showProgressDialog();
            requestbean.setParseClass(AsmGoodsOrderDetailBean.class);

            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(requestbean,
                    new DataCallback<AsmGoodsOrderDetailBean>() {
                        @Override
                        public void processData(int paramInt, AsmGoodsOrderDetailBean item, String paramString) {
                            hideProgressDialog();
                            if (item != null) {
                                if (item.getCode().equals("0")) {
                                    if (item.getUsersArr() != null) {
                                        usersArrBean = item.getUsersArr();
                                        if (!TextUtils.isEmpty(usersArrBean.getExplain())) {
                                            tv_yuetip.setText(usersArrBean.getExplain());
                                        }
                                    }

                                    list = item.getDetail().getGoodsList();
                                    mlv_sj = (MyListView) findViewById(R.id.mlv_sj);

                                    mAdapter = new CommonAdapter(MyIntegralProductPayActivity.this, 133);
                                    mAdapter.setContent(list);
                                    mlv_sj.setAdapter(mAdapter);
                                    if (list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            attarIds.add(list.get(i).getPropertyid());
                                        }
                                    }
                                    // Clearing first keeps the coupons from doubling if the detail
                                    // is loaded again.
                                    mredPacketList.clear();
                                    mredPacketList.addAll(item.getRedbag_list());
                                    if (mredPacketList.size() > 0) {
                                        tv_have_redpacket.setText("可用");
                                        tv_have_redpacket.setTextColor(Color.parseColor("#ff3b3b"));
                                        iv_have_redpacket.setVisibility(View.VISIBLE);
                                        mredPacketAdapter.setData(mredPacketList);

                                    } else {
                                        tv_have_redpacket.setText("无可用");
                                        tv_have_redpacket.setTextColor(Color.parseColor("#c1c1c1"));
                                        iv_have_redpacket.setVisibility(View.GONE);
                                    }
                                    // Called only after list is set, because MyPayMoney totals the
                                    // goods from it.
                                    MyPayMoney();

                                } else {
                                    showToastShort(item.getMessage());
                                }
                            } else {
                                showToastShort(getResources().getString(
                                        R.string.net_not_connect));
                            }
                        }
                    }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }


    /***
     * 获取余额
     */
    private void MyPayMoney() {
        // Gets the balance from host_url without a progress dialog. On code "0" it totals the
        // goods, resets currentMaxje to that total, so any earlier switch changes are dropped,
        // shows the balance and the total, and asks yueDiKou for the deduction on that total. Any
        // non-null reply, even one with a failing code, continues to the default address (unless
        // one was picked) and reveals the content and bottom bar.
        try {
            // 请求包体
            RequestBean requestbean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestbean.setRequestDataMap(requestDataMap);
            requestbean.setContext(this);
            requestbean.setHttpType(2);
            requestbean.setNeedEncrypting(false);
            requestbean.setRequestUrl("MyPayMoney");

            requestbean.setParseClass(MyPayMoneyBean.class);

            ServerDataManager manager = new ServerDataManager(this, getResources().getString(
                    R.string.host_url), null, null);
            manager.getDataFromServerHttpGet(requestbean,
                    new DataCallback<MyPayMoneyBean>() {
                        @Override
                        public void processData(int paramInt, MyPayMoneyBean response, String s) {
                            if (response != null) {
                                if ("0".equals(response.getCode())) {
                                    mypaymoney = response.getData();

                                    maxjessssssss = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        // Price and quantity arrive as strings and are multiplied
                                        // per row; for example price "12.5" with num "2" adds 25.
                                        maxjessssssss += Float.parseFloat(list.get(i).getPrice()) * Float.parseFloat(list.get(i).getNum());
                                        goodsTitles.append(list.get(i).getTitle());
                                    }
                                    currentMaxje=maxjessssssss;

                                    tv_all_yue.setText("￥" + mypaymoney.getBalance());
                                    tv_waitpay.setText(Float.parseFloat(Utils.toNumber("0.00", maxjessssssss)) + "");
                                    // The deduction is requested for the full total, sent as Float
                                    // text such as "30.0".
                                    yueDiKou(maxjessssssss + "");

                                }
                                if (!isFirst) {
                                    getDefaultAddress();
                                }

                                isHaveData(true, ll_content, ll_nodata);
                                ll_bottom.setVisibility(View.VISIBLE);
                            } else {
                                showToastShort(getResources().getString(
                                        R.string.net_not_connect));
                            }
                        }
                    }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Wires the three payment checkboxes as a single choice, the two deduction switches and the
     * submit button. Checking one box unchecks the other two; unchecking a box checks nothing
     * else, so all three can be clear, which gopay answers with a prompt to choose a method.
     */
    private void SelectToPay() {
        TextView confir_pay = (TextView) findViewById(R.id.confir_pay);

        if (yu_e_pay_checkbox != null) {
            yu_e_pay_checkbox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                yu_e_pay_checkbox.setChecked(true);
                                alipay_checkbox.setChecked(false);
                                wxpay_checkbox.setChecked(false);

                            }
                        }
                    });
            alipay_checkbox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                alipay_checkbox.setChecked(true);
                                wxpay_checkbox.setChecked(false);
                                yu_e_pay_checkbox.setChecked(false);
                            }
                        }
                    });
            wxpay_checkbox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                wxpay_checkbox.setChecked(true);
                                alipay_checkbox.setChecked(false);
                                yu_e_pay_checkbox.setChecked(false);
                            }
                        }
                    });
            // Balance switch: turning it on subtracts the amount shown in tv_yuedikou, and turning
            // it off adds it back. For example, a total of 100 with a deduction of 30 shows 70,
            // and switching off shows 100 again.
            switch_yue.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView v) {
                    v.toggleSwitch(true);
                    currentMaxje = currentMaxje - Float.parseFloat(tv_yuedikou.getText().toString());
                    // Only the display is clamped at zero; for example 20 minus 30 keeps -10 in
                    // currentMaxje, so switching off returns it to 20.
                    if (currentMaxje < 0) {
                        tv_waitpay.setText("0");
                    } else {
                        tv_waitpay.setText(Float.parseFloat(Utils.toNumber("0.00", currentMaxje)) + "");
                    }

                }

                @Override
                public void toggleToOff(SwitchView v) {
                    v.toggleSwitch(false);
                    currentMaxje = currentMaxje + Float.parseFloat(tv_yuedikou.getText().toString());
                    if (currentMaxje > 0) {
                        tv_waitpay.setText(Float.parseFloat(Utils.toNumber("0.00", currentMaxje)) + "");
                    } else {
                        tv_waitpay.setText("0");
                    }

                }
            });
            // The coupon switch works the same way with the amount in tv_redpacket_dikou, which
            // onRVItemClick sets when a coupon is picked.
            switch_hongbao.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView v) {
                    v.toggleSwitch(true);
                    currentMaxje = currentMaxje - Float.parseFloat(tv_redpacket_dikou.getText().toString());
                    if (currentMaxje < 0) {
                        tv_waitpay.setText("0");
                    } else {
                        tv_waitpay.setText(Float.parseFloat(Utils.toNumber("0.00", currentMaxje)) + "");
                    }
                }

                @Override
                public void toggleToOff(SwitchView v) {
                    v.toggleSwitch(false);
                    currentMaxje = currentMaxje + Float.parseFloat(tv_redpacket_dikou.getText().toString());
                    if (currentMaxje > 0) {
                        tv_waitpay.setText(Float.parseFloat(Utils.toNumber("0.00", currentMaxje)) + "");
                    } else {
                        tv_waitpay.setText("0");
                    }
                }
            });

            confir_pay.setText("提交订单");
            // Builds goodses as goodsid:num:propertyid entries joined by commas, with an empty
            // property when there is none and no comma after the last entry. For example (g1, 2,
            // p1) and (g2, 1, none) give "g1:2:p1,g2:1:"; an empty list gives "".
            confir_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String goodses = "";
                    for (int i = 0; i < list.size(); i++) {
                    // With a single item, the one entry is written without a trailing comma.
                    if (list.size() == 1) {
                            if (!TextUtils.isEmpty(list.get(0).getPropertyid())) {
                                goodses += (list.get(i).getGoodsid()) + ":" + (list.get(i).getNum()) + ":" + (list.get(0).getPropertyid());

                            } else {
                                goodses += (list.get(i).getGoodsid()) + ":" + (list.get(i).getNum()) + ":" + "";
                            }


                        } else if (list.size() == (i + 1)) {
                            if (!TextUtils.isEmpty(list.get(i).getPropertyid())) {
                                goodses += (list.get(i).getGoodsid()) + ":" + (list.get(i).getNum()) + ":" + (list.get(i).getPropertyid());
                            } else {
                                goodses += (list.get(i).getGoodsid()) + ":" + (list.get(i).getNum()) + ":" + "";
                            }
                        } else {
                            goodses += list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":" + (TextUtils.isEmpty(list.get(i).getPropertyid()) ? "" : list.get(i).getPropertyid()) + ",";
                        }

                    }


                    // Both virtual-currency amounts are sent as "0" from this button.
                    String smartVcurrency = "0";
                    String Vcurrency = "0";
                    UpdateAsmGoodsOrder(goodses,smartVcurrency,Vcurrency);
                }

            });

        }

    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        // Gets the default address from host_url. Code "0" stores its id and shows the address
        // row; any other code sets the id to "" and shows the add-address row. Either way it goes
        // on to getAddressShop to fill in the details, while a null reply stops with the
        // no-network text.
        try {
            // 请求包体
            RequestBean requestbean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestbean.setRequestDataMap(requestDataMap);
            requestbean.setContext(this);
            requestbean.setHttpType(2);
            requestbean.setNeedEncrypting(false);
            requestbean.setRequestUrl("MyDefaultServiceAddress");

            requestbean.setParseClass(DefaultAddressBean.class);

            ServerDataManager manager = new ServerDataManager(this, getResources().getString(
                    R.string.host_url), null, null);
            manager.getDataFromServerHttpGet(requestbean,
                    new DataCallback<DefaultAddressBean>() {
                        @Override
                        public void processData(int i, DefaultAddressBean response, String s) {
                            if (response != null) {
                                if ("0".equals(response.getCode())) {
                                    addressid = response.getId();
                                    rl_address.setVisibility(View.VISIBLE);
                                    rl_add.setVisibility(View.GONE);

                                } else {
                                    addressid = "";
                                    rl_address.setVisibility(View.GONE);
                                    rl_add.setVisibility(View.VISIBLE);

                                }
                                getAddressShop();

                            } else {
                                showToastShort(getResources().getString(
                                        R.string.net_not_connect));
                            }
                        }
                    }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * 获取地址列表
     */
    protected void getAddressShop() {
        // Gets the address list and keeps the entry whose id equals addressid; if several match,
        // the last one wins. A match copies its name, phone, city, street and house number into
        // the receive fields, then fillMp shows them. Without a match the fields keep their
        // earlier values, which are null on first load, so fillMp blanks the address views.
        try {
            RequestBean requestbean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestbean.setRequestDataMap(requestDataMap);
            requestbean.setContext(this);
            requestbean.setHttpType(2);
            requestbean.setNeedEncrypting(false);
            requestbean.setRequestUrl("MyServiceAddressList");
            requestbean.setParseClass(ServiceAddressBean.class);

            ServerDataManager manager = new ServerDataManager(this, getResources().getString(
                    R.string.host_url), null, null);
            manager.getDataFromServerHttpGet(requestbean,
                    new DataCallback<ServiceAddressBean>() {
                        @Override
                        public void processData(int code, ServiceAddressBean response, String message) {
                            if (response != null) {
                                for (int i = 0; i < response.getList().size(); i++) {
                                    // addressid has already been set by getDefaultAddress, to
                                    // either the default id or "".
                                    if (addressid.equals(response.getList().get(i).getId())) {
                                        serviceaddress = response.getList().get(i);
                                    }
                                }
                                if (serviceaddress != null) {
                                    address = serviceaddress.getHouse_number();
                                    city = serviceaddress.getCity();
                                    receive_name = serviceaddress.getName();
                                    receive_phone = serviceaddress.getPhone();
                                    receive_address = serviceaddress.getCity() + serviceaddress.getAddress();
                                }
                                fillMp();
                            }
                        }
                    }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Copies the receive fields into the address views and writes "" for any that is null; the
     * address line needs both receive_address and address.
     */
    private void fillMp() {
        if (receive_phone != null) {
            tv_phone.setText(receive_phone);
        } else {
            tv_phone.setText("");
        }
        if (receive_name != null) {
            tv_name.setText(receive_name);
        } else {
            tv_name.setText("");
        }

        if (receive_address != null && address != null) {
            tv_address.setText(receive_address + address);
        } else {
            tv_address.setText("");
        }
        // 余额接口失败时 mypaymoney 为空
        if (mypaymoney != null) {
            user_balance.setText("￥" + mypaymoney.getBalance());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Address picked: the picker answers with result code 3 and puts the chosen item under
        // KEY_OBJECT. Its fields replace the receive fields used on submit, and isFirst stops a
        // later default-address load from overwriting them; addressid is left unchanged.
        if (requestCode == 76
                && resultCode == 3) {
            isFirst = true;
            rl_address.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);
            ServiceAddressBean.ServiceAddressItemBean serviceaddress = (ServiceAddressBean.ServiceAddressItemBean) data.getSerializableExtra("KEY_OBJECT");
            address = serviceaddress.getHouse_number();
            city = serviceaddress.getCity();
            receive_name = serviceaddress.getName();
            receive_phone = serviceaddress.getPhone();
            receive_address = serviceaddress.getCity() + serviceaddress.getAddress();

            TextView tv_address = (TextView) findViewById(R.id.tv_address);
            TextView tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
            TextView tv_phone = (TextView) findViewById(cn.smssdk.gui.R.id.tv_phone);

            tv_phone.setText(receive_phone);
            tv_name.setText(receive_name);
            tv_address.setText(receive_address + address);

        } else if (requestCode == 139 && resultCode == RESULT_OK){
            int flag = -1;
            if (data!=null){
                flag = data.getIntExtra("KEY_FLAG",-1);
            }
            if (flag == -1){
                setResult(RESULT_OK);
            }else if (flag==1){
                back();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void UpdateAsmGoodsOrder(String goodses, String smartVcurrency, String Vcurrency) {
        // Resubmits the order with its goods string, currency amounts and delivery details. Name
        // and phone must be set or it asks the buyer to choose an address; street and house number
        // must both be set or it asks the buyer to fill in the address. is_balance and
        // coupon_get_id are added only while their switches are open.
        try {
            RequestBean requestbean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("orderid", orderid);
            requestDataMap.put("goodses", goodses);
            requestDataMap.put("vcurrency", Vcurrency);
            requestDataMap.put("smart_vcurrency", smartVcurrency);
            if (receive_name != null) {
                requestDataMap.put("receive_name", receive_name);
                if (receive_phone != null) {
                    requestDataMap.put("receive_phone", receive_phone);
                    if (receive_address != null && address != null) {
                        requestDataMap.put("receive_address", receive_address + address);
                        if (switch_yue.isOpened()) {
                            requestDataMap.put("is_balance", "use");
                        }

                        if (switch_hongbao.isOpened()) {
                            requestDataMap.put("coupon_get_id", coupon_get_id);
                        }
                        requestbean.setRequestDataMap(requestDataMap);
                        requestbean.setContext(this);
                        requestbean.setHttpType(4);
                        requestbean.setNeedEncrypting(false);
                        requestbean.setRequestUrl("UpdateAsmGoodsOrder");
                        requestbean.setParseClass(BuyAsmGoodsBean.class);

                        ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
                        manager.getDataFromServer(requestbean,
                                new DataCallback<BuyAsmGoodsBean>() {
                                    @Override
                                    public void processData(int paramInt, BuyAsmGoodsBean item, String paramString) {
                                        if (item != null) {
                                            if (!"0".equals(item.getCode())) {
                                                showToastShort(item.getMessage());
                                                return;
                                            }
                                            // On success je is taken from currentMaxje: for
                                            // example -10 becomes "0", while 85 is formatted
                                            // through df00; the returned order is stored before
                                            // gopay runs.
                                            je = currentMaxje + "";
                                            if (Float.parseFloat(je) < 0) {
                                                je = "0";
                                            } else {
                                                je = df00.format(Float.parseFloat(je))+"";
                                            }
                                            cardserver = item.getOrder();
                                            gopay();

                                        }else{
                                            showToastShort(getResources().getString(
                                                    R.string.net_not_connect));
                                        }

                                    }
                                }, "请稍后", false);
                    }else {
                        showToastShort("请填写收货地址");
                    }
                }else {
                    showToastShort("请选择收货地址");
                }
            }else {
                showToastShort("请选择收货地址");
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Dispatches payment by the checked box. Balance posts through YuEpay with the price, the
     * password and the order id; the other two open their screens with the order, the price and
     * KEY_FROM 139, under request code 139 so onActivityResult sees their answer. cardserver must
     * already have been set by UpdateAsmGoodsOrder.
     */
    private void UseCoupon(final String price, String psw) {

        if (yu_e_pay_checkbox
                .isChecked()) {
            YuEpay(df00.format(Float.parseFloat(price)), psw, cardserver.getId());

        } else if (alipay_checkbox
                .isChecked()) {

            startActivityForResult(new Intent(MyIntegralProductPayActivity.this, AliPayActivity.class)
                    .putExtra("KEY_OBJECT", cardserver)
                    .putExtra("price", price)
                    .putExtra("KEY_FROM", 139), 139);

        } else if (wxpay_checkbox
                .isChecked()) {
            startActivityForResult(new Intent(MyIntegralProductPayActivity.this, PayActivity.class)
                    .putExtra("KEY_OBJECT", cardserver)
                    .putExtra("price", price)
                    .putExtra("KEY_FROM", 139), 139);

        }
    }

    /**
     * Balance payment first asks for the password in a dialog that shows je, then passes the
     * entered text on. AliPayActivity and PayActivity get "0.01" when je is zero, for example when
     * the deductions cover the whole total, and je otherwise. With no box checked it only prompts
     * the buyer to pick a method.
     */
    private void gopay() {
        if (yu_e_pay_checkbox
                .isChecked()) {
            customDialog_pay = new CustomDialog(this);
            customDialog_pay
                    .showNormalEditDialog(("余额支付\n￥ " + je + "元")
                            , new DataBack() {
                                @Override
                                public void getdataBack(Object obj) {
                                    showToastShort("正在处理，请稍后...");
                                    UseCoupon(je, obj.toString());
                                }
                            }
                    );
        } else if (alipay_checkbox.isChecked()) {
            if (Float.parseFloat(je) == 0) {
                UseCoupon("0.01", "");
            } else {
                showToastShort("正在处理，请稍后...");
                UseCoupon(je, "");
            }

        } else if (wxpay_checkbox.isChecked()) {
            if (Float.parseFloat(je) == 0) {
                UseCoupon("0.01", "");
            } else {
                showToastShort("正在处理，请稍后...");
                UseCoupon(je, "");
            }
        } else {
            showToastShort("请选择一种支付方式");

        }

    }

    /**
     * 余额支付
     */
    private void YuEpay(String je, String password, String id) {
        // Posts the amount, password and order id to BalancePayment on the "payment" base string.
        // The message of any reply is shown; code "0" dismisses the dialog, sets RESULT_OK and
        // leaves through back(), while other codes leave the dialog open. A null reply closes the
        // dialog and shows the no-network text.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("je", je);
            requestDataMap.put("password", password);
            requestDataMap.put("orderid", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BalancePayment");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.payment), null, null);
            manager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int i, BaseParserBean response, String s) {
                    if (response != null) {
                        showToastShort(response.getMessage());
                        dismissProgressDialog();

                        if ("0".equals(response.getCode())) {
                            customDialog_pay.dismiss();
                            Intent intent=new Intent();
                            setResult(RESULT_OK, intent);

                            back();
                        }
                    } else {
                        dismissProgressDialog();
                        customDialog_pay.dismiss();
                        showToastShort(getResources().getString(
                                R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            dismissProgressDialog();

            LogTool.e(TAG, e);
        }
    }


    /***
     * 获取余额抵扣额
     */
    private void yueDiKou(String allje) {
        // Gets getuserbalance for the total allje and stores the returned balance_je as yuEAmout,
        // which the balance switch later subtracts. The returned explain text replaces the hint
        // that was set from the order detail.
        try {
            // 请求包体
            RequestBean requestbean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("je", allje);
            requestbean.setRequestDataMap(requestDataMap);
            requestbean.setContext(this);
            requestbean.setHttpType(2);
            requestbean.setNeedEncrypting(false);
            requestbean.setRequestUrl("getuserbalance");

            requestbean.setParseClass(GetuserbalanceBean.class);

            ServerDataManager manager = new ServerDataManager(this, getResources().getString(
                    R.string.defaults), null, null);
            manager.getDataFromServerHttpGet(requestbean,
                    new DataCallback<GetuserbalanceBean>() {
                        @Override
                        public void processData(int i, GetuserbalanceBean response, String s) {
                            if (response != null) {
                                if ("0".equals(response.getCode())) {

                                    tv_yuedikou.setText(response.getResult().getBalance_je());
                                    yuEAmout = Float.parseFloat(response.getResult()
                                            .getBalance_je());

                                    // Overwrites the raw text with the parsed value in Float form,
                                    // for example "30" becomes "30.0", which the switch then
                                    // parses again.
                                    tv_yuedikou.setText(yuEAmout + "");
                                    tv_yuetip.setText(response.getResult()
                                            .getExplain());

                                } else {
                                    showToastShort(response.getMessage());
                                }
                            } else {
                                showToastShort(getResources().getString(
                                        R.string.net_not_connect));
                            }
                        }
                    }, true);
        } catch (Exception e) {
            dismissProgressDialog();
            LogTool.e(TAG, e);
        }
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Picking a coupon while the coupon switch is on swaps the old deduction for the new one:
        // for example 100 minus a coupon of 10 is 90, and picking 15 gives 90 + 10 - 15 = 85. With
        // the switch off only the choice is recorded, and it takes effect when the switch is
        // turned on.
        if (switch_hongbao.isOpened()) {
            String currentHongBaoDikou = tv_redpacket_dikou.getText().toString();
            String dianJiDiKouu = mredPacketAdapter.getItem(position).getMoney();
            currentMaxje = currentMaxje + Float.parseFloat(currentHongBaoDikou) - Float.parseFloat(dianJiDiKouu);

            if (currentMaxje < 0) {
                tv_waitpay.setText("0");
            } else {
                tv_waitpay.setText("" +
                        Float.parseFloat(Utils.toNumber("0.00", currentMaxje)));
            }
        }
        // Records the amount and the id sent on submit, hides the list, and shows the deduction
        // and switch rows for the chosen coupon.
        tv_redpacket_dikou.setText(mredPacketAdapter.getItem(position).getMoney());
        ll_redpacket_dikou.setVisibility(View.VISIBLE);
        lv_red_packet.setVisibility(View.GONE);
        ll_switch_hongbao.setVisibility(View.VISIBLE);
        coupon_get_id = mredPacketAdapter.getItem(position).getId();
    }
}
