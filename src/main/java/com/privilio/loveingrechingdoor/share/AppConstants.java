package com.privilio.loveingrechingdoor.share;

/**
 * QQ 分享的应用配置
 */
public class AppConstants {
    /** QQ 互联的 APP ID（和微信的 YOUR_WECHAT_APP_ID 一样待填） */
    public static final String APP_ID = "YOUR_QQ_APP_ID";
}
