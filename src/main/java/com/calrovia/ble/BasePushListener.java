/*
 * Callback base with three no-op hooks; subclasses override only what they need.
 */
package com.calrovia.ble;

abstract public class BasePushListener {

	public void onSuccess(String msg) {
		
	}

	public void onFailure(int errorCode) {
		
	}

	public void onConfigInfo(Object response) {
		
	}
}
