/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), the share sheet. It keeps the
 * content it is given; show() offers the first platform that is not hidden, hands the content to
 * the customize callback, and then reports through the listener that the share failed: no share
 * platform can be reached here, so nothing is ever reported as shared. With every platform hidden
 * there is nothing to offer, and the sheet reports a cancel.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, QZone.NAME};
    private static final int ACTION_SHARE = 9;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private final Set<String> hiddenPlatforms = new HashSet<String>();
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    /** No platform authorises here, so there is no single sign-on to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        for (String name : PLATFORMS) {
            if (hiddenPlatforms.contains(name)) {
                continue;
            }
            Platform platform = new Platform(name);
            if (customizeCallback != null) {
                customizeCallback.onShare(platform, params);
            }
            if (callback != null) {
                callback.onError(platform, ACTION_SHARE,
                        new Throwable("：" + name + " 无法连接"));
            }
            return;
        }
        if (callback != null) {
            callback.onCancel(null, ACTION_SHARE);
        }
    }
}
