// Stand-in for the Tuya SDK: answer with the users the signed-in user shares to.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.bean.PersonBean;

import java.util.List;

public interface IQueryUserShareListCallback {

    void onSuccess(List<PersonBean> users);

    void onError(String code, String error);
}
