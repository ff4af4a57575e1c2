// Stand-in for the Tuya SDK: answer with a pairing token.
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {

    void onSuccess(String token);

    void onFailure(String code, String error);
}
