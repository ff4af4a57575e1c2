// Stand-in for the Tuya SDK: answer to a share, with what was shared.
package com.tuya.smart.android.user.api;

import com.tuya.smart.sdk.bean.AddShareInfoBean;

public interface IAddShareWithInfoCallback {

    void onSuccess(AddShareInfoBean info);

    void onError(String code, String error);
}
