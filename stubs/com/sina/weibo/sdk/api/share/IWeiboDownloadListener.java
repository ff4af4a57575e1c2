/*
 * Stand-in for the Weibo SDK's IWeiboDownloadListener (com.sina.weibo.sdk.api.share): told when the
 * user declines to download the Weibo client.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {

    void onCancel();
}
