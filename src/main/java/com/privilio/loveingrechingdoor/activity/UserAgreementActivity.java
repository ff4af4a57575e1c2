package com.privilio.loveingrechingdoor.activity;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.UserAgreementBean;

import java.util.LinkedHashMap;

/**
 * 用户协议：向服务器要协议的网址（UserAgreement），在网页里打开
 */
public class UserAgreementActivity extends WebViewActivity {

    @Override
    protected void initData() {
        setWebTitle(getString(R.string.user_agreement_title));
        try {
            RequestBean bean = new RequestBean();
            bean.setRequestDataMap(new LinkedHashMap<String, Object>());
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UserAgreement");
            bean.setParseClass(UserAgreementBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.defaults), null, null);
            manager.getDataFromServer(bean, new DataCallback<UserAgreementBean>() {
                @Override
                public void processData(int status, UserAgreementBean result, String message) {
                    if (result != null) {
                        loadUrl(result.getUser_agreement());
                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }
}
