package com.solmeza.multi.presenter;

import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.entity.DeviceAuthReply;
import com.solmeza.multi.entity.DeviceBindReply;
import com.solmeza.multi.inter.IBindCodeCallBack;
import com.solmeza.multi.nativedatabase.DBHelper;
import com.solmeza.multi.nativedatabase.UserDeivce;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.GsonUtil;

/**
 * 绑定设备的回复
 */
public class BindPresenter extends DataBasePresenter {

    private static BindPresenter instance = null;

    public IBindCodeCallBack iBindCodeCallBack;

    private BindPresenter() {
    }

    public static synchronized BindPresenter getInstance() {
        if (instance == null) {
            instance = new BindPresenter();
        }
        return instance;
    }

    /**
     * 请求绑定的回复，有认证码时需要输入认证码
     */
    public void requestBindDeviceReply(String json) {
        DeviceBindReply reply = GsonUtil.analysisJsonToObject(json, DeviceBindReply.class);
        showMessage("请求绑定的回复:" + reply);
        if (reply.getBind_ret_code() != DeviceBindReply.SUCCESS) {
            bindRefuseReply();
        } else if (reply.getAuth_length() > 0) {
            if (iBindCodeCallBack != null) {
                iBindCodeCallBack.bindAuth();
            }
        } else {
            bindSuccess();
        }
    }

    public void bindAuthReply(String json) {
        DeviceAuthReply reply = GsonUtil.analysisJsonToObject(json, DeviceAuthReply.class);
        showMessage("绑定认证的回复:" + reply);
        if (reply.getAuth_ret_code() == DeviceAuthReply.SUCCESS) {
            bindSuccess();
        } else {
            bindRefuseReply();
        }
    }

    public void bindRefuseReply() {
        showMessage("绑定失败");
        if (iBindCodeCallBack != null) {
            iBindCodeCallBack.bindFail();
        }
    }

    /**
     * 保存绑定的设备，本地数据库中的设备id即为绑定id
     */
    private void bindSuccess() {
        String mac = BleManager.getInstance().getMac();
        BleSharedPreferences.getInstance().setIsBind(true);
        BleSharedPreferences.getInstance().setBindDeviceAddr(mac);
        if (DBHelper.getInstance().getIdByMac(mac) == null) {
            DBHelper.getInstance().addUserDeivce(new UserDeivce(null, 0, mac, 1));
        }
        if (iBindCodeCallBack != null) {
            iBindCodeCallBack.bindSuccess();
        }
    }
}
