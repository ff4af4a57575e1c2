/*
 * Checkout screen for a list of cart goods passed in the launching Intent. It adds up price times
 * quantity into a payable total. It then asks the server, asynchronously, how much balance can be
 * deducted, and runs a chained lookup of red packets, the default address and the address list
 * that ends in filling the address and balance views. Two switches and taps on the red packet list
 * adjust the running total held in currentMaxje. Submitting creates the order through BuyAsmGoods,
 * and gopay then pays it by balance (password dialog, then YuEpay) or by an Alipay or WeChat
 * activity whose result returns under request code 139.
 */
package com.privilio.loveingrechingdoor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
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
import com.privilio.loveingrechingdoor.adapter.ShopCartOrderAdapter;
import com.privilio.loveingrechingdoor.alipay.AliPayActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;
import com.privilio.loveingrechingdoor.domain.DefaultAddressBean;
import com.privilio.loveingrechingdoor.domain.GetuserbalanceBean;
import com.privilio.loveingrechingdoor.domain.MyPayMoneyBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;
import com.privilio.loveingrechingdoor.mine.redpacket.adapter.MyRedPacketCartPayAdapter;
import com.privilio.loveingrechingdoor.tool.WrapContentLinearLayoutManager;
import com.privilio.loveingrechingdoor.view.MyListView;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sourceforge.simcpux.PayActivity;

/**
 * Implements BGAOnRVItemClickListener so that taps in the red packet RecyclerView reach
 * onRVItemClick; the address rows register this activity as their click listener, and onClick
 * handles those taps.
 */
public class MyIntegralCartPayActivity extends BaseActivity implements BGAOnRVItemClickListener {

    /**
     * 返回主键
     */
    private ImageButton iv_left;
    private RelativeLayout rl_add;// 选择地址

    private float inputAmout;
    /**
     * Balance deduction amount parsed from the getuserbalance response; the same value is written
     * to tv_yuedikou, which the balance switch reads back.
     */
    private float yuEAmout;


    /**
     * Created only in gopay when balance payment is chosen; YuEpay dismisses it from its response
     * callback, so it must exist before YuEpay runs.
     */
    protected CustomDialog customDialog_pay;
    protected String[] reason;

    private ImageView iv_have_redpacket;// 有无红包信息
    private RecyclerView lv_red_packet;// 用户可用的红包列表

    private MyRedPacketCartPayAdapter mredPacketAdapter;// 红包列表
    private LinearLayout ll_redpacket_dikou;// 订单抵扣布局


    // 商品判断
    private List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean> mList = new ArrayList<>();

    private TextView user_balance;//用户余额

    /**
     * Accumulates the same price times quantity sum as maxje; it is used only to seed currentMaxje
     * and currentInputMaxje in initView.
     */
    private float maxjessssssss = 0;

    // 支付
    private SwitchView switch_yue;//余额是否开启切换按钮
    private TextView tv_all_yue;//账户可用余额
    private TextView tv_yuedikou;
    private TextView tv_yuetip;
    /**
     * The three payment checkboxes are made mutually exclusive by listeners in SelectToPay, and
     * gopay and UseCoupon read them to pick the payment path.
     */
    private CheckBox yu_e_pay_checkbox;
    private CheckBox alipay_checkbox;
    private CheckBox wxpay_checkbox;

    private SwitchView switch_hongbao;
    private LinearLayout ll_hongbao;
    /**
     * Holds the amount of the red packet last tapped; the red packet switch and onRVItemClick read
     * it with Float.parseFloat, so its text must stay numeric.
     */
    private TextView tv_redpacket_dikou;
    private LinearLayout ll_switch_hongbao;

    private TextView tv_have_redpacket;// 有无红包

    private MyListView mlv_sj;//商品列表
    /**
     * Shows the payable total; every change writes a value derived from currentMaxje, and shows
     * "0" when that value drops below zero.
     */
    private TextView tv_je;//合计金额
    private ShopCartOrderAdapter mAdapter;
    // 支付

    @Override
    protected void initView() {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.integral_product_goodspay);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        // Tapping this row goes to onClick, which opens AddressList with request code 76.
        rl_add.setOnClickListener(this);

        iv_left = (ImageButton) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The caller must supply the list under "result"; the loops below call mList.size()
        // without a null check.
        mList = (List<AsmGoodsShopCartListBeanTwo.ResultBean.ListBean>) getIntent().getSerializableExtra("result");
        userBean = (AsmGoodsShopCartListBeanTwo.UsersBean) getIntent().getSerializableExtra("userBean");

        yu_e_pay_checkbox = (CheckBox) findViewById(R.id.yu_e_pay_checkbox);
        alipay_checkbox = (CheckBox) findViewById(R.id.alipay_checkbox);
        wxpay_checkbox = (CheckBox) findViewById(R.id.wxpay_checkbox);

        tv_all_yue = (TextView) this.findViewById(R.id.tv_all_yue);

        // Joins goods ids with commas and no trailing comma, e.g. ids 5 and 8 give "5,8"; the
        // single-item branch behaves the same as the last-item branch.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.size() == 1) {
                goodsesss = goodsesss + mList.get(i).getGoodsid();
            } else if (mList.size() == i + 1) {
                goodsesss = goodsesss + mList.get(i).getGoodsid();
            } else {
                goodsesss = goodsesss + mList.get(i).getGoodsid() + ",";
            }
        }
        tv_yuedikou = (TextView) this.findViewById(R.id.tv_yuedikou);
        tv_yuetip = (TextView) this.findViewById(R.id.tv_yuetip);
        switch_yue = (SwitchView) findViewById(R.id.switch_yue);

        ll_hongbao = (LinearLayout) findViewById(R.id.ll_hongbao);
        // Toggles the red packet list only when at least one packet was loaded by MyPayMoney;
        // isClick records whether the list is currently shown.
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

        tv_redpacket_dikou = (TextView) findViewById(R.id.tv_redpacket_dikou);
        tv_have_redpacket = (TextView) findViewById(R.id.tv_have_redpacket);
        iv_have_redpacket = (ImageView) findViewById(R.id.iv_have_redpacket);

        switch_hongbao = (SwitchView) findViewById(R.id.switch_hongbao);
        ll_switch_hongbao = (LinearLayout) findViewById(R.id.ll_switch_hongbao);
        ll_redpacket_dikou = (LinearLayout) findViewById(R.id.ll_redpacket_dikou);

        this.lv_red_packet = (RecyclerView) this.findViewById(R.id.lv_red_packet);

        // Item taps are routed to onRVItemClick; the RecyclerView gets the header-and-footer
        // wrapper adapter, not the inner adapter itself.
        mredPacketAdapter = new MyRedPacketCartPayAdapter(lv_red_packet);
        mredPacketAdapter.setOnRVItemClickListener(this);
        // Lays the red packets out in a single horizontal row.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, GridLayoutManager.HORIZONTAL, false);
        lv_red_packet.setLayoutManager(linearLayoutManager);
        lv_red_packet.setAdapter(mredPacketAdapter.getHeaderAndFooterAdapter());

        maxje = 0;
        maxjessssssss = 0;
        // Each price and quantity is parsed with Float.parseFloat, so a non-numeric value throws;
        // e.g. price "12.5" and num "2" add 25.0. Titles are appended with no separator.
        for (int i = 0; i < mList.size(); i++) {
            maxje += Float.parseFloat(mList.get(i).getPrice()) * Float.parseFloat(mList.get(i).getNum());
            maxjessssssss += Float.parseFloat(mList.get(i).getPrice()) * Float.parseFloat(mList.get(i).getNum());
            goodsTitles.append(mList.get(i).getTitle());
        }
        // currentMaxje starts at the full total and is the running payable amount that the
        // switches and red packet taps add to or subtract from.
        currentMaxje = maxjessssssss;
        currentInputMaxje = maxjessssssss;
        currentMaxje = maxje;
        tv_je = (TextView) findViewById(R.id.tv_je);
        tv_je.setText("" + maxje);
        // Asks the server how much balance can be deducted from the full total; the answer arrives
        // later and fills tv_yuedikou and tv_yuetip.
        this.yueDiKou(maxje + "");
        initMp();
    }

    /**
     * 初始化余额和切换
     */
    private void initMp() {
        // 订单商品列表
        mlv_sj = (MyListView) findViewById(R.id.mlv_sj);
        // The order list adapter shares the same mList instance that the totals and the goodses
        // string are built from.
        mAdapter = new ShopCartOrderAdapter(MyIntegralCartPayActivity.this, mList);
        mlv_sj.setAdapter(mAdapter);

        // 支付
        user_balance = (TextView) MyIntegralCartPayActivity.this.findViewById(R.id.user_balance);
        // Wires the checkbox, switch and submit listeners; it needs the checkboxes and deduction
        // views found in initView first.
        SelectToPay();

        tv_address = (TextView) this.findViewById(R.id.tv_address);
        tv_name = (TextView) this.findViewById(cn.smssdk.gui.R.id.tv_name);
        tv_phone = (TextView) this.findViewById(cn.smssdk.gui.R.id.tv_phone);

        rl_address = (RelativeLayout) this.findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);
        // Starts the chain MyPayMoney, then getDefaultAddress, then getAddressShop, then fillMp;
        // each step is started from the previous step's callback.
        this.MyPayMoney();
    }

    /**
     * 选择支付方式
     */
    private void SelectToPay() {
        // The submit button text and every listener below are set only when the balance checkbox
        // exists in the layout.
        TextView confir_pay = (TextView) this.findViewById(R.id.confir_pay);
        if (yu_e_pay_checkbox != null) {
            // 判断支付方式
            yu_e_pay_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        yu_e_pay_checkbox.setChecked(true);
                        alipay_checkbox.setChecked(false);
                        wxpay_checkbox.setChecked(false);
                    }
                }
            });

            alipay_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        alipay_checkbox.setChecked(true);
                        wxpay_checkbox.setChecked(false);
                        yu_e_pay_checkbox.setChecked(false);
                    }
                }
            });

            wxpay_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        wxpay_checkbox.setChecked(true);
                        alipay_checkbox.setChecked(false);
                        yu_e_pay_checkbox.setChecked(false);
                    }
                }
            });

            // Turning balance on subtracts the tv_yuedikou amount and turning it off adds it back,
            // e.g. total 100 with deduction 30 shows 70, then 100 again. A negative result
            // displays "0" while currentMaxje keeps the negative value, so the add-back restores
            // the right amount.
            switch_yue.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    // Moves the switch to on, so that isOpened() in BuyAsmGoods sees the choice
                    // and sends is_balance.
                    view.toggleSwitch(true);
                    // 获取金额
                    tv_je = (TextView) findViewById(R.id.tv_je);
                    currentMaxje = currentMaxje - Float.parseFloat(tv_yuedikou.getText().toString());
                    if (currentMaxje < 0) {
                        tv_je.setText("0");
                    } else {
                        // The value is formatted with the "0.00" pattern and parsed back to a
                        // float, so the text shows the float's own string form.
                        tv_je.setText("" + Float.parseFloat(Utils.toNumber("0.00", currentMaxje)));
                    }
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    view.toggleSwitch(false);
                    currentMaxje = currentMaxje + Float.parseFloat(tv_yuedikou.getText().toString());
                    if (currentMaxje > 0) {
                        tv_je.setText("" + Float.parseFloat(Utils.toNumber("0.00", currentMaxje)));
                    } else {
                        tv_je.setText("0");
                    }
                }
            });

            // Works the same way as the balance switch, but with the amount of the selected red
            // packet shown in tv_redpacket_dikou.
            switch_hongbao.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    view.toggleSwitch(true);
                    currentMaxje = currentMaxje - Float.parseFloat(tv_redpacket_dikou.getText().toString());
                    if (currentMaxje < 0) {
                        tv_je.setText("0");
                    } else {
                        tv_je.setText("" + Float.parseFloat(Utils.toNumber("0.00", currentMaxje)));
                    }
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    view.toggleSwitch(false);
                    currentMaxje = currentMaxje + Float.parseFloat(tv_redpacket_dikou.getText().toString());
                    if (currentMaxje > 0) {
                        tv_je.setText("" + Float.parseFloat(Utils.toNumber("0.00", currentMaxje)));
                    } else {
                        tv_je.setText("0");
                    }
                }
            });

            confir_pay.setText("提交订单");
            confir_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both currency amounts are always sent as "0" from this screen.
                    String smartVcurrency = "0";
                    String Vcurrency = "0";
                    String goodses = "";
                    // Builds "goodsid:num:propertyid" entries joined by commas; an empty property
                    // leaves a trailing colon, e.g. (5,2,"a") and (8,1,"") give "5:2:a,8:1:".
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.size() == 1) {
                            if (!TextUtils.isEmpty(mList.get(0).getPropertyid())) {
                                goodses = goodses + mList.get(i).getGoodsid() + ":" + mList.get(i).getNum() + ":" + mList.get(i).getPropertyid();
                            } else {
                                goodses = goodses + mList.get(i).getGoodsid() + ":" + mList.get(i).getNum() + ":";
                            }
                        } else if (mList.size() == i + 1) {
                            if (!TextUtils.isEmpty(mList.get(i).getPropertyid())) {
                                goodses = goodses + mList.get(i).getGoodsid() + ":" + mList.get(i).getNum() + ":" + mList.get(i).getPropertyid();
                            } else {
                                goodses = goodses + mList.get(i).getGoodsid() + ":" + mList.get(i).getNum() + ":";
                            }
                        } else {
                            if (!TextUtils.isEmpty(mList.get(i).getPropertyid())) {
                                goodses = goodses + mList.get(i).getGoodsid() + ":" + mList.get(i).getNum() + ":" + mList.get(i).getPropertyid() + ",";
                            } else {
                                goodses = goodses + mList.get(i).getGoodsid() + ":" + mList.get(i).getNum() + ":,";
                            }
                        }
                    }
                    // 创建订单
                    BuyAsmGoods(goodses, smartVcurrency, Vcurrency);
                }
            });
        }
    }

    /**
     * Set true once an address is picked in AddressList; the MyPayMoney callback then skips the
     * default-address lookup, so a late response cannot overwrite the picked address.
     */
    private Boolean isFirst = false;
    private String goodsesss = "";
    private String city;
    private String address;
    private String receive_name;
    private String receive_phone;
    private String receive_address;
    private TextView tv_address;
    private TextView tv_name;
    private TextView tv_phone;
    /**
     * Id of the default address, or "" when the server reports none; it is set on both branches
     * before getAddressShop compares list entries against it.
     */
    private String addressid;
    /**
     * Amount to pay from the BuyAsmGoods response, formatted with df00 and clamped to "0" when
     * negative; gopay and the balance dialog use it.
     */
    private String je = "1";
    /**
     * Id of the last tapped red packet; it is sent only while the red packet switch is on, and
     * stays null if no packet was tapped.
     */
    private String coupon_get_id;
    private AsmGoodsShopCartListBeanTwo.UsersBean userBean;
    private float currentMaxje = 0;
    private float maxje = 0;
    private float currentInputMaxje = 0;

    private RelativeLayout rl_address;
    private ServiceAddressBean.ServiceAddressItemBean serviceaddress;

    private MyPayMoneyBean.MyPayMoney mypaymoney;

    private ArrayList<MyPayMoneyBean.RedbagListBean> mredPacketList = new ArrayList<MyPayMoneyBean.RedbagListBean>();
    private boolean isClick = false;
    private StringBuffer goodsTitles = new StringBuffer("");
    private int num;
    /**
     * Order returned by BuyAsmGoods; it is passed whole to the Alipay and WeChat activities, and
     * its id is sent to YuEpay.
     */
    private BuyAsmGoodsBean.BuyAsmGoods cardserver;

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        if (v == this.rl_add) {
            this.startActivityForResult(new Intent(MyIntegralCartPayActivity.this, AddressList.class), 76);
        }
        if (v == this.rl_address) {
            this.startActivityForResult(new Intent(MyIntegralCartPayActivity.this, AddressList.class), 76);
        }
    }

    /**
     * 我的支付积分
     */
    private void MyPayMoney() {
        // Sends the full total as "je". On code "0" it replaces the red packet list, updates the
        // "available" label and stores the payment data. Whatever the code, a non-null response
        // continues the address chain unless an address was already picked; a null response shows
        // a network toast and the chain stops there.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("je", maxje);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(2);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("MyPayMoney");
            bean.setParseClass(MyPayMoneyBean.class);
            ServerDataManager manager = new ServerDataManager(this,
                    getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServerHttpGet(bean, new DataCallback<MyPayMoneyBean>() {

                @Override
                public void processData(int paramType, MyPayMoneyBean item, String errMsg) {
                    if (item != null) {
                        if ("0".equals(item.getCode())) {
                            MyIntegralCartPayActivity.this.mredPacketList.clear();
                            MyIntegralCartPayActivity.this.mredPacketList.addAll(item.getRedbag_list());
                            if (mredPacketList.size() > 0) {
                                tv_have_redpacket.setText("可用");
                                tv_have_redpacket.setTextColor(Color.parseColor("#e42324"));
                                iv_have_redpacket.setVisibility(View.VISIBLE);
                                mredPacketAdapter.setData(mredPacketList);

                            } else {
                                tv_have_redpacket.setText("无可用");
                                tv_have_redpacket.setTextColor(Color.parseColor("#c1c1c1"));
                                iv_have_redpacket.setVisibility(View.GONE);
                            }
                            mypaymoney = item.getData();
                        }

                        // fillMp, which shows the balance, is reached only through this chain, so
                        // skipping it also leaves the balance views unfilled when an address was
                        // picked first.
                        if (!isFirst) {
                            MyIntegralCartPayActivity.this.getDefaultAddress();
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * 获取该用户的默认地址
     */
    private void getDefaultAddress() {
        // On code "0" it keeps the default address id and shows the filled address row; otherwise
        // it clears the id and shows the add-address row. In both cases it goes on to load the
        // full address list.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(2);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("MyDefaultServiceAddress");// 获取该用户的
            // 默认地址
            bean.setParseClass(DefaultAddressBean.class);
            ServerDataManager manager = new ServerDataManager(this,
                    getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServerHttpGet(bean, new DataCallback<DefaultAddressBean>() {

                @Override
                public void processData(int paramType, DefaultAddressBean item, String errMsg) {
                    if (item != null) {
                        if ("0".equals(item.getCode())) {
                            addressid = item.getId();
                            rl_address.setVisibility(View.VISIBLE);
                            rl_add.setVisibility(View.GONE);
                        } else {
                            addressid = "";
                            rl_address.setVisibility(View.GONE);
                            rl_add.setVisibility(View.VISIBLE);
                        }
                        getAddressShop();
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * 获取地址
     */
    protected void getAddressShop() {
        // Loads every service address and picks the one whose id equals addressid; if several
        // match, the last one wins. fillMp runs even when nothing matches, which leaves the fields
        // empty or as they were.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(2);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("MyServiceAddressList");// 获取所有的服务地址
            bean.setParseClass(ServiceAddressBean.class);
            ServerDataManager manager = new ServerDataManager(this,
                    getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServerHttpGet(bean, new DataCallback<ServiceAddressBean>() {

                @Override
                public void processData(int paramType, ServiceAddressBean item, String errMsg) {
                    if (item != null) {
                        for (int i = 0; i < item.getList().size(); i++) {
                            // addressid is non-null here because getDefaultAddress sets it on both
                            // branches before calling this method.
                            if (addressid.equals(item.getList().get(i).getId())) {
                                serviceaddress = item.getList().get(i);
                            }
                        }

                        if (serviceaddress != null) {
                            address = serviceaddress.getHouse_number();
                            city = serviceaddress.getCity();
                            receive_name = serviceaddress.getName();
                            receive_phone = serviceaddress.getPhone();
                            // City and street are joined here; the house number stays separate in
                            // address and is appended when displayed and sent.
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
     * 填充地址和余额
     */
    private void fillMp() {
        // Null receiver fields are shown as empty text rather than the string "null".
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

        // The address shows only when both parts exist, as city plus street followed by the house
        // number.
        if (receive_address != null && address != null) {
            tv_address.setText(receive_address + address);
        } else {
            tv_address.setText("");
        }

        // The balance fills two views, and only after MyPayMoney returned code "0".
        if (mypaymoney != null) {
            user_balance.setText("￥" + mypaymoney.getBalance());
            tv_all_yue.setText("￥" + mypaymoney.getBalance());
        }
    }

    /**
     * Activity回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 3 counts as a picked address, and then data must carry the address
        // under "KEY_OBJECT". Setting isFirst stops a later default-address lookup from replacing
        // it.
        if (requestCode == 76 && resultCode == 3) {
            isFirst = true;
            rl_address.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);
            ServiceAddressBean.ServiceAddressItemBean serviceaddress = (ServiceAddressBean.ServiceAddressItemBean) data.getSerializableExtra("KEY_OBJECT");
            address = serviceaddress.getHouse_number();
            city = serviceaddress.getCity();
            receive_name = serviceaddress.getName();
            receive_phone = serviceaddress.getPhone();
            receive_address = serviceaddress.getCity() + serviceaddress.getAddress();
            // These locals look up the same view ids as the fields of the same names and update
            // them directly.
            TextView tv_address = (TextView) this.findViewById(R.id.tv_address);
            TextView tv_name = (TextView) this.findViewById(cn.smssdk.gui.R.id.tv_name);
            TextView tv_phone = (TextView) this.findViewById(cn.smssdk.gui.R.id.tv_phone);
            tv_phone.setText(receive_phone);
            tv_name.setText(receive_name);
            tv_address.setText(receive_address + address);
        } else if (requestCode == 139) {
            if (resultCode == Activity.RESULT_OK) {
                int flag = -1;
                if (data != null) {
                    flag = data.getIntExtra("KEY_FLAG", -1);
                }
                if (flag == -1) {
                    setResult(Activity.RESULT_OK);
                } else if (flag == 1) {
                    back();

                }
            }
        }
        // Forwards every result to the base class after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 创建订单
     */
    private void BuyAsmGoods(String goodses, String smartVcurrency, String Vcurrency) {
        // Requires receiver name, phone and both address parts, and returns with a toast before
        // any request when one is missing. Balance use and the coupon id are added only when their
        // switches are open. On code "0" it stores the order, derives je from pay_je and goes
        // straight to gopay; other codes show the server message.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("goodses", goodses);
            map.put("vcurrency", Vcurrency);
            map.put("smart_vcurrency", smartVcurrency);
            if (receive_name != null) {
                map.put("receive_name", receive_name);
            } else {
                showToastShort("请选择收货地址");
                return;
            }

            if (receive_phone != null) {
                map.put("receive_phone", receive_phone);
            } else {
                showToastShort("请选择收货地址");
                return;
            }

            if (receive_address != null && address != null) {
                map.put("receive_address", receive_address + address);
            } else {
                showToastShort("请填写收货地址和门牌号");
                return;
            }


            if (switch_yue.isOpened()) {
                map.put("is_balance", "use");//使用余额
            }
            if (switch_hongbao.isOpened()) {
                map.put("coupon_get_id", coupon_get_id);
            }
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BuyAsmGoods");
            bean.setParseClass(BuyAsmGoodsBean.class);
            ServerDataManager manager = new ServerDataManager(this,
                    getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(bean, new DataCallback<BuyAsmGoodsBean>() {
                @Override
                public void processData(int paramType, BuyAsmGoodsBean item, String errMsg) {
                    if (item != null) {
                        if (item.getCode().equals("0")) {
                            cardserver = item.getOrder();
                            // A negative pay_je is clamped, e.g. "-3.5" becomes je "0"; a
                            // non-negative value is formatted with df00 a second time.
                            je = "" + df00.format(Float.parseFloat(item.getPay_je()));
                            if (Float.parseFloat(je) < 0) {
                                je = "0";
                            } else {
                                je = "" + df00.format(Float.parseFloat(je));
                            }
                            gopay();
                        } else {
                            showToastShort(item.getMessage());
                        }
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
     * 按所选支付方式支付订单
     *
     * @param price 支付金额
     * @param psw   密码
     */
    private void UseCoupon(String price, String psw) {
        // Balance payment reformats the price and calls YuEpay with the order id. Alipay and
        // WeChat start their activities with the order, price and KEY_FROM 139 under request code
        // 139, handled in onActivityResult; with no box checked nothing happens.
        if (yu_e_pay_checkbox.isChecked()) {//余额支付
            YuEpay(df00.format(Float.parseFloat(price)), psw, cardserver.getId());
        } else if (alipay_checkbox.isChecked()) {//支付宝支付
            startActivityForResult(new Intent(MyIntegralCartPayActivity.this, AliPayActivity.class).putExtra("KEY_OBJECT", cardserver).putExtra("price", price).putExtra("KEY_FROM", 139), 139);
        } else if (wxpay_checkbox.isChecked()) {//微信支付
            startActivityForResult(new Intent(MyIntegralCartPayActivity.this, PayActivity.class).putExtra("KEY_OBJECT", cardserver).putExtra("price", price).putExtra("KEY_FROM", 139), 139);
        }
    }

    /**
     * 选择支付方式
     */
    private void gopay() {
        // Balance payment opens an edit dialog showing je, and the text entered there is passed on
        // as the password. Alipay and WeChat skip the dialog. With no method checked the user only
        // gets a toast, and the order already created is left unpaid here.
        if (yu_e_pay_checkbox.isChecked()) {//余额支付
            customDialog_pay = new CustomDialog(MyIntegralCartPayActivity.this);
            customDialog_pay.showNormalEditDialog("余额支付\n￥ " + je + "元", new DataBack() {
                @Override
                public void getdataBack(Object obj) {
                    showToastShort("正在处理，请稍后...");
                    UseCoupon(je, obj.toString());//使用余额支付
                }
            });
        } else if (alipay_checkbox.isChecked()) {//支付宝支付
            // A zero amount is sent to the payment activity as "0.01" instead, without the
            // processing toast.
            if (Float.parseFloat(je) == 0) {
                UseCoupon("0.01", "");
            } else {
                showToastShort("正在处理，请稍后...");
                UseCoupon(je, "");
            }
        } else if (wxpay_checkbox.isChecked()) {//微信支付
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
        // Sends the amount, the password and the order id to the payment host and always shows the
        // server message. On code "0" it dismisses the dialog, sets RESULT_OK and calls back().
        // Other codes leave the dialog open for another try, and a null response dismisses it with
        // a network toast.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("je", je);
            map.put("password", password);
            map.put("orderid", id);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(2);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BalancePayment");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this,
                    getResources().getString(R.string.payment), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramType, BaseParserBean item, String errMsg) {
                    if (item != null) {
                        showToastShort(item.getMessage());
                        dismissProgressDialog();
                        if ("0".equals(item.getCode())) {
                            // 销毁弹出框
                            customDialog_pay.dismiss();
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            back();
                        }
                    } else {
                        dismissProgressDialog();
                        customDialog_pay.dismiss();
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            dismissProgressDialog();
            LogTool.e(TAG, e);
        }
    }

    /**
     * 余额抵扣
     */
    private void yueDiKou(String allje) {
        // Requests the balance deduction for the given total and shows it together with the
        // server's explanation text.
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
            map.put("je", allje);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(2);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("getuserbalance");
            bean.setParseClass(GetuserbalanceBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServerHttpGet(bean, new DataCallback<GetuserbalanceBean>() {

                @Override
                public void processData(int paramType, GetuserbalanceBean item, String errMsg) {
                    if (item != null) {
                        if ("0".equals(item.getCode())) {
                            tv_yuedikou.setText(item.getResult().getBalance_je());
                            yuEAmout = Float.parseFloat(item.getResult().getBalance_je());
                            // This overwrites the raw server text with the parsed float, e.g. "30"
                            // becomes "30.0"; the balance switch later parses this text back.
                            tv_yuedikou.setText("" + yuEAmout);
                            tv_yuetip.setText(item.getResult().getExplain());
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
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

        // With the red packet switch on, the old packet's amount is added back and the new one
        // subtracted, e.g. 70 with a 10 packet applied and a 15 packet tapped gives 70 + 10 - 15 =
        // 65. With the switch off, the tap only records the choice, and the amount is subtracted
        // when the switch is turned on.
        if (switch_hongbao.isOpened()) {
            String currentHongBaoDikou = tv_redpacket_dikou.getText().toString();
            String dianJiDiKouu = mredPacketAdapter.getItem(position).getMoney();
            currentMaxje = currentMaxje + Float.parseFloat(currentHongBaoDikou) - Float.parseFloat(dianJiDiKouu);
            if (currentMaxje < 0) {
                tv_je.setText("0");
            } else {
                tv_je.setText("" + Float.parseFloat(Utils.toNumber("0.00", currentMaxje)));
            }
        }
        // Records the tapped packet's amount and id, shows the deduction and switch rows, and
        // hides the list.
        tv_redpacket_dikou.setText(mredPacketAdapter.getItem(position).getMoney());
        ll_redpacket_dikou.setVisibility(View.VISIBLE);
        lv_red_packet.setVisibility(View.GONE);
        ll_switch_hongbao.setVisibility(View.VISIBLE);
        coupon_get_id = mredPacketAdapter.getItem(position).getId();

    }
}
