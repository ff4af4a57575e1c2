// Stand-in for the Tuya SDK: what a mesh's listener is told.
package com.tuya.smart.sdk.api.bluemesh;

import java.util.List;

public interface IMeshDevListener {

    void onDpUpdate(String cid, String dps);

    void onStatusChanged(List<String> online, List<String> offline);

    void onNetworkStatusChanged(String meshId, boolean status);

    void onRawDataUpdate(byte[] raw);
}
