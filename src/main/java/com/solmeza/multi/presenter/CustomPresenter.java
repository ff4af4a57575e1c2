/*
 * Receives the JSON replies for the custom iBeacon operations (writing head, password and UUID,
 * reading head and UUID), logs each under the custom-function message type and parses it with
 * GsonUtil into the matching entity. It then hands the parsed object to every CommissionCallBack
 * in the list held by Protocol. All handlers follow the same log, parse and dispatch sequence;
 * they differ only in the target class and in which callback method is invoked.
 */
package com.solmeza.multi.presenter;

import com.solmeza.multi.ble.CommissionCallBack;
import com.solmeza.multi.entity.IBeaconGetHead;
import com.solmeza.multi.entity.IBeaconGetUUID;
import com.solmeza.multi.entity.IBeaconRetCode;
import com.solmeza.multi.nativeprotocol.Protocol;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.GsonUtil;
import com.solmeza.multi.util.MessageType;

import java.util.concurrent.CopyOnWriteArrayList;

public class CustomPresenter{
    /*
     * 实例instance
     */
    private static CustomPresenter instance = null;

    /*
     * 得到单例CustomPresenter
     */
    public static synchronized CustomPresenter getInstance(){
        if(instance == null){
            instance = new CustomPresenter();
        }
        return instance;
    }

    /*
     * 禁止被其他地方实例化
     */
    private CustomPresenter(){

    }
    /**
     * 获取回调
     * @return 定制功能回调列表
     */
    private CopyOnWriteArrayList<CommissionCallBack> getCallBacks(){
        return Protocol.getInstance().getCommissionCallBack();
    }


    /**
     * The write replies for head, password and UUID all parse into IBeaconRetCode; only the
     * listener method that receives the result differs.
     */
    public void writeHeadReply(String json) {
        ProtocolUtils.getInstance().showMessage("定制功能--->>> 写入Head,json = " + json,
                MessageType.TYPE_CUSTOM_FUNCATION);
        IBeaconRetCode writeHeadReply = GsonUtil.analysisJsonToObject(json, IBeaconRetCode.class);
        if (getCallBacks() != null) {
            // A CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
            // during dispatch neither affect this pass nor throw ConcurrentModificationException.
            for (CommissionCallBack listener : getCallBacks()) {
                listener.onWriteHead(writeHeadReply);
            }
        }
    }

    public void writePasswordReply(String json) {
        ProtocolUtils.getInstance().showMessage("定制功能--->>> 写入密码,json = " + json,
                MessageType.TYPE_CUSTOM_FUNCATION);
        IBeaconRetCode writePwdReply = GsonUtil.analysisJsonToObject(json, IBeaconRetCode.class);

        if (getCallBacks() != null) {
            for (CommissionCallBack listener : getCallBacks()) {
                listener.onWritePassWord(writePwdReply);
            }
        }
    }

    public void writeUuidReply(String json) {
        ProtocolUtils.getInstance().showMessage("定制功能--->>> 写入Uuid,json = " + json,
                MessageType.TYPE_CUSTOM_FUNCATION);
        IBeaconRetCode writeUuidReply = GsonUtil.analysisJsonToObject(json, IBeaconRetCode.class);
        if (getCallBacks() != null) {
            for (CommissionCallBack listener : getCallBacks()) {
                listener.onWriteUuid(writeUuidReply);
            }
        }
    }

    /**
     * Read replies use their own result types: IBeaconGetHead here, IBeaconGetUUID for the UUID
     * read.
     */
    public void getHeadReply(String json) {
        ProtocolUtils.getInstance().showMessage("定制功能--->>> 获取head,json = " + json,
                MessageType.TYPE_CUSTOM_FUNCATION);
        IBeaconGetHead getHeadReply = GsonUtil.analysisJsonToObject(json, IBeaconGetHead.class);

        if (getCallBacks() != null) {
            for (CommissionCallBack listener : getCallBacks()) {
                listener.onGetHead(getHeadReply);
            }
        }
    }

    public void getUuidReply(String json) {

        ProtocolUtils.getInstance().showMessage("定制功能--->>> 获取UUID,json = " + json,
                MessageType.TYPE_CUSTOM_FUNCATION);
        IBeaconGetUUID getUuidReply = GsonUtil.analysisJsonToObject(json, IBeaconGetUUID.class);

        if (getCallBacks() != null) {
            for (CommissionCallBack listener : getCallBacks()) {
                listener.onGetUuid(getUuidReply);
            }
        }
    }

}
