/*
 * Another presenter implementation, also with an empty start body.
 */
package com.privilio.loveingrechingdoor.handring;

public class HealthPresenter implements BasePresenter {
    @Override
    public void start() {

    }
}
