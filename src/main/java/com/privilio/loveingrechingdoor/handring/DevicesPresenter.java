/*
 * Presenter implementation whose start hook has an empty body.
 */
package com.privilio.loveingrechingdoor.handring;

public class DevicesPresenter implements BasePresenter {
    @Override
    public void start() {

    }
}
