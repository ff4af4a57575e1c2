/*
 * Shows the user's two balances from MySmartDepositList and converts points either into account
 * balance or into an activity paying out the second currency, driven by dialogs that report back
 * through handler2 message codes. initView keeps the content hidden until the first load succeeds,
 * wires the buttons and starts that load. The withdraw button opens an amount dialog (code 2),
 * whose confirmation (code 4) calls pianJiFen with "change_balance". The doubling button opens a
 * dialog (code 5), whose confirmation (code 8) calls pianJiFen with "change_vcur". duihuan carries
 * the entered amount between these messages, and a successful conversion leads back to a reload of
 * the balances.
 */
package com.privilio.loveingrechingdoor.mine.myfund.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.JifenMingXiAc;
import com.privilio.loveingrechingdoor.activity.SignInfoBean;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.KengDieBean;
import com.privilio.loveingrechingdoor.domain.MySmartDepositBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的爱心币
 */
public class IGoldActivity extends BaseActivity {

    /**
     * Switched by isHaveData: hidden in initView and shown only after getNearByRequestList
     * receives code "0".
     */
    private LinearLayout ll_content;
    private LinearLayout ll_nodata;
    @Override
    protected void initData() {
    }
    private ImageButton iv_left;
    private TextView tv_zhangdan;
    private TextView tv_jifenfanbei;

    private List<SignInfoBean.DataBean.LoveListBean> list = new ArrayList<SignInfoBean.DataBean.LoveListBean>();

    private TextView tv_zuanshi;
    private TextView tv_caizuan;

    private TextView tv_with_drawals;

    @Override
    protected void initView() {
        setContentView(R.layout.i_gold);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        isHaveData(false, ll_content, ll_nodata);
        iv_left = (ImageButton) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {  
            @Override
            public void onClick(View v) {
                // Result code 1 is set only on this button's path; leaving another way does not
                // set it here.
                setResult(1);
                finish();
            }
        });
        tv_zhangdan = (TextView) findViewById(R.id.tv_zhangdan);
        tv_zhangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IGoldActivity.this, JifenMingXiAc.class));
            }
        });
        tv_jifenfanbei = (TextView) findViewById(R.id.tv_jifenfanbei);
        tv_jifenfanbei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 5 tells the dialog which handler2 case receives its input.
                UtilDialog.dialogTwoBtnContextfffffff(IGoldActivity.this, "彩钻翻番", "取消", "确定", handler2, 5);
            }
        });
        tv_zuanshi = (TextView) findViewById(R.id.tv_zuanshi);
        tv_caizuan = (TextView) findViewById(R.id.tv_caizuan);
        tv_with_drawals = (TextView) findViewById(R.id.tv_with_drawals);
        // this is accepted as a click listener, so BaseActivity must implement
        // View.OnClickListener; the onClick below handles the tap.
        tv_with_drawals.setOnClickListener(this);
        // 获取我的爱心币钻石彩钻
        getNearByRequestList();
    }
    /**
     * Filled from the change_vcur response and read by message 6 to build the reward text.
     */
    String value;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 提现
            case R.id.tv_with_drawals:
                UtilDialog.dialogTwoBtnContextffff(this, "兑换金额", "取消", "确定", handler2, 2);
                break;
            default:
                break;
        }
    }
    /**
     * Holds the amount from message 2 or 5 until the confirming message 4 or 8 uses it.
     */
    String duihuan = "";
    // handler返回
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // 弹出确认框
                    duihuan = "";
                    duihuan = (String) msg.obj;
                    if (!TextUtils.isEmpty(duihuan)) {
                        // Example: an input of "250" gives 250 / 100 = 2.5 > 0, so the
                        // confirmation text reads 250 points for 2.5; "0" or a negative value gets
                        // the correction toast instead.
                        if (Float.parseFloat(duihuan) / 100 > 0) {
                            UtilDialog.asmPianJiFen(IGoldActivity.this, "", "取消", "确定", "您即将消费" + duihuan + "积分兑换到余额，获得" + Float.parseFloat(duihuan)
                                    / 100 + "元，该操作预计在3个工作日内完成。", handler2, 4);
                        } else {
                            showToastShort("请输入正确的需要兑换的积分");
                        }
                    } else {
                        showToastShort("请输入需要兑换的积分");
                    }
                    break;
                // Code 3 is what the message 6 dialog is given, so the balances reload after the
                // reward notice.
                case 3:
                    getNearByRequestList();
                    break;
                case 4:
                    // Sends the amount saved by message 2, since this confirmation message carries
                    // no value itself.
                    pianJiFen("change_balance", duihuan);
                    break;
                case 5:
                    // 弹出确认框
                    duihuan = "";
                    // Unlike message 2, this path checks nothing before showing the confirmation;
                    // the amount is validated in message 8 after the user confirms.
                    duihuan = (String) msg.obj;
                    UtilDialog.asmPianJiFenFanFan(IGoldActivity.this, "注:您主动操作后积分不可退回,该活动的解释权归爱上门所有", "取消", "确定", "您即将消费" + duihuan
                            + "积分参与本活动，最高可获得10倍彩钻回报，活动后获得的彩钻只用于商城中彩钻专区的消费和参与游戏。", handler2, 8);
                    break;
                case 6:
                    UtilDialog.asmPianJiFen2(IGoldActivity.this, handler2, "恭喜您获得" + value + "彩钻，彩钻可以用来在彩钻专区消费或参与各种游戏让豆豆变多并可以用来相互打赏。", 3);
                    break;
                case 8:
                    if (!TextUtils.isEmpty(duihuan)) {
                        // Dividing by 100 does not change the sign, so any positive input passes,
                        // e.g. "0.5" gives 0.005 > 0.
                        if (Float.parseFloat(duihuan) / 100 > 0) {
                            pianJiFen("change_vcur", duihuan);
                        } else {
                            showToastShort("请输入正确的需要兑换的积分");
                        }
                    } else {
                        showToastShort("请输入需要兑换的积分");
                    }
                    break;
            }
        }
    };

    /**
     * 获取我的爱心币列表方法
     */
    private void getNearByRequestList() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(hashMap);
            requestBean.setContext(this);
            // 设置请求方式
            requestBean.setHttpType(4);
            // 设置是否需要加密
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("MySmartDepositList");
            showProgressDialog();
            // 设置返回解析的实体类
            requestBean.setParseClass(MySmartDepositBean.class);

            // 创建数据请求管理类对象
            ServerDataManager dataManager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            // 执行数据请求操作
            dataManager.getDataFromServer(requestBean, new DataCallback<MySmartDepositBean>() {

                @Override
                public void processData(int what, MySmartDepositBean item, String total) {
                    hideProgressDialog();
                    if (item != null) {
                        if (item.getCode().equals("0")) {
                            if (!TextUtils.isEmpty(item.getUser().getSmart_vcurrency())) {
                                tv_zuanshi.setText(item.getUser().getSmart_vcurrency());
                            }
                            if (!TextUtils.isEmpty(item.getUser().getVcurrency())) {
                                tv_caizuan.setText(item.getUser().getVcurrency());
                            }
                            isHaveData(true, ll_content, ll_nodata);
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
     * 积分兑换：change_balance 兑换到余额，change_vcur 参与彩钻翻番
     */
    private void pianJiFen(final String type, String vcurr) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
            hashMap.put("type", type);
            hashMap.put("vcurr", vcurr);

            requestBean.setRequestDataMap(hashMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("KengDie");
            requestBean.setParseClass(KengDieBean.class);
            // 创建数据请求管理类对象
            ServerDataManager dataManager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            // 执行数据请求操作
            dataManager.getDataFromServer(requestBean, new DataCallback<KengDieBean>() {

                @Override
                public void processData(int what, KengDieBean response, String total) {
                    if (response != null) {
                        if (response.getCode().equals("0")) {
                            showToastShort(response.getMessage());
                            // Message 6 reads value when it is handled, and value is assigned
                            // right after the send, before this callback returns.
                            if(type.equals("change_vcur")){
                                Message message = new Message();
                                message.what=6;
                                handler2.sendMessage(message);
                                value = response.getValue();
                            }else{
                                // A balance conversion goes straight to a reload so the displayed
                                // totals reflect the deduction.
                                getNearByRequestList();
                            }
                        } else {
                            showToastShort(response.getMessage());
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
