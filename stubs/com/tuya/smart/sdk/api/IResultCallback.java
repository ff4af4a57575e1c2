// Stand-in for the Tuya SDK: answer to a change.
package com.tuya.smart.sdk.api;

public interface IResultCallback {

    void onSuccess();

    void onError(String code, String error);
}
