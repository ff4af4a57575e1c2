/*
 * Shows the details of one task order, identified by the "id" intent extra. onCreate binds the
 * views through findViews, which hides the content area, and then getDetails asks the server for
 * "QuestionDetail". When the reply has code "0", the content is revealed and initMp fills every
 * field from result.getTask(). The price, quantity and door fee parsed there are kept in fields
 * and combined into the total. The toolbar icon and the call row open the dialer, and the copy
 * label puts the shown order number on the clipboard.
 */
package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.solmeza.multi.util.SPUtils;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.QuestionDetailBean;
import com.privilio.loveingrechingdoor.view.EmptyUtils;
import com.privilio.loveingrechingdoor.view.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 任务订单的详情
 */
public class ServiceOrderDetailAc extends BaseTwoActivity implements View.OnClickListener {
    /**
     * Order id read from the "id" extra and sent as the only request parameter.
     */
    private String relationshipsId;
    private TextView tvShouhuoren;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tv_copy;
    private TextView tvName;
    private TextView tvStatus;
    private ImageView imgIcon;
    private TextView tvThingName;
    private TextView tvPrice;
    private TextView tvNum;
    private TextView tvPostage;
    private TextView tvAllprice;
    private LinearLayout llCall;
    private TextView tvOrderNum;
    private TextView tvCreateTime;
    private LinearLayout ll_content;
    private LinearLayout ll_nodata;
    /**
     * Filled by initMp and used for the total. Until parsed they stay 0, and with price or num at
     * 0 no total is written.
     */
    private float price = 0;
    private float postage = 0;
    private int num;
    private String davPhone;
    private TextView payTime;
    private LinearLayout ll_paytime;
    private TextView tv_time;

    private void findViews() {
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        // Starts with the content hidden, so nothing is shown until a successful reply calls
        // isHaveData(true, ...).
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

        llCall.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_service_order_detail);
        // May be null if the starting Intent has no "id" extra. It is passed to the request as is.
        relationshipsId = getIntent().getStringExtra("id");

        mToolbarLayout.setTitle("订单详情");
        mToolbarLayout.setRightIcon(R.drawable.kefu_icon);

        findViews();

        //获取订单详情
        getDetails(relationshipsId);
    }

    /**
     * 得到数据
     *
     * @param id：得到id
     */
    private void getDetails(String id) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            bean.setRequestDataMap(map);
            bean.setContext(ServiceOrderDetailAc.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("QuestionDetail");
            bean.setParseClass(QuestionDetailBean.class);
            // Uses the R.string.task text for the manager. The two null arguments are passed as
            // the code shows.
            ServerDataManager manager = new ServerDataManager(ServiceOrderDetailAc.this, getResources().getString(R.string.task), null, null);
            manager.getDataFromServer(bean, new DataCallback<QuestionDetailBean>() {
                @Override
                public void processData(int flag, QuestionDetailBean result, String message) {
                    // A null result does nothing, so the content stays hidden. Any code other than
                    // "0" shows the server message as a toast instead.
                    if (result != null) {
                        if (result.getCode().equals("0")) {
                            isHaveData(true, ll_content, ll_nodata);
                            initMp(result);
                        } else {
                            ToastUtils.showShortToast(SPUtils.context, result.getMessage());
                        }
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     *
     * @param item
     */
    private void initMp(QuestionDetailBean item) {
        //收货人姓名
        if (!TextUtils.isEmpty(item.getTask().getTqiname())) {
            tvShouhuoren.setText(item.getTask().getTqiname());
        } else {
            tvShouhuoren.setText("");
        }
        //手机号
        if (!TextUtils.isEmpty(item.getTask().getTqiphone())) {
            tvPhone.setText(item.getTask().getTqiphone());
        } else {
            tvPhone.setText("");
        }
        //地址
        if (!TextUtils.isEmpty(item.getTask().getAddress())) {
            // Every "//" in the address is removed before display.
            tvAddress.setText(item.getTask().getAddress().replace("//",""));
        } else {
            tvAddress.setText("");
        }
        //技能名称
        if (!TextUtils.isEmpty(item.getTask().getTask_title())) {
            tvThingName.setText(item.getTask().getTask_title());
        } else {
            tvThingName.setText("");
        }
        //封面
        Utils.setRoundedImage(item.getTask().getSgoods_cover(), 10, 3, R.drawable.defalut_c, imgIcon);
        //价格
        if (!TextUtils.isEmpty(item.getTask().getPrice())) {
            tvPrice.setText("￥" + item.getTask().getPrice());
            // Parsed so the total can be computed. A blank price leaves price at its earlier
            // value, 0 on the first load.
            price = Float.parseFloat(item.getTask().getPrice());
        } else {
            tvPrice.setText("");
        }
        //数量
        if (!TextUtils.isEmpty(item.getTask().getGoods_buy_num())) {
            tvNum.setText("X " + item.getTask().getGoods_buy_num());
            num = Integer.parseInt(item.getTask().getGoods_buy_num());
        } else {
            tvNum.setText("");
        }
        //邮费
        if (!TextUtils.isEmpty(item.getTask().getOrder_door_fee())) {
            tvPostage.setText("￥" + item.getTask().getOrder_door_fee());
            postage = Float.parseFloat(item.getTask().getOrder_door_fee());
        } else {
            tvPostage.setText("");
        }
        //合计
        if (price > 0 && num > 0) {
            String allPrice = "" + (Float.parseFloat(Utils.toNumber("0.00", price * num + postage)));
            tvAllprice.setText("￥" + allPrice);
        }
        //订单号
        if (!TextUtils.isEmpty(item.getTask().getOrder_sn())) {
            tvOrderNum.setText(item.getTask().getOrder_sn());
        } else {
            tvOrderNum.setText("");
        }
        //订单时间
        if (!TextUtils.isEmpty(item.getTask().getOrder_createtime())) {
            tvCreateTime.setText(item.getTask().getOrder_createtime());
        } else {
            tvCreateTime.setText("");
        }
        //状态
        if (EmptyUtils.isNotEmpty(item.getTask().getOrder_statusmemo())) {
            tvStatus.setText(item.getTask().getOrder_statusmemo());
        }

        //姓名
        if (EmptyUtils.isNotEmpty(item.getTask().getTasker_nickname())) {
            tvName.setText(item.getTask().getTasker_nickname());
        }
        //付款时间
        if (!TextUtils.isEmpty(item.getTask().getDeal_time())) {
            // getStringData turns the epoch-seconds value into a date without its time part.
            payTime.setText(getStringData(item.getTask().getDeal_time()));
        } else {
            // With no deal time the whole pay-time row is hidden, so the "暂未成交" text is set but
            // not seen.
            ll_paytime.setVisibility(View.GONE);
            payTime.setText("暂未成交");
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        // Opens the dialer with this number already filled in; the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
        startActivity(intent);
    }

    /**
     * Left empty; views and data are set up in onCreate, findViews and getDetails instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_call:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                startActivity(intent);
                break;
            case R.id.tv_copy:
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever tvOrderNum shows, which is empty if the details have not loaded
                // yet.
                copy.setText(tvOrderNum.getText().toString());
                ToastUtils.showShortToast(SPUtils.context, "已复制");
                break;
        }
    }

    /**
     * Treats data as seconds since the epoch. For example, "90" becomes 90000 ms and is formatted
     * in the device time zone. Splitting the "yyyy-MM-dd HH:mm" result on whitespace keeps only
     * the yyyy-MM-dd part. A non-numeric string makes Long.valueOf throw.
     */
    private String getStringData(String data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long aLong = Long.valueOf(data);
        return sdf.format(new Date(aLong * 1000L)).split("\\s+")[0];
    }
}
