package com.privilio.loveingrechingdoor.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.util.LinkedHashMap;

/**
 * 健康咨询：测量结果异常时向医生咨询。姓名、电话、测量情况（name、phone、detailinfo）先填好，补充后提交，医生按电话联系
 */
public class SphygConsultationActivity extends BaseTwoActivity {
    private EditText et_name, et_phone, et_detailinfo;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_sphyg_consultation);
        mToolbarLayout.setTitle(getString(R.string.consultation_title));
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_detailinfo = (EditText) findViewById(R.id.et_detailinfo);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        et_name.setText(getIntent().getStringExtra("name"));
        et_phone.setText(getIntent().getStringExtra("phone"));
        et_detailinfo.setText(getIntent().getStringExtra("detailinfo"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                showToastShort(getString(R.string.consultation_no_phone));
                return;
            }
            consult();
        }
    }

    /**
     * 提交咨询
     */
    private void consult() {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("name", et_name.getText().toString().trim());
            map.put("phone", et_phone.getText().toString().trim());
            map.put("detailinfo", et_detailinfo.getText().toString().trim());
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("SphygConsultation");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean result, String message) {
                    if (result != null) {
                        showToastShort(result.getMessage());
                        if ("0".equals(result.getCode())) {
                            finish();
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
