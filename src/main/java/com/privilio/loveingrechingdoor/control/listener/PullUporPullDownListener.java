/*
 * Callback pair that separates upward pulls from downward pulls, both argument-free.
 */
package com.privilio.loveingrechingdoor.control.listener;

public interface PullUporPullDownListener {

    void PullUp();

    void PullDown();
}
