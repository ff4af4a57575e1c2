// Stand-in for the Tuya SDK: answer to a timer change.
package com.tuya.smart.sdk.api;

public interface IResultStatusCallback {

    void onSuccess();

    void onError(String code, String error);
}
