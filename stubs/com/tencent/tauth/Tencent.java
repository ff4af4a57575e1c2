/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth): the app's QQ entry. No QQ client or
 * login is reachable here, so it holds nothing.
 */
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
