/*
 * Shows the result screen after a withdrawal, filled from a TakeMoneyBean passed in the launching
 * intent. initView reads that bean, binds the layout and shows the amount and card number, and
 * onClick closes this screen along with the earlier BindShenFenZhengAc and WithDrawalsAc screens
 * if they are still open.
 */
package com.privilio.loveingrechingdoor.mine.myfund.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.TakeMoneyBean;
import com.privilio.loveingrechingdoor.view.EmptyUtils;

/**
 * 提现成功
 */
public class WithDrawalsSuccessAc extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageButton iv_left;
    private TextView tv_finish;
    private Intent intent;
    private TextView tv_money;
    private TextView tv_zhifubao;
    private TextView tv_service_money;
    private TextView tv_time;
    /**
     * Set once in initView from the intent and read only there.
     */
    private TakeMoneyBean item;

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the finish text do the same thing, ending the whole withdrawal
        // flow rather than returning to it.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                // The static references are null-checked because those screens may already be gone
                // or never opened.
                if (BindShenFenZhengAc.mIstance != null) BindShenFenZhengAc.mIstance.finish();
                if (WithDrawalsAc.mInstance != null) WithDrawalsAc.mInstance.finish();
                break;
            case R.id.tv_finish:
                finish();
                if (BindShenFenZhengAc.mIstance != null) BindShenFenZhengAc.mIstance.finish();
                if (WithDrawalsAc.mInstance != null) WithDrawalsAc.mInstance.finish();
                break;
        }
    }

    @Override
    protected void initView() {
        context = this;
        // Expects a serializable TakeMoneyBean under the key "item"; its fields are dereferenced
        // below without a check on item itself.
        item = (TakeMoneyBean) getIntent().getSerializableExtra("item");
        setContentView(R.layout.ac_with_drawals_success);
        iv_left = (ImageButton) findViewById(R.id.iv_left);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_zhifubao = (TextView) findViewById(R.id.tv_zhifubao);
        tv_service_money = (TextView) findViewById(R.id.tv_service_money);
        tv_time = (TextView) findViewById(R.id.tv_time);

        // Fields are filled only when non-empty, so the layout's default text stays otherwise; a
        // money value of "100" shows as "100元".
        if (EmptyUtils.isNotEmpty(item.getMoney())) {
            tv_money.setText(item.getMoney()+"元");
        }
        if (EmptyUtils.isNotEmpty(item.getCardnumber())) {
            tv_zhifubao.setText(item.getCardnumber());
        }
        tv_finish.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

}
