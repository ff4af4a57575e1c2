package com.privilio.loveingrechingdoor.share;

import com.tencent.connect.auth.QQAuth;

/**
 * QQ 分享共用的授权对象（Utility.initQQShareContent 时创建）
 */
public class Util {
    public static QQAuth mQQAuth;
}
