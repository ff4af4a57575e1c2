// Stand-in for the Tuya SDK: builds a LAN control request of protocol 3.2: the version, then the control
// command AES-encrypted with the device's local key, as bytes.
package com.tuya.smart.security.device.protocol.intranet3_2;

import com.tuya.smart.android.common.utils.AESUtil;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.common.BytesUtil;
import com.tuya.smart.security.device.protocol.intranet1_1.IntranetUtils1_1;
import com.tuya.smart.security.device.request.HRequest2;

import java.util.Map;

public class IntranetUtils3_2 {

    public static HRequest2 control(String devId, String localKey, String lpv, Map<String, Object> data, SandO sandO) {
        HRequest2 request = IntranetUtils1_1.plainControl(devId, data);
        try {
            AESUtil aes = new AESUtil();
            aes.setKeyValue(localKey.getBytes());
            request.setData(BytesUtil.concat(lpv.getBytes(), aes.encryptWithBytes(new String(request.getData()))));
            return request;
        } catch (Exception e) {
            return null;
        }
    }
}
