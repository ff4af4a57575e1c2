/*
 * Stand-in for the Weibo SDK's WeiboShareSDK (com.sina.weibo.sdk.api.share). There is no Weibo
 * client here: the API it makes says so, checkEnvironment() fails with a WeiboShareException,
 * and nothing is ever sent.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.exception.WeiboShareException;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Activity activity, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                // Always false in this stub; the Weibo SDK answers by checking the phone for its
                // client.
                return false;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return false;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return -1;
            }

            @Override
            public boolean checkEnvironment(boolean bShowDownloadDialog) throws WeiboShareException {
                throw new WeiboShareException("未安装微博客户端，无法分享");
            }

            @Override
            public boolean registerApp() {
                return false;
            }

            /** No client can be downloaded here, so no download is offered and the listener has nothing to hear. */
            @Override
            public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
            }

            @Override
            public boolean sendRequest(BaseRequest request) {
                return false;
            }
        };
    }
}
