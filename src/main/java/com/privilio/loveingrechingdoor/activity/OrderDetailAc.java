/*
 * Loads and shows the details of one goods order. initView reads the "relationshipsId" extra, sets
 * the layout and calls findViews, then getDetails sends the request. findViews must run first
 * because the response callback writes into the view fields it assigns. On a response with code
 * "0" the callback reveals the content, keeps the contact phone in davPhone and fills every view
 * through initMp. Click handlers then dial davPhone, copy the order or express number to the
 * clipboard, or dial a fixed service line from the toolbar.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.DavGoodsOrderGoodsDetailBean;
import com.privilio.loveingrechingdoor.view.EmptyUtils;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.LinkedHashMap;

public class OrderDetailAc extends BaseTwoActivity implements View.OnClickListener {
    private TextView tvShouhuoren,tv_copy,tvPhone,tvAddress,tvName,tvStatus,tvThingName,tv_express_copy,
            tvPrice,tvNum,tvPostage,tvAllprice,tvOrderNum,tvCreateTime,payTime,tv_express_num,tv_express_name;
    private ImageView imgIcon;
    /**
     * price and num stay zero until initMp parses them, and postage defaults to 0 so a missing
     * postage adds nothing to the total.
     */
    private float price,postage=0f;
    private int num;
    private LinearLayout llCall,ll_nodata,ll_content;
    private String relationshipsId;
    /**
     * Set only when the response carries a non-empty phone; while null, the call button shows a
     * toast instead of dialling.
     */
    private String davPhone;
    private LinearLayout ll_paytime,ll_express;
    private TextView  tv_time;
    private void findViews() {
        ll_express = (LinearLayout) findViewById(R.id.ll_express);
        tv_express_num = (TextView) findViewById(R.id.tv_express_num);
        tv_express_copy = (TextView) findViewById(R.id.tv_express_copy);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_content= (LinearLayout) findViewById(R.id.ll_content);
        tv_express_name= (TextView) findViewById(R.id.tv_express_name);
        // Called with false so the screen stays in its no-data state until a successful response
        // calls it with true.
        isHaveData(false, ll_content, ll_nodata);
        tvShouhuoren = (TextView) findViewById(R.id.tv_shouhuoren);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        tvThingName = (TextView) findViewById(R.id.tv_thing_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tvPostage = (TextView) findViewById(R.id.tv_postage);
        tvAllprice = (TextView) findViewById(R.id.tv_allprice);
        llCall = (LinearLayout) findViewById(R.id.ll_call);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        payTime = (TextView) findViewById(R.id.pay_time);
        ll_paytime = (LinearLayout) findViewById(R.id.ll_paytime);

        // All three views share this activity as listener, and onClick tells them apart by view
        // id.
        llCall.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        tv_express_copy.setOnClickListener(this);

    }
    /**
     * Builds a request with relationship_id as its only parameter, sent unencrypted with HTTP type
     * 4 and parsed into DavGoodsOrderGoodsDetailBean; the progress dialog shown here is hidden
     * first thing in the callback, whatever the outcome.
     */
    private void getDetails(String relationshipsId ) {
        try{
            RequestBean bean=new RequestBean();
            LinkedHashMap<String, Object> map=new LinkedHashMap<>();
            map.put("relationship_id",relationshipsId);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("DavGoodsOrderGoodsDetail");
            bean.setParseClass(DavGoodsOrderGoodsDetailBean.class);
            showProgressDialog();
            new ServerDataManager(this, getResources().getString(R.string.defaults), null, null).getDataFromServer(
                    bean, new DataCallback<DavGoodsOrderGoodsDetailBean>() {
                        @Override
                        public void processData(int paramInt, DavGoodsOrderGoodsDetailBean bean,
                                                String error_msg) {
                            hideProgressDialog();
                            // A null bean leaves the screen in its no-data state with no message
                            // shown.
                            if (bean != null) {
                                // The code is compared as the string "0"; any other code only
                                // shows the server's message.
                                if (bean.getCode().equals("0")){
                                    isHaveData(true, ll_content, ll_nodata);
                                    if(EmptyUtils.isNotEmpty(bean.getDetail().getDav_phone())){
                                        davPhone=bean.getDetail().getDav_phone();
                                    }
                                    initMp(bean);
                                }else{
                                    showToastShort(bean.getMessage());
                                }

                            }
                        }
                    }, "请稍后", false);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Each text field is set from the detail when non-empty, and cleared otherwise so that no
     * layout placeholder text remains.
     */
    private void initMp(DavGoodsOrderGoodsDetailBean item) {
        if(!TextUtils.isEmpty(item.getDetail().getReceive_name())){
            tvShouhuoren.setText(item.getDetail().getReceive_name());
        }else{
            tvShouhuoren.setText("");
        }

            if(!TextUtils.isEmpty(item.getDetail().getReceive_phone())){
                tvPhone.setText(item.getDetail().getReceive_phone());
            }else{
                tvPhone.setText("");
            }

            if(!TextUtils.isEmpty(item.getDetail().getReceive_address())){
                tvAddress.setText(item.getDetail().getReceive_address());
            }else{
                tvAddress.setText("");
            }
        Utils.setRoundedImage(item.getDetail().getShow_pic(),10,3, R.drawable.defalut_c,imgIcon);


            if(!TextUtils.isEmpty(item.getDetail().getGoods_title())){
                tvThingName.setText(item.getDetail().getGoods_title());
            }else{
                tvThingName.setText("");
            }

            if(!TextUtils.isEmpty(item.getDetail().getPrice())){
                tvPrice.setText(" ¥ "+item.getDetail().getPrice());
                // The parsed price is kept for the total computed below.
                price = Float.parseFloat(item.getDetail().getPrice());
            }else{
                tvPrice.setText("");
            }

            if(!TextUtils.isEmpty(item.getDetail().getNum())){
                tvNum.setText("X "+item.getDetail().getNum());
                // The parsed quantity gates and multiplies the total below.
                num = Integer.parseInt(item.getDetail().getNum());
            }else{
                tvNum.setText("");
            }

            if(!TextUtils.isEmpty(item.getDetail().getCreatetime())){
                tv_time.setText(item.getDetail().getCreatetime());
            }else{
                tv_time.setText("");
            }

            if(!TextUtils.isEmpty(item.getDetail().getPostage())){
                tvPostage.setText(" ¥ "+item.getDetail().getPostage());
                postage = Float.parseFloat(item.getDetail().getPostage());
            }else{
                tvPostage.setText("");
            }

            if(!TextUtils.isEmpty(item.getDetail().getOrder_sn())){
                tvOrderNum.setText(item.getDetail().getOrder_sn());
            }else{
                tvOrderNum.setText("");
            }

            // The same createtime value also fills tv_time above.
            if(!TextUtils.isEmpty(item.getDetail().getCreatetime())){
                tvCreateTime.setText(item.getDetail().getCreatetime());
            }else{
                tvCreateTime.setText("");
            }
            // A missing pay time hides the whole pay-time row, not just its text.
            if(!TextUtils.isEmpty(item.getDetail().getPaytime())){
                payTime.setText(item.getDetail().getPaytime());
            }else{
                ll_paytime.setVisibility(View.GONE);
                payTime.setText("");
            }
            // The express name is shown only together with an express number; without a number the
            // whole express row is hidden.
            if(!TextUtils.isEmpty(item.getDetail().getExpress_sn())){
                tv_express_num.setText(item.getDetail().getExpress_sn());
                tv_express_name.setText(item.getDetail().getExpress_name());
            }else{
                ll_express.setVisibility(View.GONE);
            }
            // A total is written only when both price and quantity are positive; otherwise
            // tvAllprice keeps its layout text. For example, price 12.5, num 2 and postage 6 give
            // 31. The "0.00"-formatted string from Utils.toNumber is parsed back to a float, so
            // the text follows Float.toString and shows "￥31.0".
            if(price>0&&num>0){
                String allPrice=""+Float.parseFloat(Utils.toNumber("0.00",(price * num) + postage));
                tvAllprice.setText("￥"+allPrice);
            }
            // Status and name are overwritten only when the detail has a value, so the layout text
            // stays otherwise.
            if (EmptyUtils.isNotEmpty(item.getDetail().getPayMemo())){
                tvStatus.setText(item.getDetail().getPayMemo());
            }
            if (EmptyUtils.isNotEmpty(item.getDetail().getDavname())){
                tvName.setText(item.getDetail().getDavname());
            }
    }
    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        // ACTION_DIAL opens the dialer with the fixed number filled in and does not place the call
        // itself.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "400-000-0000"));
        startActivity(intent);
    }

    @Override
    protected void initView() {
        // The extra is read as-is and passed to getDetails; if it is absent, null is sent as
        // relationship_id.
        relationshipsId=getIntent().getStringExtra("relationshipsId");
        setContentView(R.layout.ac_order_detail);
        mToolbarLayout.setTitle("订单详情");
        mToolbarLayout.setRightIcon(R.drawable.kefu_icon);
        findViews();
        getDetails(relationshipsId);

    }

    /**
     * Left empty because initView already starts the only data load.
     */
    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_call:
                if(EmptyUtils.isNotEmpty(davPhone)){
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" +davPhone));
                    startActivity(intent);
                }else{
                    showToastShort("暂无联系方式");
                }

                break;
            case R.id.tv_express_copy:
                // Uses the android.text ClipboardManager and copies whatever the express number
                // view currently shows.
                ClipboardManager copysn = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                copysn.setText(tv_express_num.getText().toString());
                showToastShort("已复制");
                break;
            case R.id.tv_copy:
                ClipboardManager copy = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number as currently displayed, which is empty before a
                // successful load.
                copy.setText(tvOrderNum.getText().toString());
                showToastShort("已复制");
                break;
        }
    }
}
