/*
 * Stand-in for the Weibo SDK's TextObject (com.sina.weibo.sdk.api): a text to share, with its link.
 */
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
    public String actionUrl;
}
