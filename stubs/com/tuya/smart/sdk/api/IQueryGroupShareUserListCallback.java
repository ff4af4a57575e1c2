// Stand-in for the Tuya SDK: answer with the users a group is shared with.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DevShareUserBean;

import java.util.List;

public interface IQueryGroupShareUserListCallback {

    void onSuccess(List<DevShareUserBean> users);

    void onError(String code, String error);
}
