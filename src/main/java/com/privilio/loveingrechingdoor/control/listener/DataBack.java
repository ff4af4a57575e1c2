/*
 * Callback contract that passes a single Object to its implementer.
 */
package com.privilio.loveingrechingdoor.control.listener;

public interface DataBack {
    void  getdataBack(Object object);
}
