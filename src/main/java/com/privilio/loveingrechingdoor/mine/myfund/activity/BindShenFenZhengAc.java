/*
 * Collects an account number and real name, prefilled from the "apliy" and "apliyName"
 * preferences, and submits a withdrawal of the amount passed in the launching intent. initView
 * reads the "amout", "type" and "isSelect" extras, and onClick uses them once both fields are
 * filled: type "0" calls TakeSmartBlanceMoney, "1" calls TakeShare and "2" calls TakeReward, each
 * sending the amount with the two field values. Separately, initData loads the shop category list
 * into categorylist. handler2 later passes that list to ProductAllActivity when message 5 arrives,
 * the code handed to the dialog that the share and reward replies show when is_share_mail is "1".
 * Other successful replies open a result screen carrying the parsed TakeMoneyBean under "item".
 */
package com.privilio.loveingrechingdoor.mine.myfund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.ProductAllActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;
import com.privilio.loveingrechingdoor.domain.TakeMoneyBean;
import com.privilio.loveingrechingdoor.mine.share.activity.ShareWithDrawalsSuccessAc;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;
import com.privilio.loveingrechingdoor.view.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BindShenFenZhengAc extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the current activity in initView, so the most recently created instance is reachable
     * statically; nothing in this class clears it.
     */
    public static BindShenFenZhengAc mIstance;
    private Intent intent;
    private Context context;
    private EditText etZhifubao;
    private EditText etName;
    private TextView tvWithdrawals;
    private ImageButton iv_left;
    /**
     * Chooses the withdrawal endpoint in onClick; null or any value other than "0", "1" or "2"
     * means the button saves the fields but sends no request.
     */
    private String type;
    /**
     * Read from the "amout" extra with a default of 0f when absent, and sent as the "money"
     * parameter by all three withdrawal requests.
     */
    private float amout;
    /**
     * Starts as an empty list and is replaced only when toParse gets code "0", so a failed load
     * leaves ProductAllActivity receiving the empty list.
     */
    private List<IntegralHomeBean.IntegralHome.IntegralHomeCategory> categorylist = new ArrayList<IntegralHomeBean.IntegralHome.IntegralHomeCategory>();
    private List<IntegralHomeBean.IntegralHome.IntegralHomeAsm.ListBean> listBean = new ArrayList<IntegralHomeBean.IntegralHome.IntegralHomeAsm.ListBean>();
    /**
     * Only affects the type "0" request, where it becomes usefreefee "1" (true) or "0" (false).
     */
    private boolean isSelect;

    /**
     * Must run after setContentView in initView, since every lookup here depends on the inflated
     * layout.
     */
    private void findViews() {
        iv_left = (ImageButton) findViewById(R.id.iv_left);
        etZhifubao = (EditText) findViewById(R.id.et_zhifubao);
        if (EmptyUtils.isNotEmpty(SharedPreferencesHelper.getString("apliy"))) {
            etZhifubao.setText(SharedPreferencesHelper.getString("apliy"));
            // Moves the cursor to the end of the restored account text so further typing appends
            // to it.
            etZhifubao.setSelection(etZhifubao.getText().toString().length());
        }
        etName = (EditText) findViewById(R.id.et_name);
        if (EmptyUtils.isNotEmpty(SharedPreferencesHelper.getString("apliyName"))) {
            etName.setText(SharedPreferencesHelper.getString("apliyName"));
        }
        tvWithdrawals = (TextView) findViewById(R.id.tv_withdrawals);
        tvWithdrawals.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_withdrawals:
                // The account is checked before the name, so a tap with both empty shows only the
                // account prompt.
                if (EmptyUtils.isEmpty(etZhifubao.getText().toString())) {
                    showToastShort("请输入支付宝账号");
                } else if (EmptyUtils.isEmpty(etName.getText().toString())) {
                    showToastShort("请输入姓名");
                } else {
                    // Both values are stored before any request is sent, so they are prefilled
                    // next time even if the withdrawal fails.
                    SharedPreferencesHelper.saveString("apliy", etZhifubao.getText().toString());
                    SharedPreferencesHelper.saveString("apliyName", etName.getText().toString());
                    // The emptiness check runs first because a missing "type" extra leaves type
                    // null, and calling equals on it would throw.
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("1")) {
                            tiXianShare();
                        } else if (type.equals("0")) {
                            tiXianServer();
                        } else if (type.equals("2")) {
                            JiangLiJinTiXian();
                        }
                    }

                }
                break;
        }
    }

    /**
     * Message 5 is the code passed to UtilDialog.dialogBecomeBussiness by the share and reward
     * callbacks; it opens the product screen with the last loaded categories under "titleList".
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    Intent intent = new Intent(BindShenFenZhengAc.this, ProductAllActivity.class);
                    intent.putExtra("titleList", (Serializable) categorylist);
                    intent.putExtra("captery", "l");
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // context is used by the three withdrawal methods as the request and Intent context.
        context = this;
        mIstance = this;
        amout = getIntent().getFloatExtra("amout", 0f);
        type = getIntent().getStringExtra("type");
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        setContentView(R.layout.ac_bind_shenfenzheng);
        findViews();
    }

    @Override
    protected void initData() {
        // Loads the first page (pageNum 0) of the shop data, which supplies categorylist for the
        // product screen.
        toParse(0);
    }

    // 结果为货物列表
    private void toParse(int pageNum) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
            hashMap.put("pageNum", pageNum);
            hashMap.put("app_category", "cate");
            requestBean.setRequestDataMap(hashMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("AsmGoodsShop");
            requestBean.setParseClass(IntegralHomeBean.class);
            // 创建数据请求管理类对象
            ServerDataManager dataManager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);

            dataManager.getDataFromServer(requestBean, new DataCallback<IntegralHomeBean>() {

                @Override
                public void processData(int what, IntegralHomeBean result, String total) {
                    if (result != null) {
                        String result_code = result.getCode();
                        if (result_code.equals("0")) {
                            categorylist = result.getResult().getCategory_list();
                            listBean = result.getResult().getAsm_goods_result().getList();
                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                showToastShort(result.getMessage());
                            }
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
     * Posts to TakeSmartBlanceMoney on the R.string.host_url base. Code "0" opens
     * WithDrawalsSuccessAc with the whole response bean, and any other code shows the server
     * message as a toast.
     */
    private void tiXianServer() {
        RequestBean requestBean = new RequestBean();
        // 设置请求参数
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        hashMap.put("cardnumber", etZhifubao.getText().toString());
        hashMap.put("realname", etName.getText().toString());
        hashMap.put("money", amout);
        // For example, when isSelect is true the request carries usefreefee "1"; when the extra
        // was absent it defaults to false and sends "0".
        if (isSelect) {
            hashMap.put("usefreefee", "1");
        } else {
            hashMap.put("usefreefee", "0");
        }

        requestBean.setRequestDataMap(hashMap);
        requestBean.setContext(context);
        // 设置请求方式
        requestBean.setHttpType(4);
        // 设置是否需要加密
        requestBean.setNeedEncrypting(false);
        requestBean.setRequestUrl("TakeSmartBlanceMoney");
        // 设置返回解析的实体类
        requestBean.setParseClass(TakeMoneyBean.class);

        // 创建数据请求管理类对象
        ServerDataManager dataManager = new ServerDataManager(context, getResources().getString(R.string.host_url), null, null);
        // 执行数据请求操作
        dataManager.getDataFromServer(requestBean, new DataCallback<TakeMoneyBean>() {

            @Override
            public void processData(int what, TakeMoneyBean takeMoneyBean, String total) {
                if (takeMoneyBean != null) {
                    if ("0".equals(takeMoneyBean.getCode())) {

                        intent = new Intent(context, WithDrawalsSuccessAc.class);
                        intent.putExtra("item", takeMoneyBean);
                        startActivity(intent);

                    } else {
                        showToastShort(takeMoneyBean.getMessage());
                    }
                } else {
                    showToastShort(getResources().getString(R.string.net_not_connect));
                }

            }
        }, true);
    }

    /**
     * Same parameters as tiXianServer minus usefreefee, sent to TakeShare on the R.string.share
     * base. On success, is_share_mail "1" shows the purchase dialog wired to handler2 with code 5
     * instead of the result screen.
     */
    private void tiXianShare() {
        RequestBean requestBean = new RequestBean();
        // 设置请求参数
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        hashMap.put("cardnumber", etZhifubao.getText().toString());
        hashMap.put("realname", etName.getText().toString());
        hashMap.put("money", amout);
        requestBean.setRequestDataMap(hashMap);
        requestBean.setContext(context);
        // 设置请求方式
        requestBean.setHttpType(4);
        // 设置是否需要加密
        requestBean.setNeedEncrypting(false);
        requestBean.setRequestUrl("TakeShare");
        // 设置返回解析的实体类
        requestBean.setParseClass(TakeMoneyBean.class);
        // 创建数据请求管理类对象
        ServerDataManager dataManager = new ServerDataManager(context, getResources().getString(R.string.share), null, null);
        // 执行数据请求操作
        dataManager.getDataFromServer(requestBean, new DataCallback<TakeMoneyBean>() {

            @Override
            public void processData(int what, TakeMoneyBean takeMoneyBean, String total) {

                if (takeMoneyBean != null) {
                    if ("0".equals(takeMoneyBean.getCode())) {
                        // An empty is_share_mail and any value other than "1" both lead to
                        // ShareWithDrawalsSuccessAc with the response bean.
                        if (!TextUtils.isEmpty(takeMoneyBean.getIs_share_mail())) {
                            if (takeMoneyBean.getIs_share_mail().equals("1")) {

                                UtilDialog.dialogBecomeBussiness(BindShenFenZhengAc.this, "取消", "前往购买", handler2, 5);

                            } else {
                                intent = new Intent(context, ShareWithDrawalsSuccessAc.class);
                                intent.putExtra("item", takeMoneyBean);
                                startActivity(intent);
                            }
                        } else {
                            intent = new Intent(context, ShareWithDrawalsSuccessAc.class);
                            intent.putExtra("item", takeMoneyBean);
                            startActivity(intent);
                        }

                    } else {
                        showToastShort(takeMoneyBean.getMessage());
                    }
                } else {
                    showToastShort(getResources().getString(R.string.net_not_connect));
                }

            }
        }, true);
    }

    /**
     * Mirrors tiXianShare but posts to TakeReward, with money placed first in the parameter map.
     * Replies are handled identically: the purchase dialog for is_share_mail "1", and
     * ShareWithDrawalsSuccessAc otherwise.
     */
    private void JiangLiJinTiXian() {
        RequestBean requestBean = new RequestBean();
        // 设置请求参数
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        hashMap.put("money", amout);
        hashMap.put("cardnumber", etZhifubao.getText().toString());
        hashMap.put("realname", etName.getText().toString());
        requestBean.setRequestDataMap(hashMap);
        requestBean.setContext(context);
        // 设置请求方式
        requestBean.setHttpType(4);
        // 设置是否需要加密
        requestBean.setNeedEncrypting(false);
        requestBean.setRequestUrl("TakeReward");
        // 设置返回解析的实体类
        requestBean.setParseClass(TakeMoneyBean.class);
        // 创建数据请求管理类对象
        ServerDataManager dataManager = new ServerDataManager(context, getResources().getString(R.string.share), null, null);
        // 执行数据请求操作
        dataManager.getDataFromServer(requestBean, new DataCallback<TakeMoneyBean>() {

            @Override
            public void processData(int what, TakeMoneyBean takeMoneyBean, String total) {

                if (takeMoneyBean != null) {
                    if ("0".equals(takeMoneyBean.getCode())) {
                        if (!TextUtils.isEmpty(takeMoneyBean.getIs_share_mail())) {
                            if (takeMoneyBean.getIs_share_mail().equals("1")) {

                                UtilDialog.dialogBecomeBussiness(BindShenFenZhengAc.this, "取消", "前往购买", handler2, 5);

                            } else {
                                intent = new Intent(context, ShareWithDrawalsSuccessAc.class);
                                intent.putExtra("item", takeMoneyBean);
                                startActivity(intent);
                            }
                        } else {
                            intent = new Intent(context, ShareWithDrawalsSuccessAc.class);
                            intent.putExtra("item", takeMoneyBean);
                            startActivity(intent);
                        }
                    } else {
                        showToastShort(takeMoneyBean.getMessage());
                    }
                } else {
                    showToastShort(getResources().getString(R.string.net_not_connect));
                }

            }
        }, true);
    }
}
