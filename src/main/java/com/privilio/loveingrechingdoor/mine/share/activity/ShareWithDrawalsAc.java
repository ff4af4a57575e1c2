/*
 * Lets the user withdraw commission or reward money, chosen on a two-tab layout, up to balances
 * passed in through the intent. initView reads both balances, binds the views and loads the tip
 * text for the first tab. Switching tabs swaps the label, the shown balance and the tip request,
 * and clears the input. A text watcher keeps dianJi and the next button's background in step with
 * whether the entry is a usable nonzero amount. Pressing next checks the entry against the current
 * tab's balance. If it fits, it opens BindShenFenZhengAc with the amount and type 1 for commission
 * or 2 for reward.
 */
package com.privilio.loveingrechingdoor.mine.share.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.TabEntity;
import com.privilio.loveingrechingdoor.domain.TakeMoneyBean;
import com.privilio.loveingrechingdoor.domain.TakeRewardBeforeBean;
import com.privilio.loveingrechingdoor.mine.myfund.activity.BindShenFenZhengAc;
import com.privilio.loveingrechingdoor.view.CashierInputFilter;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ShareWithDrawalsAc extends BaseActivity implements View.OnClickListener{
    private ImageButton iv_left;
    private TextView tv_title;
    private LinearLayout ll_title;
    private TextView tv_share_title,tv_tixian_type,tv_tip;
    private TextView tvCanMoney;
    private EditText etWithdrawalsMoney;
    private TextView tvNext;
    private Intent intent;
    private Context context;
    private CommonTabLayout tl_1;
    /**
     * Static reference to the most recent instance, assigned in initView.
     */
    public static ShareWithDrawalsAc mInstance;
    private int dianJi;//1可点击，0不可点击
    /**
     * amout is the commission balance and jiangliAmout the reward balance, each 0 when its extra
     * is absent. inputAmout is the last entry, formatted by Utils.toNumber with pattern "0.00" and
     * parsed back.
     */
    private float amout,inputAmout,jiangliAmout;
    private String[] mTitles = {"佣金","奖励金"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index of the selected tab, 0 for commission and 1 for reward. onClick reads it to pick the
     * balance and the type extra.
     */
    private int currentPosition=0;
    @Override
    protected void initView() {
        context = this;
        mInstance = this;
        amout = getIntent().getFloatExtra("amout",0);
        jiangliAmout = getIntent().getFloatExtra("jiangliAmout",0);
        setContentView(R.layout.ac_with_share_drawals);
        findViews();
        tv_tixian_type.setText("可提现佣金:");
        getShareYongJinTip();
    }

    @Override
    protected void initData() {
    }

    private void findViews() {
        iv_left = (ImageButton) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_share_title = (TextView) findViewById(R.id.tv_share_title);
        tv_tixian_type = (TextView) findViewById(R.id.tv_tixian_type);
        tv_tip = (TextView) findViewById(R.id.tv_tip);

        tvCanMoney = (TextView) findViewById(R.id.tv_can_money);
        // Concatenating a float prints its Java string form, so 10 shows as "￥10.0" and 12.5 as
        // "￥12.5".
        tvCanMoney.setText("￥" + amout);
        etWithdrawalsMoney = (EditText) findViewById(R.id.tv_withdrawals_money);
        CashierInputFilter f = new CashierInputFilter();
        InputFilter[] filters = {f};
        etWithdrawalsMoney.setFilters(filters);
        // The watcher reads tvNext when it fires, but tvNext is assigned only further down. No
        // text change may happen before that assignment.
        etWithdrawalsMoney.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // Runs before afterTextChanged and sees inputAmout from the previous edit.
                // afterTextChanged then recomputes it and sets the final state.
                if (inputAmout == 0 || (s + "").endsWith(".")) {
                    dianJi = 0;
                    tvNext.setBackgroundResource(R.drawable.config_next_weidianji);
                } else {
                    dianJi = 1;
                    tvNext.setBackgroundResource(R.drawable.config_next_dianji);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                // Clearing the field disables next but leaves inputAmout at its old value. dianJi
                // 0 alone keeps onClick from using it.
                if (TextUtils.isEmpty(s.toString())) {
                    dianJi = 0;
                    tvNext.setBackgroundResource(R.drawable.config_next_weidianji);
                } else {
                    inputAmout = Float.parseFloat(Utils.toNumber("0.00",Float.parseFloat(s+"")));
                    // A trailing dot keeps next disabled even though the value parses, so "5."
                    // stays disabled while "5" and "5.5" enable it.
                    if (inputAmout == 0 || (s + "").endsWith(".")) {
                        dianJi = 0;
                        tvNext.setBackgroundResource(R.drawable.config_next_weidianji);
                    } else {
                        dianJi = 1;
                        tvNext.setBackgroundResource(R.drawable.config_next_dianji);
                    }
                }
            }
        });
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        iv_left.setOnClickListener(this);

        /*****************************************tablayout*****************************************/
        tl_1 = (CommonTabLayout) findViewById(R.id.tl_1);
        tl();
    }

    /**
     * tablayout赋值
     */
    private void tl() {
        for (int i = 0; i < mTitles.length; i++) {
            // Each tab gets only a title, with 0 for both icon arguments.
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tl_1.setTabData(mTabEntities);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPosition = position;
                if (position == 0) {
                    tv_tixian_type.setText("可提现佣金:");
                    tvCanMoney.setText("￥" + amout);
                    // Clearing the field fires the watcher, which disables next. An amount typed
                    // under one tab therefore can't be submitted against the other tab's balance.
                    etWithdrawalsMoney.setText("");
                    getShareYongJinTip();
                }else {
                    tv_tixian_type.setText("可提现奖励金:");
                    tvCanMoney.setText("￥" + jiangliAmout);
                    etWithdrawalsMoney.setText("");
                    getShareJiangLiTip();
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                // dianJi is 1 only when the watcher last saw a nonzero amount without a trailing
                // dot.
                if (dianJi == 1) {
                    intent = new Intent(context, BindShenFenZhengAc.class);
                    intent.putExtra("amout", inputAmout);
                    if(currentPosition==0){
                        // The entry is checked against the selected tab's balance. With amout 50,
                        // an input of 60 only shows the over-limit toast, and break leaves the
                        // switch before startActivity.
                        if (inputAmout > amout) {
                            showToastShort("提现金额超限");
                            break;
                        } else {
                            intent.putExtra("type", "1");
                        }
                    }else {
                        if (inputAmout > jiangliAmout) {
                            showToastShort("提现金额超限");
                            break;
                        } else {
                            intent.putExtra("type", "2");
                        }
                    }
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取分享佣金提示
     */
    private void getShareYongJinTip(){
        // Sends an empty parameter map to TakeShare; called from initView and when the first tab
        // is selected. Non-empty message1 and message2 replace the title and tip, while empty ones
        // leave the text from the previous request.
        RequestBean bean = new RequestBean();

        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

        bean.setRequestDataMap(map);
        bean.setContext(context);
        bean.setHttpType(4);
        bean.setNeedEncrypting(false);
        bean.setRequestUrl("TakeShare");
        bean.setParseClass(TakeMoneyBean.class);
        ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.share), null, null);
        manager.getDataFromServer(bean, new DataCallback<TakeMoneyBean>() {
            @Override
            public void processData(int i, TakeMoneyBean item, String s) {
                if (item != null) {
                    if(!TextUtils.isEmpty(item.getMessage1())){
                        tv_share_title.setText(item.getMessage1());
                    }
                    if(!TextUtils.isEmpty(item.getMessage2())){
                        tv_tip.setText(item.getMessage2());
                    }
                } else {
                    showToastShort(getResources().getString(R.string.net_not_connect));
                }
            }
        }, true);
    }
    /**
     * 获取分享奖励金提示
     */
    private void getShareJiangLiTip(){
        // Same flow as the commission tip, but it calls TakeRewardBefore, parses
        // TakeRewardBeforeBean and runs when the second tab is selected.
        RequestBean bean = new RequestBean();

        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

        bean.setRequestDataMap(map);
        bean.setContext(context);
        bean.setHttpType(4);
        bean.setNeedEncrypting(false);
        bean.setRequestUrl("TakeRewardBefore");
        bean.setParseClass(TakeRewardBeforeBean.class);
        ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.share), null, null);
        manager.getDataFromServer(bean, new DataCallback<TakeRewardBeforeBean>() {
            @Override
            public void processData(int i, TakeRewardBeforeBean item, String s) {
                if (item != null) {
                    if(!TextUtils.isEmpty(item.getMessage1())){
                        tv_share_title.setText(item.getMessage1());
                    }
                    if(!TextUtils.isEmpty(item.getMessage2())){
                        tv_tip.setText(item.getMessage2());
                    }
                } else {
                    showToastShort(getResources().getString(R.string.net_not_connect));
                }
            }
        }, true);
    }
}
