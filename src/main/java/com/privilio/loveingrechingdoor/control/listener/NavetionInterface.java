/*
 * Callback set of four argument-free click handlers, one per numbered slot.
 */
package com.privilio.loveingrechingdoor.control.listener;

public interface NavetionInterface {

    void OnClickListener1();

    void OnClickListener2();

    void OnClickListener3();

    void OnClickListener4();
}
