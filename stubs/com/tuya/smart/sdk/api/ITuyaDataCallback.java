// Stand-in for the Tuya SDK: answer with a value.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {

    void onSuccess(T result);

    void onError(String code, String error);
}
