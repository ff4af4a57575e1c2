// Stand-in for the Tuya SDK: answer with what another user shares to the signed-in user.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;

public interface IGetReceivedShareInfoCallback {

    void onSuccess(UserReceivedShareInfoBean info);

    void onError(String code, String error);
}
