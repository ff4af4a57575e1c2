/*
 * Stand-in for the Weibo SDK's WeiboMessage (com.sina.weibo.sdk.api): a message of one object.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public TextObject mediaObject;
}
