/*
 * Stand-in for WeChat's old SDK WXAPIFactory (com.tencent.mm.sdk.openapi). There is no WeChat
 * client here: the API it makes registers nothing and sends nothing (both answer false).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                // WeChat's SDK returns true when it hands the request to an installed WeChat
                // client.
                return false;
            }
        };
    }
}
