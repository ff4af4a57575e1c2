/*
 * Stand-in for the QQ open SDK's QQShare (com.tencent.connect.share). There is no QQ client here:
 * shareToQQ() sends nothing and tells the listener onError.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShare {

    private final QQToken token;

    public QQShare(Context context, QQToken token) {
        this.token = token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "未安装QQ客户端，无法分享", "appid " + token.getAppId()));
    }
}
