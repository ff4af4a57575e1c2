// Stand-in for the Tuya SDK: answer to a share, with the share's relation id.
package com.tuya.smart.android.user.api;

public interface IAddShareCallback {

    void onSuccess(Long relationId);

    void onError(String code, String error);
}
