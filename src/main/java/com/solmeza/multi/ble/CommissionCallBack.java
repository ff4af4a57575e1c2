package com.solmeza.multi.ble;

import com.solmeza.multi.entity.IBeaconGetHead;
import com.solmeza.multi.entity.IBeaconGetUUID;
import com.solmeza.multi.entity.IBeaconRetCode;

/**
 * 定制功能（iBeacon）的回调
 */
public interface CommissionCallBack {
    void onWriteHead(IBeaconRetCode retCode);

    void onWritePassWord(IBeaconRetCode retCode);

    void onWriteUuid(IBeaconRetCode retCode);

    void onGetHead(IBeaconGetHead head);

    void onGetUuid(IBeaconGetUUID uuid);
}
