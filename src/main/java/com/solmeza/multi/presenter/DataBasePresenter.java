/*
 * Singleton built on BaseRunnable that gives the presenter package three helpers: chunked debug
 * logging, the current bind id, and common-type messages. The bind id and messages come from
 * ProtocolUtils at each call, and nothing is cached here.
 */
package com.solmeza.multi.presenter;

import com.solmeza.multi.nativeprotocol.BaseRunnable;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.LogUtil;
import com.solmeza.multi.util.MessageType;

public class DataBasePresenter extends BaseRunnable{

    /*
     * 实例instance
     */
    private static DataBasePresenter instance = null;

    /*
     * 得到单例DataBasePresenter
     */
    public static synchronized DataBasePresenter getInstance(){
        if(instance == null){
            instance = new DataBasePresenter();
        }
        return instance;
    }

    /**
     * Content over 4000 characters is cut into 4000-character slices, each written to both the
     * sync log and DebugLog; for example, 9000 characters become the slices 0–4000, 4000–8000 and
     * 8000–9000. Shorter content goes only to DebugLog. A null content throws at length().
     */
    void dMessage(String tag,String content){
        if(content.length() > 4000){
            // 分段输出，每段最多4000个字符
            for(int i = 0; i < content.length(); i += 4000) {
                if(i+4000<content.length()){
                	LogUtil.writeSyncLog(tag+content.substring(i, i+4000));
                	DebugLog.d(tag+content.substring(i, i+4000));
                }else{
                	LogUtil.writeSyncLog(tag + content.substring(i, content.length()));
                	DebugLog.d(tag + content.substring(i, content.length()));
                }
            }
        }else{
            DebugLog.d(tag + content);
        }

    }

    /**
     * Read from ProtocolUtils on every call, so it reflects the current binding.
     */
    long getBindId(){
        return ProtocolUtils.getInstance().getBindId();
    }

    void showMessage(Object msg){
        ProtocolUtils.getInstance().showMessage(msg, MessageType.TYPE_COMMON);
    }
}
