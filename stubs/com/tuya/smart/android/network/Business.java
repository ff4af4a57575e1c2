// Stand-in for the Tuya SDK: its cloud API client. The Tuya cloud can't be had here, so every request
// is answered with an error through the listener.
package com.tuya.smart.android.network;

import com.tuya.smart.android.network.http.BusinessResponse;

public class Business {

    public interface ResultListener<T> {

        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    /** postData: 参数名与参数值依次排列 */
    protected <T> void asyncRequest(String apiName, ResultListener<T> listener, Object... postData) {
        if (listener != null) {
            listener.onFailure(new BusinessResponse("NETWORK_ERROR", "Tuya cloud unavailable: " + apiName), null, apiName);
        }
    }

    public void onDestroy() {
    }
}
