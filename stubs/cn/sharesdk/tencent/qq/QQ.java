/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq): its name, as the share sheet uses it.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
