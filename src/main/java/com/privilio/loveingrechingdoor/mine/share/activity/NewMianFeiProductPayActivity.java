/*
 * Runs the order-confirmation screen for a single product: it shows the product passed in the
 * starting Intent, fills in a delivery address and submits the order. At startup, initView asks
 * the server for the default address id, then loads the address list and copies the matching entry
 * into the receive_* fields. Picking an address in AddressList overwrites those same fields
 * through onActivityResult. UpdateAsmGoodsOrder reads the fields when the submit button is
 * pressed, so the order always uses whichever address arrived last, whether from the server or
 * from the picker.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.MyOrderRecordActivity;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddressList;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.domain.AsmGoodsDetailBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;
import com.privilio.loveingrechingdoor.domain.DefaultAddressBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.LinkedHashMap;

public class NewMianFeiProductPayActivity extends BaseTwoActivity {
    private TextView tv_product_title;
    private TextView tv_price;
    private ImageView iv_icon;
    /**
     * Opaque goods string taken from the starting Intent and sent unchanged as the "goodses"
     * parameter of the order request.
     */
    private String goodses;
    /**
     * Product detail from the "result" extra; initView reads its price, title and picture straight
     * away, so the activity expects this extra to be present.
     */
    public AsmGoodsDetailBean.AsmGoodsDetail list;
    /**
     * Becomes true once the user has picked an address manually; initView requests the default
     * address only while it is still false.
     */
    private Boolean isFirst = false;
    private RelativeLayout rl_add;
    private RelativeLayout rl_address;
    /**
     * Id of the default address; it is set to "" when the server reports no default, and
     * getAddressShop compares list entries against it.
     */
    private String addressid;
    private String city;
    private String receive_name;
    private String receive_phone;
    /**
     * City plus street, built without a separator; the house number in address is appended later
     * for display and for the order.
     */
    private String receive_address;
    private String address;
    private ServiceAddressBean.ServiceAddressItemBean serviceaddress;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private LinearLayout ll_content;
    private LinearLayout ll_nodata;
    private LinearLayout ll_bottom;
    private TextView tv_xiaoji;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add:
                // Request code 0x4c is shared with the rl_address listener, so onActivityResult
                // handles both entry points in one branch.
                startActivityForResult(new Intent(NewMianFeiProductPayActivity.this, AddressList.class), 0x4c);
                break;
        }
    }

    protected CustomDialog customDialog_pay;

    @Override
    protected void initView() {
        setContentView(R.layout.newmianfei_product_pay);
        mToolbarLayout.setTitle("确认订单");
        // goodses is forwarded to the order request, and list supplies the price, title and image
        // shown below.
        goodses = getIntent().getStringExtra("goodses");
        list = (AsmGoodsDetailBean.AsmGoodsDetail) getIntent().getSerializableExtra("result");
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        isHaveData(false, ll_content, ll_nodata);
        ll_bottom.setVisibility(View.GONE);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_product_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_xiaoji = (TextView) findViewById(R.id.tv_xiaoji);
        tv_price.setText("" + list.getPrice());
        // The same price appears twice: once as a bare number and once with the currency sign in
        // the subtotal field.
        tv_xiaoji.setText("￥" + list.getPrice());
        tv_product_title.setText("" + list.getTitle());
        Utils.setRoundedImage(list.getShow_pic(),10,3, R.drawable.defalut_c,iv_icon);
        // Hooks up the submit button; its click reads the address fields at that moment and does
        // not copy them now.
        this.SelectToPay();
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        rl_add.setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
        tv_phone = (TextView) findViewById(cn.smssdk.gui.R.id.tv_phone);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent1 = new Intent(NewMianFeiProductPayActivity.this, AddressList.class);
                startActivityForResult(intent1, 0x4c);
            }
        });
        // Starts the asynchronous chain getDefaultAddress, then getAddressShop, then fillMp; the
        // address views are filled only when those responses come back.
        if (isFirst == false) {
            getDefaultAddress();
        }
        // The content view and bottom bar become visible here, before the address requests have
        // returned.
        isHaveData(true, ll_content, ll_nodata);
        ll_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void SelectToPay() {
        TextView confir_pay = (TextView) findViewById(R.id.confir_pay);
        confir_pay.setText("提交订单");
        confir_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UpdateAsmGoodsOrder(goodses);
            }
        });
    }

    /**
     * Sends a GET to "MyDefaultServiceAddress" with no parameters, records which address row to
     * show, and then always loads the full list, because the default response supplies only an id.
     */
    private void getDefaultAddress() {
        try {
            //请求参数设置
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(NewMianFeiProductPayActivity.this);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("MyDefaultServiceAddress");
            requestBean.setParseClass(DefaultAddressBean.class);
            ServerDataManager sDataManager = new ServerDataManager(NewMianFeiProductPayActivity.this, getResources().getString(R.string.host_url), null, null);
            sDataManager.getDataFromServerHttpGet(requestBean, new DataCallback<DefaultAddressBean>() {

                @Override
                public void processData(int paramInt, DefaultAddressBean result, String paramString) {
                    // A null result means the request or parse failed; in that case only a toast
                    // is shown and the list is not requested.
                    if (result != null) {
                        // 结果处理
                        if ("0".equals(result.getCode())) {
                            addressid = result.getId();
                            rl_address.setVisibility(View.VISIBLE);
                            rl_add.setVisibility(View.GONE);
                        } else {
                            // With an empty id no list entry can match in getAddressShop, so the
                            // receive_* fields stay as they were and the "add address" row is
                            // shown.
                            addressid = "";
                            rl_address.setVisibility(View.GONE);
                            rl_add.setVisibility(View.VISIBLE);
                        }
                        // Called on both branches so that fillMp runs in either case and sets the
                        // text views, with empty text when nothing matched.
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

    //获取收货地址信息
    protected void getAddressShop() {
        // Fetches all saved addresses and keeps the one whose id equals addressid, which
        // getDefaultAddress must already have set.
        try {
            //请求参数设置
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(NewMianFeiProductPayActivity.this);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("MyServiceAddressList");
            requestBean.setParseClass(ServiceAddressBean.class);
            ServerDataManager sDataManager = new ServerDataManager(NewMianFeiProductPayActivity.this, getResources().getString(R.string.host_url), null, null);
            sDataManager.getDataFromServerHttpGet(requestBean, new DataCallback<ServiceAddressBean>() {

                @Override
                public void processData(int paramInt, ServiceAddressBean result, String paramString) {
                    if (result != null) {
                        // Walks the whole list; if several entries share the id, the last one
                        // wins. Example: ids [7, 9] with addressid "9" selects the second item.
                        for (int i = 0; i < result.getList().size(); i++) {
                            if (addressid.equals(result.getList().get(i).getId())) {
                                serviceaddress = result.getList().get(i);
                            }
                        }
                        //地址信息
                        if (serviceaddress != null) {
                            address = serviceaddress.getHouse_number();
                            city = serviceaddress.getCity();
                            receive_name = serviceaddress.getName();
                            receive_phone = serviceaddress.getPhone();
                            receive_address = serviceaddress.getCity() + serviceaddress.getAddress();
                        }
                        //填充信息
                        fillMp();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Copies the address fields into the three text views, using empty text for any value that is
     * missing.
     */
    private void fillMp() {
        //联系人电话
        if (receive_phone != null) {
            tv_phone.setText(receive_phone);
        } else {
            tv_phone.setText("");
        }
        //联系人
        if (receive_name != null) {
            tv_name.setText(receive_name);
        } else {
            tv_name.setText("");
        }
        //联系地址
        if (receive_address != null && address != null) {
            tv_address.setText(receive_address + address);
        } else {
            tv_address.setText("");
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
        // Only result code 0x3 from AddressList counts as a selection; other result codes leave
        // the current address unchanged.
        if (requestCode == 0x4c && resultCode == 0x3) {
            isFirst = true;
            rl_address.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);
            //接收Extra数据
            ServiceAddressBean.ServiceAddressItemBean serviceaddress = (ServiceAddressBean.ServiceAddressItemBean) data.getSerializableExtra("KEY_OBJECT");
            address = serviceaddress.getHouse_number();
            city = serviceaddress.getCity();
            receive_name = serviceaddress.getName();
            receive_phone = serviceaddress.getPhone();
            receive_address = serviceaddress.getCity() + serviceaddress.getAddress();
            // The views are looked up again with the same ids that initView uses, and filled
            // without fillMp's null checks.
            TextView tv_address = (TextView) findViewById(R.id.tv_address);
            TextView tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
            TextView tv_phone = (TextView) findViewById(cn.smssdk.gui.R.id.tv_phone);
            tv_phone.setText(receive_phone);
            tv_name.setText(receive_name);
            tv_address.setText(receive_address + address);

        } else if (requestCode == 0x8b && resultCode == Activity.RESULT_OK) {
            // A null Intent leaves flag at -1, which is treated like a plain success and only
            // passes RESULT_OK up to the caller.
            int flag = -1;
            if (data != null)
                flag = data.getIntExtra("KEY_FLAG", -1);
            if (flag == -1) {
                setResult(Activity.RESULT_OK);
            } else if (flag == 1) {
                // Flag 1 closes this screen through back(); any other non -1 flag does nothing.
                back();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the address before sending: a missing name or phone shows the "select an address"
     * toast, and a missing street or house number shows the "fill in address and house number"
     * toast. Each case returns without making a request.
     */
    private void UpdateAsmGoodsOrder(String goodses) {
        try {
            //请求参数设置
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("goodses", goodses);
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
                // The order gets the same joined city, street and house-number string that the
                // screen displays.
                requestDataMap.put("receive_address", receive_address + address);
            } else {
                showToastShort("请填写收货地址和门牌号");
                return;
            }
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(NewMianFeiProductPayActivity.this);
            // Unlike the address lookups, this request uses http type 4, getDataFromServer and the
            // R.string.cut host, and it passes a waiting message for the progress indicator.
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetOrder");
            requestBean.setParseClass(BuyAsmGoodsBean.class);
            ServerDataManager sDataManager = new ServerDataManager(NewMianFeiProductPayActivity.this, getResources().getString(R.string.cut), null, null);
            sDataManager.getDataFromServer(requestBean, new DataCallback<BuyAsmGoodsBean>() {

                @Override
                public void processData(int paramInt, BuyAsmGoodsBean item, String paramString) {
                    if (item != null) {
                        // 结果处理
                        if (item.getCode().equals("0")) {
                            if (IndexActivity.getInstance() != null) {
                                IndexActivity.getInstance().setRefreshData();
                            }
                            startActivity(new Intent(NewMianFeiProductPayActivity.this, MyOrderRecordActivity.class));
                        } else {
                            // Any other code shows the server's message, and the user can press
                            // submit again.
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
}
