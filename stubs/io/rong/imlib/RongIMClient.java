/*
 * Stand-in for RongCloud IM's RongIMClient (io.rong.imlib): the connect callback and its error codes.
 */
package io.rong.imlib;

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
}
