/*
 * Stand-in for RongCloud IM's RongIMClient (io.rong.imlib): the connect callback and its error codes, and
 * the listener for received messages.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public enum ErrorCode {
        /** No chat server can be reached. */
        RC_NET_UNAVAILABLE
    }

    public static abstract class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {

        /** left: how many messages are still to come in this batch */
        boolean onReceived(Message message, int left);
    }
}
