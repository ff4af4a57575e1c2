/*
 * Stand-in for JPush's public JPushInterface (cn.jpush.android.api). The push server can't be
 * reached here; setting an alias and tags keeps them on this device (null leaves a value as it
 * was) and answers through the callback with code 0 and what is now kept. A custom message that
 * the push service delivers reaches the app's receiver as the ACTION_MESSAGE_RECEIVED broadcast.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    /** The broadcast that hands a custom message to the app's receiver. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    private static String alias;
    private static Set<String> tags;

    public static synchronized void setAliasAndTags(Context context, String alias, Set<String> tags,
                                                    TagAliasCallback callback) {
        if (alias != null) {
            JPushInterface.alias = alias;
        }
        if (tags != null) {
            JPushInterface.tags = tags;
        }
        if (callback != null) {
            callback.gotResult(0, JPushInterface.alias, JPushInterface.tags);
        }
    }
}
