// Stand-in for the Tuya SDK: told of each gateway heard on the LAN's UDP broadcast.
package com.tuya.smart.android.hardware.service;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

public interface IBroadcastMonitor {

    void dataReceived(HgwBean gw);
}
