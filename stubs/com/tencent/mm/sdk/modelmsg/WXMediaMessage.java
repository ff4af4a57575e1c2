/*
 * Stand-in for WeChat's old SDK WXMediaMessage (com.tencent.mm.sdk.modelmsg): a titled message
 * around one shared object.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
