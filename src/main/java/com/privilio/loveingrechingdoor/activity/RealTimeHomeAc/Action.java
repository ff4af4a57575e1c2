/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

public interface Action {
	void onAction();
}
