// Stand-in for the Tuya SDK: answer with what the signed-in user shares to another user.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.UserShareInfoBean;

public interface IGetUserShareInfoCallback {

    void onSuccess(UserShareInfoBean info);

    void onError(String code, String error);
}
