/*
 * Stand-in for RongCloud IM's RongIM (io.rong.imkit). There is no chat server here: connect()
 * answers through the callback with onError(RC_NET_UNAVAILABLE) and never connects. No private
 * chat can be opened without a server.
 * The receive-message listener is kept; with no server no message ever arrives for it.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        // The stub calls onError at once, on the caller's thread, before connect returns. RongIM
        // itself answers through the callback only later, once its attempt to reach the server
        // ends.
        callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /** No chat can be opened without a server. */
    public void startPrivateChat(Context context, String targetUserId, String title) {
    }
}
