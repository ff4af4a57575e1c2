package com.solmeza.multi.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.solmeza.multi.nativeprotocol.BaseRunnable;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.SPUtils;

/**
 * 设置类presenter的基类：保存到本地并发送json命令
 */
public class BasePresenter extends BaseRunnable {

    public static final int SUCCESS = ProtocolUtils.SUCCESS;

    protected Context context = ProtocolUtils.getInstance().getContext();

    protected Gson gson = new Gson();

    protected long getBindId() {
        return ProtocolUtils.getInstance().getBindId();
    }

    protected int isAvailable() {
        return ProtocolUtils.getInstance().isAvailable();
    }

    protected void remove(String key) {
        SPUtils.remove(key);
    }

    protected int sendCmd(Object value, int evt) {
        return writeJsonData(value, ProtocolEvt.valueOf(evt));
    }
}
