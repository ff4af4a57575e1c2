// Stand-in for the Tuya SDK: answer to sharing devices, with what was shared.
package com.tuya.smart.sdk.api.share;

import com.tuya.smart.sdk.bean.AddShareInfoBean;

public interface IAddShareForDevsCallback {

    void onSuccess(AddShareInfoBean info);

    void onError(String code, String error);
}
