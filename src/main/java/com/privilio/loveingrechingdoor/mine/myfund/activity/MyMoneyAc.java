/*
 * Shows the user's balance screen. On every resume and on pull-down refresh it requests "MyMoney"
 * from the server and fills the balance, withdrawal threshold and fee fields. A single
 * "TakeSmartBlanceMoney" request during view setup fills the tip line. The withdraw button checks
 * the displayed balance against the threshold kept from the last balance reply, then opens
 * WithDrawalsAc with the amount and fee values. The recharge button and the toolbar's right text
 * open other screens. The content stays hidden behind the no-data view until a balance reply with
 * code "0" arrives.
 */
package com.privilio.loveingrechingdoor.mine.myfund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.JifenMingXiAc;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.MyMoney;
import com.privilio.loveingrechingdoor.domain.TakeMoneyBean;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.LinkedHashMap;

public class MyMoneyAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private LinearLayout ll_content,ll_nodata,llHeadview;
    private TextView tv_chongzhi,tvWithDrawals,tvYue,tv_tip,tv_tixian_tiaojian;
    private Context context;
    /**
     * Set only by a successful balance reply, and replaced by each later successful reply.
     */
    private MyMoney.MoneyInfo moneyinfo;
    /**
     * The fee strings keep their earlier values when a reply leaves the matching field empty, and
     * they are forwarded unchanged to the withdrawal screen.
     */
    private String free_fee,free_fee_je,message1;


    private Intent intent;
    BGARefreshLayout mRefreshLayout;
    @Override
    protected void initView() {
        context=this;
        setContentView(R.layout.ac_my_money);
        mToolbarLayout.setTitle("我的余额");
        mToolbarLayout.setRightTxt("账单");
        findViews();
        // The tip is requested only here, not in onResume or on refresh, so it is not reloaded
        // when the user comes back to this screen.
        getTip();
    }


    private void findViews() {
        ll_content = (LinearLayout) this.findViewById(R.id.ll_content);
        ll_nodata=findViewById(R.id.ll_nodata);
        // Content starts hidden with the no-data view shown; only a successful balance reply
        // switches it.
        isHaveData(false,ll_content,ll_nodata);
        llHeadview=findViewById(R.id.ll_headview);
        tvYue=findViewById(R.id.tv_yue);
        tv_tip=findViewById(R.id.tv_tip);
        tv_tixian_tiaojian=findViewById(R.id.tv_tixian_tiaojian);
        tv_chongzhi=findViewById(R.id.tv_chongzhi);
        tvWithDrawals=findViewById(R.id.tv_with_drawals);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        //设置为true就可以上拉加载刷新同时存在，默认false
        mRefreshLayout.setIsShowLoadingMoreView(true);
        // 设置下拉刷新是否可用
        mRefreshLayout.setPullDownRefreshEnable(true);
        // Sticky pull-down header tinted with the primary colour and using the rotating stickiness
        // image.
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(context, true);
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);

        tvWithDrawals.setOnClickListener(this);
        tv_chongzhi.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view==tvWithDrawals){
            // The amount comes from the displayed text, not from moneyinfo. That text is parsed,
            // passed through Utils.toNumber with the "0.00" pattern, and parsed again.
            float amout = Float.parseFloat(Utils.toNumber("0.00", Float.parseFloat(tvYue.getText().toString())));
            if (amout == 0) {
                showToastShort("余额不足");
                return;
            } else if (!TextUtils.isEmpty(moneyinfo.getAsm_gift_money_condition()) && amout < Float.parseFloat(moneyinfo.getAsm_gift_money_condition())) {
                showToastShort("满"+moneyinfo.getAsm_gift_money_condition()+"元方可提现");
                return;
            }
            intent=new Intent(context,WithDrawalsAc.class);
            intent.putExtra("amout",amout);
            intent.putExtra("free_fee",free_fee);
            intent.putExtra("free_fee_je",free_fee_je);
            // WithDrawalsAc receives type "11" here, while the recharge screen below receives "0".
            intent.putExtra("type","11");
            startActivity(intent);

        }
        if (view==tv_chongzhi){
            intent=new Intent(context,ReChargeAc.class);
            intent.putExtra("title","余额充值");
            intent.putExtra("type","0");
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the balance is reloaded after returning from the
        // withdrawal or recharge screens.
        MyMoney();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After a 1000 ms delay it starts the request and ends the refresh animation at once,
        // without waiting for the reply. The progress dialog covers the request itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyMoney();
                mRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so only pull-down refresh does any work.
        return false;
    }
    private void MyMoney(){
        try{
            RequestBean request = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            request.setRequestDataMap(map);
            request.setContext(this);
            // Sends an empty parameter map with HTTP type 4 and no encryption. The URL is the
            // endpoint name resolved against host_url.
            request.setHttpType(4);
            request.setNeedEncrypting(false);
            request.setRequestUrl("MyMoney");
            request.setParseClass(MyMoney.class);
            showProgressDialog();
            ServerDataManager manager = new ServerDataManager(this,getResources().getString(R.string.host_url),null,null);
            manager.getDataFromServer(request, new DataCallback<MyMoney>() {
                @Override
                public void processData(int paramInt, MyMoney item, String paramString) {
                    hideProgressDialog();
                    // Only code "0" counts as success. A null item or any other code shows the
                    // network toast and leaves the values already on screen.
                    if (item!=null && item.getCode().equals("0")){
                           moneyinfo=item.getData();
                           // Each field is overwritten only when non-empty, so an empty value
                           // keeps the previous text.
                           if (!TextUtils.isEmpty(moneyinfo.getBalance_smart_vcurrency())){
                               tvYue.setText(moneyinfo.getBalance_smart_vcurrency());
                           }
                           if (!TextUtils.isEmpty(moneyinfo.getAsm_gift_money_condition())){
                               tv_tixian_tiaojian.setText("(满"+moneyinfo.getAsm_gift_money_condition()+"元可提现)");
                           }
                           if (!TextUtils.isEmpty(moneyinfo.getFree_fee())){
                              free_fee=moneyinfo.getFree_fee();
                           }
                           if (!TextUtils.isEmpty(moneyinfo.getFree_fee_je())){
                               free_fee_je=moneyinfo.getFree_fee_je();
                           }
                            isHaveData(true,ll_content,ll_nodata);
                    }else{
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        }catch (Exception e){
            // Failures while building or sending the request are only logged under TAG.
            LogTool.e(TAG, e);
        }
    }
    private void getTip(){
        RequestBean request = new RequestBean();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        request.setRequestDataMap(map);
        request.setContext(context);
        request.setHttpType(4);
        request.setNeedEncrypting(false);
        request.setRequestUrl("TakeSmartBlanceMoney");
        request.setParseClass(TakeMoneyBean.class);
        ServerDataManager manager = new ServerDataManager(context, getResources().getString(R.string.host_url), null, null);
        // Unlike the balance request, this call shows no progress dialog and passes no loading
        // message.
        manager.getDataFromServer(request, new DataCallback<TakeMoneyBean>() {
            @Override
            public void processData(int paramInt, TakeMoneyBean item, String paramString) {
                // Any non-null reply is accepted without checking a code. An empty message1 leaves
                // the tip text unchanged.
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getMessage1())) {
                        tv_tip.setText(item.getMessage1());
                        message1=item.getMessage1();
                    }
                } else {
                    showToastShort(getResources().getString(R.string.net_not_connect));
                }
            }
        }, true);
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        // The toolbar's right text "账单" opens JifenMingXiAc.
        Intent intent=new Intent(this,JifenMingXiAc.class);
        startActivity(intent);

    }
}
