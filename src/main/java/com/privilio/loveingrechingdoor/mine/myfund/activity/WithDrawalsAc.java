/*
 * Runs a withdrawal screen. initView reads the available balance and the fee-free quota from the
 * launching Intent, inflates the layout, binds the views in findViews and requests a tip text from
 * the server. A TextWatcher on the amount field keeps inputAmout, the dianJi flag and the fee-free
 * label in step with what is typed. onClick toggles the fee-free checkbox state. When the button
 * is enabled and the amount is within the balance, onClick starts BindShenFenZhengAc with the
 * amount, a type of "0" and the checkbox state.
 */
package com.privilio.loveingrechingdoor.mine.myfund.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.TakeMoneyBean;
import com.privilio.loveingrechingdoor.view.CashierInputFilter;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.LinkedHashMap;

/**
 * 提现
 */
public class WithDrawalsAc extends BaseActivity implements View.OnClickListener {
    private TextView tvCanMoney;
    private EditText etWithdrawalsMoney;
    private Context context;

    private Intent intent;
    private TextView tvNext;
    /**
     * Available balance from the "amout" Intent extra, defaulting to 0. onClick uses it as the
     * upper limit for the amount.
     */
    private float amout;
    /**
     * Last parsed input amount. It keeps its previous value when the field is emptied, because
     * afterTextChanged only updates it for non-empty text.
     */
    private float inputAmout;
    /**
     * Set to 1 when the next button is enabled (a non-zero amount not ending in "."), otherwise 0.
     * onClick ignores taps on tvNext unless it is 1.
     */
    private int dianJi;
    private TextView tv_title;
    private TextView tv_share_title;
    private LinearLayout ll_title;
    private ImageButton iv_left;
    private LinearLayout ll_mianshouxufei;
    private ImageView iv_mianshouxufei;
    /**
     * Flipped on each tap of the fee-free row and sent on as the "isSelect" extra.
     */
    private boolean isSelect = false;
    private String free_fee;
    private String free_fee_je;
    /**
     * Numeric copies of the quota strings, compared against inputAmout in afterTextChanged.
     */
    private float fl_free_fee;
    private float fl_free_fee_je;
    private TextView tv_mianshouxufei;
    private TextView tv_tixian_type;
    /**
     * Assigned to the current instance in initView. Being public and static, it can be read from
     * any class.
     */
    public static WithDrawalsAc mInstance;
    private TextView tv_tip;

    @Override
    protected void initData() {
    }

    /**
     * 初始化页面
     */
    private void findViews() {
        iv_left = (ImageButton) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_share_title = (TextView) findViewById(R.id.tv_share_title);
        iv_mianshouxufei = (ImageView) findViewById(R.id.iv_mianshouxufei);
        tv_mianshouxufei = (TextView) findViewById(R.id.tv_mianshouxufei);
        tv_tixian_type = (TextView) findViewById(R.id.tv_tixian_type);
        tv_tip = (TextView) findViewById(R.id.tv_tip);

        tvCanMoney = (TextView) findViewById(R.id.tv_can_money);
        // amout must already hold the balance here, which is why initView reads the extra before
        // calling findViews.
        tvCanMoney.setText("￥" + amout);
        etWithdrawalsMoney = (EditText) findViewById(R.id.tv_withdrawals_money);
        // Every edit passes through CashierInputFilter before the TextWatcher callbacks run.
        InputFilter[] filters = {new CashierInputFilter()};
        etWithdrawalsMoney.setFilters(filters);
        etWithdrawalsMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged updates inputAmout, so this check
                // sees the amount from the previous edit. afterTextChanged then re-evaluates with
                // the new value.
                if (inputAmout == 0) {
                    dianJi = 0;
                    tvNext.setBackgroundResource(R.drawable.config_next_weidianji);

                } else {
                    // A trailing "." such as "12." is an unfinished decimal, so the button stays
                    // disabled until a digit follows.
                    if (("" + s).endsWith(".")) {
                        dianJi = 0;
                        tvNext.setBackgroundResource(R.drawable.config_next_weidianji);
                    } else {
                        dianJi = 1;
                        tvNext.setBackgroundResource(R.drawable.config_next_dianji);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    dianJi = 0;
                    tvNext.setBackgroundResource(R.drawable.config_next_weidianji);

                    tv_mianshouxufei.setText("您当前有 ￥" + free_fee + " 免手续费额度,可免  ￥" + free_fee_je + "  手续费");
                } else {
                    // The text is parsed, formatted through Utils.toNumber with the pattern
                    // "0.00", then parsed again. For example, "0.00" yields 0, which disables the
                    // button.
                    inputAmout = Float.parseFloat(Utils.toNumber("0.00", Float.parseFloat("" + s)));

                    if (inputAmout == 0) {
                        dianJi = 0;
                        tvNext.setBackgroundResource(R.drawable.config_next_weidianji);

                    } else {
                        if (("" + s).endsWith(".")) {
                            dianJi = 0;
                            tvNext.setBackgroundResource(R.drawable.config_next_weidianji);
                        } else {
                            dianJi = 1;
                            tvNext.setBackgroundResource(R.drawable.config_next_dianji);
                            // When the amount is at or below the quota, the label shows 7 percent
                            // of the amount as the saving; for example, 50 gives 3.5. Above the
                            // quota, the label falls back to the full quota text.
                            if (inputAmout < fl_free_fee || inputAmout == fl_free_fee) {
                                tv_mianshouxufei.setText("当前提现 ￥" + inputAmout + " 可免  ￥" + inputAmout * 7 / 100 + "  手续费");
                            } else {
                                tv_mianshouxufei.setText("您当前有 ￥" + free_fee + " 免手续费额度,可免  ￥" + free_fee_je + "  手续费");
                            }
                        }
                    }

                }


            }
        });
        // tvNext is assigned after the watcher is attached. The watcher only touches it once the
        // user edits the field, and by then this line has run.
        tvNext = (TextView) findViewById(R.id.tv_next);
        ll_mianshouxufei = (LinearLayout) findViewById(R.id.ll_mianshouxufei);
        tvNext.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        ll_mianshouxufei.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
            case R.id.ll_mianshouxufei:
                if (!isSelect) {
                    iv_mianshouxufei.setImageResource(R.drawable.xuanzhong);
                } else {
                    iv_mianshouxufei.setImageResource(R.drawable.weixuanzhong);
                }
                isSelect = !isSelect;
                break;
            case R.id.tv_next:
                if (dianJi == 1) {

                    // Even with the button enabled, an amount above the balance is rejected with a
                    // toast; for example, 120 against a balance of 100.
                    if (inputAmout > amout) {
                        showToastShort("提现金额超限");
                        return;
                    }
                    // The amount travels as the float extra "amout" and the checkbox state as a
                    // boolean.
                    intent = new Intent(context, BindShenFenZhengAc.class);
                    intent.putExtra("amout", inputAmout);
                    intent.putExtra("type", "0");
                    intent.putExtra("isSelect", isSelect);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    protected void initView() {
        context = this;
        mInstance = this;
        // Read before findViews because findViews displays it.
        amout = getIntent().getFloatExtra("amout", 0);
        setContentView(R.layout.ac_with_drawals);
        findViews();
        free_fee = getIntent().getStringExtra("free_fee");
        free_fee_je = getIntent().getStringExtra("free_fee_je");

        // The quota strings are normalised through Utils.toNumber and kept as floats for
        // comparisons. The label still shows the raw strings.
        fl_free_fee = Float.parseFloat(Utils.toNumber("0.00", Float.parseFloat("" + free_fee)));
        fl_free_fee_je = Float.parseFloat(Utils.toNumber("0.00", Float.parseFloat("" + free_fee_je)));


        tv_mianshouxufei.setText("您当前有 ￥" + free_fee + " 免手续费额度,可免  ￥" + free_fee_je + "  手续费");
        // The request is sent last, after findViews has bound tv_tip, because the callback writes
        // to it.
        getTip();
    }

    private void getTip() {
        // Sends an empty, unencrypted parameter map to the TakeSmartBlanceMoney endpoint and
        // parses the reply into TakeMoneyBean.
        RequestBean requestBean = new RequestBean();

        LinkedHashMap<String, Object> logon = new LinkedHashMap<String, Object>();
        requestBean.setRequestDataMap(logon);
        requestBean.setContext(context);
        requestBean.setHttpType(4);
        requestBean.setNeedEncrypting(false); // 不需加密
        requestBean.setRequestUrl("TakeSmartBlanceMoney");
        requestBean.setParseClass(TakeMoneyBean.class);
        ServerDataManager dataManager = new ServerDataManager(context,
                getResources().getString(R.string.host_url), null,
                null);

        dataManager.getDataFromServer(requestBean,
                new DataCallback<TakeMoneyBean>() {

                    @Override
                    public void processData(int paramInt, TakeMoneyBean result,
                                            String msg) {
                        // A null result is reported as no network connection. A result with an
                        // empty message1 leaves the tip text unchanged.
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.getMessage1())) {
                                tv_tip.setText(result.getMessage1());
                            }
                        } else {
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }
                }, true);

    }
}
