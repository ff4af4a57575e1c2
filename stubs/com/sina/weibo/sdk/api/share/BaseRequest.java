/*
 * Stand-in for the Weibo SDK's BaseRequest (com.sina.weibo.sdk.api.share): a request to the Weibo
 * client, named by its transaction.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
