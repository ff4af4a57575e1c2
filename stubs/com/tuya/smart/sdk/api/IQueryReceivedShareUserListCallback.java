// Stand-in for the Tuya SDK: answer with the users that share to the signed-in user.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.bean.PersonBean;

import java.util.List;

public interface IQueryReceivedShareUserListCallback {

    void onSuccess(List<PersonBean> users);

    void onError(String code, String error);
}
