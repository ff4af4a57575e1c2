package com.privilio.loveingrechingdoor.view;

import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * 文本中的网址变成可点击的链接
 */
public class UrlUtils {

    public static SpannableString formatUrlString(String content) {
        SpannableString text = new SpannableString(content);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        return text;
    }
}
