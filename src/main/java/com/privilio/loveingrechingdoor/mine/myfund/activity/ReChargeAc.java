/*
 * Recharge screen that reads a title and a type code from the launching intent, adjusts the notice
 * text and extra rows to that type, and lets the user enter an amount and pick one of two payment
 * options. A text watcher parses the amount into inputAmout and sets the dianJi flag, which
 * decides how the submit button looks and whether it responds. It also shows the converted count.
 * onClick calls chargeAccount only when that flag is 1. chargeAccount posts the amount and type to
 * the server and, when a ChargeOrder comes back, opens the payment activity that matches cardtype.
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
import com.privilio.loveingrechingdoor.alipay.AliPayActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.ChargeOrder;
import com.privilio.loveingrechingdoor.view.CashierInputFilter;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.LinkedHashMap;

import net.sourceforge.simcpux.PayActivity;

public class ReChargeAc extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_zhifubao, ll_weixin, ll_one, ll_two;
    private EditText etRechargeMoney;
    private TextView tvApliy,tv_two, tv_one, tv_caizuan,tv_zhushi,tv_title;
    private ImageView ivZhifubao, ivWeixin;
    private ImageButton iv_left;
    private View view;
    private Intent intent;
    private Context context;
    /**
     * Last amount parsed by the text watcher; chargeAccount sends it as money.
     */
    private float inputAmout;
    /**
     * cardtype 1 and 2 select the two payment branches in chargeAccount and starts at 1. dianJi is
     * 1 when the current input may be submitted; 0 makes submit taps do nothing.
     */
    private int cardtype = 1,dianJi;
    private String title, type;
    /**
     * Static handle to the running screen, assigned in initView.
     */
    public static ReChargeAc mInstance = null;


    @Override
    protected void initView() {
        mInstance = this;
        context = this;
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.ac_re_charge);
        findViews();
        tv_title.setText(title);
        // Only type "23" keeps the two info rows visible. Any other type hides them along with the
        // separator view and the count line.
        if (type.equals("23")){
            tv_zhushi.setText("注：充值彩钻不可提现");
            tv_one.setText("1元=100彩钻");
            tv_two.setText("充值不可退");
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.VISIBLE);
        }else{
            tv_zhushi.setText("注：充值余额不可退款");
            tv_one.setVisibility(View.GONE);
            tv_two.setVisibility(View.GONE);
            ll_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            tv_caizuan.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        view=findViewById(R.id.view);
        iv_left = findViewById(R.id.iv_left);
        tv_caizuan = findViewById(R.id.tv_caizuan);
        tv_title=findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_one = findViewById(R.id.tv_one);
        tv_two= findViewById(R.id.tv_two);
        tv_zhushi=findViewById(R.id.tv_zhushi);
        ll_zhifubao = findViewById(R.id.Alipay_pay);
        ll_weixin = findViewById(R.id.WeChat_pay);
        ll_one=findViewById(R.id.ll_one);
        ll_two=findViewById(R.id.ll_two);
        etRechargeMoney = findViewById(R.id.tv_recharge_money);
        // Typed text passes through CashierInputFilter before the watcher below sees it.
        InputFilter[] inputFilters = {new CashierInputFilter()};
        etRechargeMoney.setFilters(inputFilters);
        // 金额大于0且不以小数点结尾时可提交，并显示可获得的彩钻数
        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // This runs before afterTextChanged, so inputAmout still holds the previous text's
                // value here. afterTextChanged repeats the check with the freshly parsed amount,
                // and its result is the one that stands.
                if (inputAmout == 0.0 || (s + "").endsWith(".")) {
                    dianJi=0;
                    tvApliy.setBackgroundResource(R.drawable.config_next_weidianji);
                }else {
                    dianJi=1;
                    tvApliy.setBackgroundResource(R.drawable.config_next_dianji);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is handled without parsing, because Float.parseFloat throws on an
                // empty string. The count resets to 0 and submit is blocked.
                if (TextUtils.isEmpty(s.toString())) {
                    dianJi=0;
                    tvApliy.setBackgroundResource(R.drawable.config_next_weidianji);
                    tv_caizuan.setText("可获得" + 0 + "彩钻");
                } else {
                    // The text is parsed, passed through Utils.toNumber with the "0.00" pattern,
                    // and parsed again. A trailing dot such as "12." still parses, but the check
                    // below rejects it.
                    inputAmout = Float.parseFloat(Utils.toNumber("0.00", Float.parseFloat(s + "")));
                    if (inputAmout == 0.0 || (s + "").endsWith(".")) {
                        dianJi=0;
                        tvApliy.setBackgroundResource(R.drawable.config_next_weidianji);
                        tv_caizuan.setText("可获得" + 0 + "彩钻");
                    }else {
                        dianJi=1;
                        tvApliy.setBackgroundResource(R.drawable.config_next_dianji);
                        // The count is the typed value times 100. For "12.5": 12.5 * 100 = 1250.0.
                        Double caizuan=Double.parseDouble(s.toString())*100;
                        // Math.round returns a long, so dividing by 100 is integer division. For
                        // 1250.0: round(125000.0) = 125000, and 125000 / 100 = 1250.
                        long round= Math.round(caizuan * 100) / 100;
                        tv_caizuan.setText("可获得" + round + "彩钻");
                    }
                }
            }
        });
        ivZhifubao = findViewById(R.id.iv_status1);
        ivWeixin = findViewById(R.id.iv_status2);

        tvApliy = findViewById(R.id.tv_apliy);

        tvApliy.setOnClickListener(this);
        ll_zhifubao.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvApliy) {
            // The button's look follows dianJi, but this check is what actually blocks a request.
            if (dianJi == 1){
                chargeAccount();
            }
        } else if (v == ll_zhifubao) {
            ivZhifubao.setImageResource(R.drawable.xuanzhong);
            ivWeixin.setImageResource(R.drawable.weixuanzhong);
            // The chosen option lives only in cardtype; the two icons just mirror it.
            cardtype = 1;
        } else if (v == ll_weixin) {
            ivZhifubao.setImageResource(R.drawable.weixuanzhong);
            ivWeixin.setImageResource(R.drawable.xuanzhong);
            cardtype = 2;
        } else if (v == tv_title) {

        }else if(v==iv_left){
            finish();
        }
    }

    /*充值下单*/
    private void chargeAccount() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // The float from the watcher is sent, not the raw field text.
            map.put("money", inputAmout);
            map.put("tranmemo", "");
            map.put("type", type);

            requestBean.setRequestDataMap(map);
            requestBean.setContext(context);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("Cz");
            requestBean.setParseClass(ChargeOrder.class);

            // A new ServerDataManager is created for every submit.
            ServerDataManager dataManager = new ServerDataManager(context, getResources().getString(R.string.dav), null, null);
            dataManager.getDataFromServer(requestBean, new DataCallback<ChargeOrder>() {
                @Override
                public void processData(int paramInt, ChargeOrder object, String paramString) {
                    // A null object is treated as a network failure. Code "-1" shows the server's
                    // message. Any other code opens the payment screen for the chosen option,
                    // passing the order under KEY_OBJECT and KEY_FROM 41.
                    if (object != null) {
                        if ("-1".equals(object.getCode())) {
                            showToastShort(object.getMessage());
                        } else if (cardtype == 1) {
                            startActivity(new Intent(context, AliPayActivity.class).putExtra("KEY_OBJECT", object).putExtra("KEY_FROM", 41));
                        } else if (cardtype == 2) {
                            startActivity(new Intent(context, PayActivity.class).putExtra("KEY_OBJECT", object).putExtra("KEY_FROM", 41));
                        }
                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);

        } catch (Exception e) {
            // Exceptions while building or sending the request are only printed; the screen stays
            // as it is and no toast appears.
            e.printStackTrace();
        }

    }




}
