/*
 * Stand-in for the QQ open SDK's QQToken (com.tencent.connect.auth): the app's QQ identity.
 */
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
