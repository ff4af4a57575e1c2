// Stand-in for the Tuya SDK: answer with who shared a device.
package com.tuya.smart.sdk.api.share;

import com.tuya.smart.sdk.bean.SharerInfoBean;

public interface IGetShareFromInfoCallback {

    void onSuccess(SharerInfoBean info);

    void onError(String code, String error);
}
