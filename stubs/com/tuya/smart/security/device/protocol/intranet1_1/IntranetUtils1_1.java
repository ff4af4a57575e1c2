// Stand-in for the Tuya SDK: builds a LAN control request of protocol 1.1: the control command (user, device,
// data points, time stamp) as json, AES-encrypted with the device's local key, as base64.
package com.tuya.smart.security.device.protocol.intranet1_1;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.hardware.intranet.bean.ControlBean;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.common.PublishCipher;
import com.tuya.smart.security.device.request.HRequest2;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import java.util.Map;

public class IntranetUtils1_1 {

    public static HRequest2 control(String devId, String localKey, String lpv, Map<String, Object> data, SandO sandO) {
        return PublishCipher.encryptRequestBase64(plainControl(devId, data), localKey);
    }

    /** 未加密的控制请求 */
    public static HRequest2 plainControl(String devId, Map<String, Object> data) {
        User user = TuyaSmartUserManager.getInstance().getUser();
        ControlBean controlBean = new ControlBean();
        controlBean.setUid(user == null ? null : user.getUid());
        controlBean.setDevId(devId);
        controlBean.setDps(data);
        controlBean.setT(TimeStampManager.instance().getCurrentTimeStamp());
        HRequest2 request = new HRequest2();
        request.setGwId(devId);
        request.setType(FrameTypeEnum.CONTROL.type);
        request.setData(JSONObject.toJSONString(controlBean).getBytes());
        return request;
    }
}
