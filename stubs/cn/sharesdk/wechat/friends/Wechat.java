/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends): its name, as the share sheet uses it.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
