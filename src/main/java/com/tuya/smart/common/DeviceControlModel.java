/*
 * Builds JSON request frames for a device on the local network and passes each one to the
 * ITransferModel given at construction. Activation, AP setup and DP queries go out as plain
 * serialized beans. Control first looks up the device's HgwBean and picks an encoding from its
 * version string: IntranetUtils3_2, the base64-encrypt-and-sign path, IntranetUtils1_1, or plain
 * PublishCipher encryption. Requests leave only through sendRequest, which rejects a request
 * without data before handing it on.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.hardware.intranet.bean.APConfigBean;
import com.tuya.smart.android.hardware.intranet.bean.ActiveBean;
import com.tuya.smart.android.hardware.intranet.bean.ControlBean;
import com.tuya.smart.android.hardware.intranet.bean.DpQueryBean;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.hardware.model.IControlModel;
import com.tuya.smart.android.hardware.model.ITransferModel;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.security.device.protocol.intranet1_1.IntranetUtils1_1;
import com.tuya.smart.security.device.protocol.intranet3_2.IntranetUtils3_2;
import com.tuya.smart.security.device.request.HRequest2;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import java.util.Map;

public class DeviceControlModel extends BaseModel implements IControlModel {

    /**
     * Receives every request that passes the check in sendRequest; it is set once, in the
     * constructor.
     */
    private ITransferModel transferModel;

    public DeviceControlModel(ITransferModel tm) {
        super(null);
        this.transferModel = tm;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void active(String gwId, String httpUrl, String[] mqttUrl, IControlCallback callback) {
        // Uid and ecode are read from TuyaSmartUserManager's current user, so a user must be
        // signed in. Only mqttUrl[0] is sent, so the array needs at least one entry.
        ActiveBean activeBean = new ActiveBean();
        activeBean.setUid(TuyaSmartUserManager.getInstance().getUser().getUid());
        activeBean.setToken(TuyaSmartUserManager.getInstance().getUser().getEcode());
        activeBean.setHttpUrl(httpUrl);
        activeBean.setMqUrl(mqttUrl[0]);
        activeBean.setTimeZone(TyCommonUtil.getTimeZone());
        sendRequest(buildRequest(gwId, FrameTypeEnum.ACTIVE, activeBean), callback);
    }

    @Override
    public void configAp(String gwId, String ssid, String passwd, IControlCallback callback) {
        // The SSID and password go into the frame as plain JSON; no localKey encryption is applied
        // here.
        APConfigBean apConfigBean = new APConfigBean();
        apConfigBean.setSsid(ssid);
        apConfigBean.setPasswd(passwd);
        sendRequest(buildRequest(gwId, FrameTypeEnum.AP_CONFIG, apConfigBean), callback);
    }


    @Override
    public void control(String devId, String localKey, Map<String, Object> data, SandO sandR, IControlCallback callback) {
        // A device unknown to TuyaUser, or one with no HgwBean, ends with error 11005 and nothing
        // is sent. When callback is null the failure is silent.
        DeviceBean dev = TuyaUser.getDeviceInstance().getDev(devId);
        if (dev == null) {
            if (callback != null) {
                callback.onError("11005", "device is not exist");
            }
            return;
        }
        HgwBean hgwBean = dev.getHgwBean();
        if (hgwBean == null) {
            if (callback != null) {
                callback.onError("11005", "device is not local online");
            }
            return;
        }
        // The version tests run in order and the first match wins: 3.2, then 3.1, then an exact
        // "1.1". Any version matching none of them falls back to sendControl.
        String lpv = hgwBean.getVersion();
        if (TuyaUtil.checkHgwVersion(lpv, 3.2f)) {
            L.d("ControlModel", "version_3_2");
            // sandR is passed only to the 3.2 and 1.1 builders; the 3.1 and fallback paths never
            // receive it.
            HRequest2 hRequest2 = IntranetUtils3_2.control(devId, localKey, lpv, data, sandR);
            sendRequest(hRequest2, callback);
        } else if (TuyaUtil.checkHgwVersion(lpv, 3.1f)) {
            L.d("ControlModel", "version_3_1");
            sendControlV31(devId, localKey, lpv, data, callback);
        } else if(TuyaUtil.isHgwVersionEquals(lpv, "1.1")) {
            L.d("ControlModel", "version_1_1");
            HRequest2 hRequest2 = IntranetUtils1_1.control(devId, localKey, lpv, data, sandR);
            sendRequest(hRequest2, callback);
        } else {
            L.d("ControlModel", "version_1_0");
            sendControl(devId, localKey, data, callback);
        }
    }

    public void sendControl(String devId, String localKey, Map<String, Object> data, IControlCallback callback) {
        // Oldest layout: uid, devId and dps are serialized to JSON, and the whole data field is
        // then encrypted with localKey. No timestamp or signature is added.
        ControlBean controlBean = new ControlBean();
        controlBean.setUid(TuyaSmartUserManager.getInstance().getUser().getUid());
        controlBean.setDevId(devId);
        controlBean.setDps(data);
        HRequest2 hRequest = buildRequest(devId, FrameTypeEnum.CONTROL, controlBean);
        HRequest2 encryptRequest = PublishCipher.encryptRequest(hRequest, localKey);
        this.sendRequest(encryptRequest, callback);
    }

    public void sendControlV31(String devId, String localKey, String lpv, Map<String, Object> data, IControlCallback callback) {
        ControlBean controlBean = new ControlBean();
        controlBean.setUid(TuyaSmartUserManager.getInstance().getUser().getUid());
        controlBean.setDevId(devId);
        controlBean.setDps(data);
        // Unlike sendControl, the 3.1 body carries a timestamp t taken from TimeStampManager.
        controlBean.setT(TimeStampManager.instance().getCurrentTimeStamp());
        HRequest2 hRequest = buildRequest(devId, FrameTypeEnum.CONTROL, controlBean);
        // The data is encrypted and base64 encoded. The signature is then computed from lpv, that
        // encoded text (decoded with the platform charset) and localKey.
        HRequest2 encryptRequest = PublishCipher.encryptRequestBase64(hRequest, localKey);
        String signature21 = PublishCipher.buildSignature(lpv, new String(encryptRequest.getData()), localKey);
        // A null or empty signature aborts with error 11005 before anything is sent.
        if (TextUtils.isEmpty(signature21)) {
            if (callback != null)
                callback.onError("11005", "SIGNTURE NOT EQUALS");
            return;
        }
        // The final payload is the lpv bytes, then the signature bytes, then the encoded
        // ciphertext. For lpv "3.1", the first three bytes are the characters 3, . and 1. Both
        // strings are encoded with the platform default charset.
        encryptRequest.setData(BytesUtil.concat(lpv.getBytes(), signature21.getBytes(), encryptRequest.getData()));
        this.sendRequest(encryptRequest, callback);
    }

    @Override
    public void queryDp(String gwId, IControlCallback callback) {
        L.d("ControlModel", "queryDp");
        DpQueryBean dpQueryBean = new DpQueryBean();
        // The gateway id fills both gwId and devId, and the query is sent without encryption.
        dpQueryBean.setGwId(gwId);
        dpQueryBean.setDevId(gwId);
        HRequest2 hRequest = buildRequest(gwId, FrameTypeEnum.DP_QUERY, dpQueryBean);
        this.sendRequest(hRequest, callback);
    }

    private HRequest2 buildRequest(String gwId, FrameTypeEnum type, Object obj) {
        HRequest2 hTuyaRequest = new HRequest2();
        hTuyaRequest.setGwId(gwId);
        hTuyaRequest.setType(type.type);
        // WriteMapNullValue keeps null-valued fields and map entries in the JSON instead of
        // dropping them, so every key reaches the device. The string becomes bytes in the platform
        // default charset.
        hTuyaRequest.setData(JSONObject.toJSONString(obj, SerializerFeature.WriteMapNullValue).getBytes());
        return hTuyaRequest;
    }

    private void sendRequest(HRequest2 request, IControlCallback callback) {
        // A null request or null data yields error 11009, and the transfer model is never called.
        if (null == request || null == request.getData()) {
            L.e("ControlModel", "数据非法");
            if (null != callback) {
                callback.onError("11009", "data==null");
            }
            return;
        }
        this.transferModel.control(request, callback);
    }

}
