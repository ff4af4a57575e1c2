/*
 * Carries one device name, set by the constructor and held in a public, non-final field.
 */
package com.privilio.loveingrechingdoor.domain;

public class MessageEvents {

    public String deviceName;

    public MessageEvents(String deviceName){
        this.deviceName = deviceName;
    }

}
