// Stand-in for the Tuya SDK: what a group's listener is told.
package com.tuya.smart.sdk.api;

public interface IGroupListener {

    void onDpUpdate(String dps);

    void onStatusChanged(boolean online);

    void onNetworkStatusChanged(boolean status);
}
