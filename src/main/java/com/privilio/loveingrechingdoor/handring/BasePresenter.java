/*
 * Declares a presenter contract with one start method and nothing else.
 */
package com.privilio.loveingrechingdoor.handring;

public interface BasePresenter {

    void start();

}
