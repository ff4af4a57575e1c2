/*
 * Shows a group-buy order for confirmation, collects a delivery address and payment choice, and
 * hands the order to a payment screen. initView reads the order id and starts a chain of
 * callbacks: order detail, then balance and total, then default address id, then the address list,
 * then filling the header views. The submit button builds a goods string and sends the order
 * update, and its success callback formats the amount and starts the payment activity picked by
 * the checkboxes. onActivityResult takes back an address picked with request code 76 and the
 * payment outcome with request code 139.
 */
package com.privilio.loveingrechingdoor.pintuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.privilio.loveingrechingdoor.domain.AsmGoodsOrderDetailBean;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;
import com.privilio.loveingrechingdoor.domain.DefaultAddressBean;
import com.privilio.loveingrechingdoor.domain.MyPayMoneyBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;
import com.privilio.loveingrechingdoor.view.MyListView;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sourceforge.simcpux.PayActivity;

/**
 * 拼团确认订单
 */


public class PinTuanPayActivity extends BaseActivity implements BGAOnRVItemClickListener {


    /**
     * Read from the "orderid" intent extra in initView and sent with both the detail request and
     * the order update.
     */
    private String orderid;

    //微信支付
    private CheckBox wxpay_checkbox;
    //支付宝支付
    private CheckBox alipay_checkbox;

    private TextView tv_address;
    private TextView tv_name;
    private TextView tv_phone;

    private RelativeLayout rl_address;

    private ImageButton iv_left;
    private TextView user_balance;
    private MyPayMoneyBean.MyPayMoney mypaymoney;


    private LinearLayout ll_content;
    private LinearLayout ll_nodata;
    private LinearLayout ll_bottom;
    private TextView tv_waitpay;


    /**
     * 订单相关数据
     */
    private CommonAdapter mAdapter;
    private MyListView mlv_sj;
    /**
     * Replaced by the server's goods list in the detail callback; until then it is empty, so the
     * total loop and the submit button's goods string see no items.
     */
    private List<AsmGoodsOrderDetailBean.AsmGoodsOrderDetail.GoodsList> list = new ArrayList<>();
    private AsmGoodsOrderDetailBean.UsersArrBean usersArrBean;

    private Context context;

    private String receive_address;
    private String address;
    private String city;
    private String receive_name;
    private String receive_phone;
    /**
     * Overwritten in the update callback from currentMaxje before gopay reads it, so gopay never
     * sees this starting value.
     */
    private String je = "1";
    private String coupon_get_id;
    //是否已手动选择收货地址
    private Boolean isFirst = false;
    private float maxjessssssss;    //总价格
    private BuyAsmGoodsBean.BuyAsmGoods cardserver;

    private RelativeLayout rl_add;

    /**
     * Copy of the summed total taken in the balance callback; the update callback turns it into
     * je.
     */
    private float currentMaxje = 0;
    protected int total;
    protected String[] reason;
    private String addressid;

    /**
     * Gets one property id per goods item, empty or null ones included, each time the detail
     * response succeeds.
     */
    List<String> attarIds = new ArrayList<>();


    //服务地址对象
    private ServiceAddressBean.ServiceAddressItemBean serviceaddress;

    private boolean isClick = false;

    //商品名称拼接
    private StringBuffer goodsTitles = new StringBuffer("");
    protected CustomDialog customDialog_pay;

    @Override
    protected void initView() {
        setContentView(R.layout.pintuan_pay);

        context = this;


        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        // Content and bottom bar stay hidden until the balance callback reveals them.
        isHaveData(false, ll_content, ll_nodata);
        ll_bottom.setVisibility(View.GONE);

        // Must be read before AsmGoodsOrderDetail runs below, because that request sends it.
        orderid = getIntent().getStringExtra("orderid");


        alipay_checkbox = (CheckBox) findViewById(R.id.alipay_checkbox);
        wxpay_checkbox = (CheckBox) findViewById(R.id.wxpay_checkbox);


        iv_left = (ImageButton) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        user_balance = (TextView) findViewById(R.id.user_balance);
        // Runs after both checkboxes are found, since it attaches listeners to them.
        SelectToPay();


        tv_waitpay = (TextView) findViewById(R.id.tv_waitpay);

        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        rl_add.setOnClickListener(this);

        tv_address = (TextView) findViewById(R.id.tv_address);
        // findViewById looks these ids, taken from the cn.smssdk.gui R class, up in this
        // activity's pintuan_pay layout.
        tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
        tv_phone = (TextView) findViewById(cn.smssdk.gui.R.id.tv_phone);

        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 76 is matched in onActivityResult together with result code 3.
                startActivityForResult(new Intent(PinTuanPayActivity.this, AddressList.class), 76);


            }
        });


        // Starts the request chain; the balance, address and display steps all run from callbacks
        // that follow this one.
        AsmGoodsOrderDetail();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * 加载数据
     */
    private void AsmGoodsOrderDetail() {
        // POSTs the order id (http type 4) to "AsmGoodsOrderDetail" on the defaults host and
        // parses the reply into AsmGoodsOrderDetailBean, showing a progress dialog while it waits.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("orderid", orderid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("AsmGoodsOrderDetail");
            showProgressDialog();
            requestBean.setParseClass(AsmGoodsOrderDetailBean.class);
            ServerDataManager mServeManager = new ServerDataManager(this, this.getResources().getString(R.string.defaults), null, null);
            mServeManager.getDataFromServer(requestBean, new DataCallback<AsmGoodsOrderDetailBean>() {
                @Override
                public void processData(int code, AsmGoodsOrderDetailBean ron, String msg) {

                    // Hidden before the result is checked, so the error and no-network paths also
                    // close the dialog.
                    hideProgressDialog();
                    if (ron != null) {
                        if (ron.getCode().equals("0")) {
                            if (ron.getUsersArr() != null) {
                                usersArrBean = ron.getUsersArr();
                            }
                            list = ron.getDetail().getGoodsList();

                            // The list view and a new CommonAdapter, built with the value 133, are
                            // set up on each successful load from the list just received.
                            mlv_sj = (MyListView) findViewById(R.id.mlv_sj);
                            mAdapter = new CommonAdapter(PinTuanPayActivity.this, 133);
                            mAdapter.setContent(list);
                            mlv_sj.setAdapter(mAdapter);

                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    attarIds.add(list.get(i).getPropertyid());
                                }
                            }

                            // The balance request is sent only after the goods list is stored,
                            // because its callback sums that list for the total.
                            MyPayMoney();
                        } else {
                            showToastShort(ron.getMessage());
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
     * 我的余额并计算最终价格
     */
    private void MyPayMoney() {
        // GETs "MyPayMoney" with no parameters from the host_url server; the callback also
        // computes the total and may start the address chain.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("MyPayMoney");
            requestBean.setParseClass(MyPayMoneyBean.class);
            ServerDataManager sdm = new ServerDataManager(this, this.getResources().getString(R.string.host_url), null, null);
            sdm.getDataFromServerHttpGet(requestBean, new DataCallback<MyPayMoneyBean>() {
                @Override
                public void processData(int what, MyPayMoneyBean ron, String msg) {

                    if (ron != null) {


                        // The balance is kept only for code "0", but the total below is computed
                        // for any non-null reply.
                        if ("0".equals(ron.getCode())) {
                            mypaymoney = ron.getData();
                        }
                            // Reset before summing price times quantity; for example items priced
                            // "12.5" x "2" and "3" x "1" give 25.0 + 3.0 = 28.0. Titles are
                            // appended with no separator.
                            maxjessssssss = 0;
                            for (int i = 0; i < list.size(); i++) {
                                maxjessssssss = maxjessssssss + (Float.parseFloat(list.get(i).getPrice()) * Float.parseFloat(list.get(i).getNum()));
                                goodsTitles.append(list.get(i).getTitle());
                            }
                            // currentMaxje keeps this total for the order update; the label shows
                            // it rounded through Utils.toNumber with the "0.00" pattern.
                            currentMaxje = maxjessssssss;
                            //待付款金额
                            tv_waitpay.setText(Float.parseFloat(Utils.toNumber("0.00", maxjessssssss)) + "");


                        // Skipped once the user has picked an address, so the default address
                        // cannot replace it.
                        if (!isFirst) {
                            getDefaultAddress();
                        }
                        // Content and bottom bar are shown whenever the balance reply is non-null,
                        // whatever its code.
                        isHaveData(true, ll_content, ll_nodata);
                        ll_bottom.setVisibility(View.VISIBLE);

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
     * Wires the two payment checkboxes and the submit button. Checking one box unchecks the other.
     * Unchecking fires the other listener with false, which does nothing, so the calls do not
     * loop. Unchecking the selected box leaves neither checked, and gopay then asks for a payment
     * method.
     */
    private void SelectToPay() {
        TextView confir_pay = (TextView) findViewById(R.id.confir_pay);

        alipay_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    alipay_checkbox.setChecked(true);
                    wxpay_checkbox.setChecked(false);
                }
            }
        });

        wxpay_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wxpay_checkbox.setChecked(true);
                    alipay_checkbox.setChecked(false);
                }
            }
        });

        confir_pay.setText("提交订单");

        confir_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds "goodsid:num:propertyid" for each item, joined by commas, with no comma
                // after the last. An empty property id leaves the third field blank. For example
                // (g1,2,p9) and (g2,1,empty) give "g1:2:p9,g2:1:". An empty list gives "".
                String goodses = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.size() == 1) {
                        if (!TextUtils.isEmpty(list.get(0).getPropertyid())) {
                            goodses += list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":" + list.get(0).getPropertyid();
                        } else {
                            goodses += list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":";
                        }

                    } else if (list.size() == i + 1) {
                        if (!TextUtils.isEmpty(list.get(i).getPropertyid())) {
                            goodses += list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":" + list.get(i).getPropertyid();
                        } else {
                            goodses += list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":";
                        }
                    } else {
                        goodses += list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":" + (TextUtils.isEmpty(list.get(i).getPropertyid()) ? "" : list.get(i).getPropertyid()) + ",";
                    }
                }


                // Both currency amounts are always sent as "0".
                String smartVcurrency = "0";
                String Vcurrency = "0";
                UpdateAsmGoodsOrder(goodses, smartVcurrency, Vcurrency);
            }
        });

    }

    /**
     * 读取默认服务地址
     */
    private void getDefaultAddress() {
        // GETs "MyDefaultServiceAddress". Code "0" stores its id and shows the address row. Any
        // other code sets the id to "" and shows the add row. For any non-null reply it then loads
        // the address list, so addressid is set before getAddressShop compares against it.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("MyDefaultServiceAddress");
            requestBean.setParseClass(DefaultAddressBean.class);
            ServerDataManager sdm = new ServerDataManager(this, this.getResources().getString(R.string.host_url), null, null);
            sdm.getDataFromServerHttpGet(requestBean, new DataCallback<DefaultAddressBean>() {
                @Override
                public void processData(int what, DefaultAddressBean ron, String msg) {
                    if (ron != null) {
                        if ("0".equals(ron.getCode())) {
                            addressid = ron.getId();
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
     * GETs "MyServiceAddressList" and keeps the item whose id equals addressid, the last one if
     * several match. With no match, the receiver fields keep their earlier values. fillMp runs for
     * any non-null reply.
     */
    protected void getAddressShop() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();

            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("MyServiceAddressList");
            requestBean.setParseClass(ServiceAddressBean.class);
            ServerDataManager manager = new ServerDataManager(this, this.getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServerHttpGet(requestBean, new DataCallback<ServiceAddressBean>() {
                @Override
                public void processData(int code, ServiceAddressBean data, String msg) {

                    if (data != null) {
                        for (int i = 0; i < data.getList().size(); i++) {
                            if (addressid.equals(data.getList().get(i).getId())) {
                                serviceaddress = data.getList().get(i);
                            }
                        }

                        if (serviceaddress != null) {
                            address = serviceaddress.getHouse_number();
                            city = serviceaddress.getCity();
                            receive_name = serviceaddress.getName();
                            receive_phone = serviceaddress.getPhone();
                            // City and street are joined here; the house number stays in address
                            // and is appended when shown and when sent.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the same address list as the address row, with the same request code 76.
            case R.id.rl_add:
                startActivityForResult(new Intent(this, AddressList.class), 76);
                break;
        }

    }

    /**
     * Shows an empty string for any receiver field that is still null. The address line needs both
     * receive_address and address. The balance label stays unchanged when the balance was not
     * loaded.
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

        // 余额接口未返回数据时不显示余额
        if (mypaymoney != null) {
            user_balance.setText("￥"+mypaymoney.getBalance());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An address came back from the address list. It sets the same receiver fields that
        // UpdateAsmGoodsOrder checks and marks the choice as manual. The views are looked up again
        // into locals that shadow the fields.
        if (requestCode == 76 && resultCode == 3) {
            isFirst = true;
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
        } else if (requestCode == 139 && resultCode == Activity.RESULT_OK) {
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
        // Runs for every request code, after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 订单支付
     */
    private void UpdateAsmGoodsOrder(String goodses, String smartVcurrency, String Vcurrency) {
        // Fills the request map first and returns with a toast, sending nothing, if the receiver
        // name, phone or full address is null. Otherwise it POSTs (type 4) to
        // "UpdateAsmGoodsOrder" on the defaults host.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("orderid", orderid);
            requestDataMap.put("goodses", goodses);
            requestDataMap.put("vcurrency", Vcurrency);
            requestDataMap.put("smart_vcurrency", smartVcurrency);

            if (receive_name != null) {
                requestDataMap.put("receive_name", receive_name);
            } else {
                showToastShort("请选择收货地址");
                return;
            }
            if (receive_phone != null) {
                requestDataMap.put("receive_phone", receive_phone);
            } else {
                showToastShort("请选择收货地址");
                return;
            }

            if (receive_address != null && address != null) {
                requestDataMap.put("receive_address", receive_address + address);
            } else {
                showToastShort("请填写收货地址");
                return;
            }

            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UpdateAsmGoodsOrder");
            requestBean.setParseClass(BuyAsmGoodsBean.class);
            ServerDataManager manager = new ServerDataManager(this, this.getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(requestBean, new DataCallback<BuyAsmGoodsBean>() {
                @Override
                public void processData(int what, BuyAsmGoodsBean ron, String msg) {

                    // A non-zero code shows the server message. Only code "0" goes on to payment.
                    if (ron != null && !"0".equals(ron.getCode())) {
                        showToastShort(ron.getMessage());
                    } else if (ron != null) {

                        // je comes from currentMaxje. A negative total becomes "0", and any other
                        // total is formatted with the base class's df00, so 28.0 becomes df00's
                        // rendering of 28.
                        je = "" + currentMaxje;
                        if (Float.parseFloat(je) < 0) {
                            je = "0";
                        } else {
                            je = df00.format(Float.parseFloat(je)) + "";
                        }
                        // The returned order object travels to the payment activity under
                        // KEY_OBJECT.
                        cardserver = ron.getOrder();
                        gopay();
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }

                }


            }, "请稍后", false);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    //跳转到所选的支付方式
    private void UseCoupon(String price, String psw) {

        // Both targets get the order, the price and KEY_FROM 139, and are started with request
        // code 139 so onActivityResult can handle the outcome. If neither box is checked, nothing
        // starts.
        if (alipay_checkbox.isChecked()) {
            startActivityForResult(new Intent(this, AliPayActivity.class).putExtra("KEY_OBJECT", cardserver).putExtra("price", price).putExtra("KEY_FROM", 139), 139);
        } else if (wxpay_checkbox.isChecked()) {
            startActivityForResult(new Intent(this, PayActivity.class).putExtra("KEY_OBJECT", cardserver).putExtra("price", price).putExtra("KEY_FROM", 139), 139);
        }
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    //检测支付方式
    private void gopay() {
        // A zero amount is sent as "0.01" with no toast; any other amount shows a processing toast
        // first. For example je "0", from a zero or negative total, sends "0.01". Both branches do
        // the same thing, and UseCoupon picks the target activity by the same checkboxes.
        if (alipay_checkbox.isChecked()) {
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

    //余额支付
    private void YuEpay(String je, String password,String id) {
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
            ServerDataManager sdm = new ServerDataManager(this, this.getResources().getString(R.string.payment), null, null);
            sdm.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int what, BaseParserBean ron, String msg) {
                    if (ron != null) {
                        showToastShort(ron.getMessage());
                        dismissProgressDialog();

                        if ("0".equals(ron.getCode())) {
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


}
