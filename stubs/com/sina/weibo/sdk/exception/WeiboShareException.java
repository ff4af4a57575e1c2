/*
 * Stand-in for the Weibo SDK's WeiboShareException (com.sina.weibo.sdk.exception): a share that
 * cannot go through the Weibo client.
 */
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends Exception {

    public WeiboShareException(String message) {
        super(message);
    }
}
