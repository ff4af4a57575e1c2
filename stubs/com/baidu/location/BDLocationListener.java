/*
 * Stand-in for Baidu location's BDLocationListener (com.baidu.location): hears the location reports.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
