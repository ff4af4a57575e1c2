package com.privilio.loveingrechingdoor.intelligenthardware.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.util.LinkedHashMap;

/**
 * 绑定智能设备：输入设备上的爱上门编号，把 type 类的设备绑定到账号（绑定后出现在“我的智能”里）；
 * 还没有设备时可去购买 buyid 这件商品
 */
public class ToothWeightBindAsmAc extends BaseActivity implements TextWatcher {
    private EditText asmm_et;
    private Button match_btn;
    private String type;
    private String buyid;

    @Override
    protected void initView() {
        setContentView(R.layout.fate_scale_match);
        asmm_et = (EditText) findViewById(R.id.asmm_et);
        asmm_et.addTextChangedListener(this);
        match_btn = (Button) findViewById(R.id.match_btn);
        match_btn.setOnClickListener(this);
        match_btn.setEnabled(false);
        findViewById(R.id.match_buy).setOnClickListener(this);
        findViewById(R.id.back_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        buyid = getIntent().getStringExtra("buyid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                back();
                break;
            case R.id.match_btn:
                bind(asmm_et.getText().toString().trim());
                break;
            case R.id.match_buy:
                buy();
                break;
        }
    }

    /**
     * 绑定设备
     *
     * @param value 输入的爱上门编号
     */
    protected void bind(String value) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("deviceid", value);
        requestBind("BindBtDeviceid", R.string.smart_url, map);
    }

    /**
     * 向 host 的 url 提交绑定，成功后 onBound
     */
    protected void requestBind(String url, int host, LinkedHashMap<String, Object> map) {
        try {
            RequestBean bean = new RequestBean();
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl(url);
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(host), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean result, String message) {
                    if (result != null) {
                        showToastShort(result.getMessage());
                        if ("0".equals(result.getCode())) {
                            onBound();
                        }
                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * 绑定成功：刷新首页，回到“我的智能”
     */
    protected void onBound() {
        if (IndexActivity.getInstance() != null) {
            IndexActivity.getInstance().setRefreshData();
        }
        finish();
    }

    /**
     * 去购买设备
     */
    protected void buy() {
        startActivity(new Intent(this, MyIntegralProductDetailActivity.class).putExtra("id", buyid));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        match_btn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
