/*
 * Callback with one argument-free method, invoked to signal a refresh.
 */
package com.privilio.loveingrechingdoor.control.listener;

public interface MyRefreshListener {
    void onrefresh();
}
