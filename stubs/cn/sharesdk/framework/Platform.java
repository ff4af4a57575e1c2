/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): one share target, known by its name.
 * No platform can be reached here, so a share through it is never sent.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** No platform account is ever authorised here, so there is none to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    /** What is shared (title, text, urls), by key, as OnekeyShare was given it. */
    public static class ShareParams extends HashMap<String, Object> {
    }
}
